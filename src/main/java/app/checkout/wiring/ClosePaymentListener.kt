/*
 * A dialog callback that ends the whole SDK flow, not just the dialog. It writes to the activity's
 * alertDialog field, so the activity is expected to keep its open warning there.
 */
package app.checkout.wiring

import android.app.Dialog
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.ResponseObject
import vn.wellaren.paymentsdk.ui.home.WellarenPaymentSDKActivity

/**
 * Negative button of the "complete your payment" warning: the user gives the pending payment up,
 * so the SDK closes as cancelled (group type 2). isStatusCheck and extraFlag are not read here.
 */
class ClosePaymentListener(
    val activity: WellarenPaymentSDKActivity,
    isStatusCheck: Boolean,
    extraFlag: Boolean
): ((Dialog) -> Unit) {
    override fun invoke(dialog: Dialog) {
        // Clears the activity's stored dialog reference before finishing, so it no longer holds
        // the dismissed warning.
        activity.alertDialog = null
        WellarenPaymentSDK.getInstance()
            .finish(activity, 2, ResponseObject(-1, null, activity.getString(R.string.text_payment_status_cancel)))
    }
}
