/*
 * A callback that ignores the Dialog it receives and pushes its stored position-and-item pair onto
 * the select dialog's tokenLongClickSubject, so that subject's subscribers receive it.
 */
package app.payment.methods

import vn.wellaren.paymentsdk.data.model.SelectPaymentMethodItem
import android.app.Dialog
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.ui.select.SelectPaymentMethodDialog

class DialogResultEmitter(
    val dialog: SelectPaymentMethodDialog,
    val pair: Pair<Int, SelectPaymentMethodItem>
) : (Dialog) -> Unit {
    override fun invoke(it: Dialog) {
        dialog.tokenLongClickSubject.onNext(pair)
    }
}
