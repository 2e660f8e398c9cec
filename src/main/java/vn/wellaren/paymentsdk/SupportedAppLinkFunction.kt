/*
 * From a pre-order response, picks the supported app whose code matches the option's app code and
 * fetches that app's link for the order. It then emits the response, app and link together as a
 * Triple.
 */
package vn.wellaren.paymentsdk

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.security.InvalidParameterException
import vn.wellaren.paymentsdk.data.model.AppLinkResponse
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.data.model.SupportedApp

class SupportedAppLinkFunction(val option: PaymentOption) :
  Function<CreatePreOrderResponse, SingleSource<Triple<CreatePreOrderResponse,
      SupportedApp, AppLinkResponse>>> {

  @Throws(Exception::class)
  override fun apply(response: CreatePreOrderResponse):
      SingleSource<Triple<CreatePreOrderResponse,
          SupportedApp, AppLinkResponse>> {
    val apps = response.supportedApps.orEmpty()
    // Codes are compared ignoring case, so "abc" matches "ABC", and only the first match is used.
    // A null supportedApps list acts as empty and leads to the error below.
    val app = apps.firstOrNull { it.appCode.equals(option.appCode, ignoreCase = true) }
    if (app == null) {
      return Single.error(InvalidParameterException())
    }

    val repository = WellarenPaymentSDK.instance.interactor
    // A null order id is sent as an empty string.
    return repository.fetchAppLink(app.appCode, response.orderId.orEmpty())
      .map(AppLinkTripleFunction(response, app))
  }
}
