/*
 * Passes a PreOrderContext emitted by a stream to the SDK singleton's customer-info navigation.
 * Any other value fails the cast.
 */
package vn.wellaren.paymentsdk

import io.reactivex.functions.Consumer

class CustomerInfoConsumer : Consumer<Any> {

  @Throws(Exception::class)
  override fun accept(o: Any) {
    o as WellarenPaymentSDK.PreOrderContext
    WellarenPaymentSDK.instance.navigateToCustomerInfo(o)
  }

  companion object {
    val instance = CustomerInfoConsumer()
  }
}
