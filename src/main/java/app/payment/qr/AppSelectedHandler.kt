/*
 * Forwards a chosen app to the fragment's link stream, ignoring null.
 */
package app.payment.qr

import vn.wellaren.paymentsdk.data.model.SupportedApp

class AppSelectedHandler(private val owner: PaymentQrCodeFragment) : (SupportedApp?) -> Unit {
    override fun invoke(app: SupportedApp?) {
        // A null selection is dropped, so the subject never sees null.
        if (app == null) return
        owner.appLinkSubject.onNext(app)
    }
}
