/*
 * Forwards each error a stream delivers to the SDK singleton's handleError, after casting it to
 * Throwable. A shared instance is kept in the companion object.
 */
package vn.wellaren.paymentsdk

import io.reactivex.functions.Consumer

class ErrorHandlerConsumer : Consumer<Any> {

  @Throws(Exception::class)
  override fun accept(throwable: Any) {
    WellarenPaymentSDK.instance.handleError(throwable as Throwable)
  }

  companion object {
    val instance = ErrorHandlerConsumer()
  }
}
