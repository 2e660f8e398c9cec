/*
 * Turns an app-link response into an AppLink state for the app given at construction. A null URL
 * becomes an empty string.
 */
package app.payment.bank

import app.payment.state.PaymentState
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.AppLinkResponse
import vn.wellaren.paymentsdk.data.model.SupportedApp

class AppLinkMapper(
    val app: SupportedApp
) : Function<AppLinkResponse, PaymentState> {

    override fun apply(response: AppLinkResponse): PaymentState = PaymentState.AppLink(
        app = app,
        appLink = response.appLinkUrl ?: ""
    )
}
