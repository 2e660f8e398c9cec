/*
 * Maps any error to a failed ImagePathReady with an empty path.
 */
package app.payment.qr

import app.ui.qrstate.PaymentQrAction
import io.reactivex.functions.Function

internal object SaveErrorMapper : Function<Throwable, PaymentQrAction.ImagePathReady> {
    override fun apply(throwable: Throwable): PaymentQrAction.ImagePathReady {
        return PaymentQrAction.ImagePathReady(false, "")
    }

}
