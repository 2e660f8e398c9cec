/*
 * Takes the Triple from an app-link lookup and asks the SDK singleton to navigate with a deep-link
 * action built from the link, app code, response and app-to-app method.
 */
package vn.wellaren.paymentsdk

import app.payment.checkout.PaymentAction
import io.reactivex.functions.Consumer
import vn.wellaren.paymentsdk.data.model.AppLinkResponse
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.SupportedApp

class AppToAppNavigateConsumer(val appToApp: PaymentMethod.AppToApp) : Consumer<Any> {

  @Throws(Exception::class)
  override fun accept(o: Any) {
    o as Triple<CreatePreOrderResponse, SupportedApp, AppLinkResponse>
    val (response, app, linkResponse) = o
    // A null link URL becomes an empty string, so navigation still runs with an empty deep link.
    val deeplink = linkResponse.appLinkUrl.orEmpty()

    val action = PaymentAction.DeepLinkAction(deeplink, app.appCode, response, appToApp)
    WellarenPaymentSDK.instance.navigate(action)
  }
}
