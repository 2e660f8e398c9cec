/*
 * Turns a boolean into MessageShown: true carries -1 for no message, and false carries the
 * issue-date-greater-than-present error text.
 */
package app.checkout.cardinput

import app.payment.card.form.CardFormAction
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.R

object IssueDateResultMapper : Function<Boolean, CardFormAction> {
    override fun apply(valid: Boolean) = CardFormAction.MessageShown(
        valid,
        if (valid) -1 else R.string.text_error_issue_date_greater_than_present
    )
}
