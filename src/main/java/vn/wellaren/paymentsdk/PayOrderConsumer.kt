/*
 * Forwards the emitted list, together with the option and order fixed at construction, to the SDK
 * singleton's process.
 */
package vn.wellaren.paymentsdk

import io.reactivex.functions.Consumer
import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentOption

/**
 * Hands the loaded methods of a direct payment to the SDK, which picks the first screen.
 */
class PayOrderConsumer(val option: PaymentOption, val order: Order) : Consumer<Any> {
  @Throws(Exception::class)
  override fun accept(paymentMethods: Any) {
    // The cast checks only that the value is a List; element types are erased and go unchecked.
    paymentMethods as List<PaymentMethod>
    WellarenPaymentSDK.instance.process(paymentMethods, option, order)
  }
}
