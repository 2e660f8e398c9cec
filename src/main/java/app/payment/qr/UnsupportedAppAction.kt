/*
 * Shows the unsupported-app error dialog on the given fragment.
 */
package app.payment.qr

import vn.wellaren.paymentsdk.data.exception.AppUnsupportedException

class UnsupportedAppAction(private val view: PaymentQrCodeFragment) : () -> Unit {
    override fun invoke() {
        // The exception passed is a single shared object, not a new instance.
        view.showMessageDialog(throwable = AppUnsupportedException)
    }
}
