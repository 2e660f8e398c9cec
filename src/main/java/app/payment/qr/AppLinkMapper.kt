package app.payment.qr

import io.reactivex.functions.Function
import app.ui.qrstate.PaymentQrAction
import vn.wellaren.paymentsdk.data.model.AppLinkResponse
import vn.wellaren.paymentsdk.data.model.SupportedApp

class AppLinkMapper(private val app: SupportedApp) : Function<AppLinkResponse, PaymentQrAction> {

    /**
     * Pairs the selected app's code with the returned link; a null link becomes an empty string.
     */
    override fun apply(response: AppLinkResponse): PaymentQrAction =
        PaymentQrAction.SystemSelected(Pair(app.appCode, response.appLinkUrl ?: ""))

}
