/*
 * Turns a fetched list of payment methods into a pre-order request for the app-to-app method given
 * at construction, using the option's service and the stored order.
 */
package vn.wellaren.paymentsdk

import io.reactivex.Single
import io.reactivex.functions.Function
import java.security.InvalidParameterException
import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentOption

class AppToAppPaymentFunction(val option: PaymentOption,
                              val app: PaymentMethod.AppToApp,
                              val order: Order) : Function<Any, Single<*>> {

  @Throws(Exception::class)
  override fun apply(o: Any): Single<*> {
    val methods = o as List<*>
    // An empty list fails the Single with InvalidParameterException. Otherwise the list's contents
    // are never read; it only gates the request.
    if (methods.isEmpty()) {
      return Single.error<Any>(InvalidParameterException())
    }

    val repository = WellarenPaymentSDK.instance.interactor
    return repository.createPreOrder(option.service, paymentMethod = app, order = order)
  }
}
