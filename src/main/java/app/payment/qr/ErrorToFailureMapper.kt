/*
 * Turns any stream error into an ErrorOccurred action, keeping the original throwable.
 */
package app.payment.qr

import io.reactivex.functions.Function
import app.ui.qrstate.PaymentQrAction

object ErrorToFailureMapper : Function<Throwable, PaymentQrAction> {

    override fun apply(error: Throwable): PaymentQrAction =
        PaymentQrAction.ErrorOccurred(error)

}
