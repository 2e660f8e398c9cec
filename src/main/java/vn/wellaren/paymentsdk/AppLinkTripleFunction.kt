/*
 * Pairs a pre-order response and the supported app chosen for it with the app-link result of a
 * later request, so the next step gets all three in one Triple.
 */
package vn.wellaren.paymentsdk

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.AppLinkResponse
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.SupportedApp

class AppLinkTripleFunction(val response: CreatePreOrderResponse,
                            val app: SupportedApp) : Function<Any, Triple<CreatePreOrderResponse, SupportedApp, AppLinkResponse>> {

  @Throws(Exception::class)
  override fun apply(o: Any): Triple<CreatePreOrderResponse, SupportedApp, AppLinkResponse> {
    // Any other input type fails the cast, and RxJava reports it as an error.
    val linkResponse = o as AppLinkResponse
    return Triple(response, app, linkResponse)
  }
}
