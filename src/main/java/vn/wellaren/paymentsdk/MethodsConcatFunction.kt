/*
 * Routes every payment method in a list through PaymentMethodRouter and gathers the results back
 * into one list. An empty input fails with InvalidParameterException.
 */
package vn.wellaren.paymentsdk

import app.PaymentMethodRouter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import java.security.InvalidParameterException
import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentOption

class MethodsConcatFunction(val amount: Double,
                            val option: PaymentOption,
                            val order: Order) : Function<Any, Single<*>> {

  @Throws(Exception::class)
  override fun apply(o: Any): Single<List<PaymentMethod>> {
    val methods: List<PaymentMethod> = o as List<PaymentMethod>
    if (methods.isEmpty()) {
      return Single.error<List<PaymentMethod>>(InvalidParameterException())
    }

    // concatMapEager subscribes to all routed sources up front but emits in input order. toList
    // takes the size only as a capacity hint.
    return Observable.fromIterable(methods)
      .concatMapEager(PaymentMethodRouter(this))
      .toList(methods.size)
  }
}
