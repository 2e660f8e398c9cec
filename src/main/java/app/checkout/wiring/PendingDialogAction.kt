/*
 * Works as a dialog callback: when invoked, it clears the activity's stored alert dialog and shows
 * a payment status dialog for the pending transaction with no callback URL.
 */
package app.checkout.wiring

import android.app.Dialog
import app.orderinfo.presenter.PaymentStatusDialog
import vn.wellaren.paymentsdk.data.model.PendingTransaction
import vn.wellaren.paymentsdk.ui.home.WellarenPaymentSDKActivity

class PendingDialogAction(
    private val pendingTransaction: PendingTransaction,
    val activity: WellarenPaymentSDKActivity,
    isStatusCheck: Boolean,
    extraFlag: Boolean
): ((Dialog) -> Unit) {
    override fun invoke(dialog: Dialog) {
        activity.alertDialog = null
        PaymentStatusDialog(
            activity,
            pendingTransaction,
            callbackUrl = null)
            .show()
    }
}
