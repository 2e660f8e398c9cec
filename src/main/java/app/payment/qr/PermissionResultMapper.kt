/*
 * Maps every boolean to ResetAction, ignoring whether the value was true or false.
 */
package app.payment.qr

import app.ui.qrstate.PaymentQrAction
import io.reactivex.functions.Function

internal object PermissionResultMapper : Function<Boolean, PaymentQrAction> {
    override fun apply(granted: Boolean): PaymentQrAction {
        return PaymentQrAction.ResetAction
    }
}
