/*
 * Maps any Throwable to a MessageShown action and ignores the throwable itself, so only the
 * entered issue date and the CARD_ISSUANCE_DATE field's required flag decide the result.
 */
package app.checkout.cardinput

import app.payment.card.form.CardFormAction
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.InputCardField
import vn.wellaren.paymentsdk.data.model.InputField

class IssueDateErrorMapper(
    private val inputFields: List<InputCardField>,
    private val issueDate: String
) : Function<Throwable, CardFormAction> {

    override fun apply(throwable: Throwable): CardFormAction {
        val status = inputFields
            .firstOrNull { it.inputField == InputField.CARD_ISSUANCE_DATE }
            ?.isRequired ?: false
        // Valid only when the date is blank and the field is optional or missing; -1 then means no
        // message, otherwise the invalid-issue-date text is shown.
        val valid = issueDate.isEmpty().and(status.not())
        return CardFormAction.MessageShown(
            valid,
            if (valid) -1 else R.string.text_error_invalid_issue_date
        )
    }
}
