/*
 * Error path of a token load: whatever failed, the progress dialog is dismissed and the listener
 * receives a ResponseObject with null data.
 */
package vn.wellaren.paymentsdk

import io.reactivex.functions.Consumer
import java.security.InvalidParameterException
import vn.wellaren.paymentsdk.data.model.ResponseObject

class TokenListErrorConsumer(val listener: OnPaymentTokenListener) : Consumer<Any> {

  @Throws(Exception::class)
  override fun accept(throwable: Any) {
    throwable as Throwable

    WellarenPaymentSDK.instance.progressDialog?.dismiss()
    // A failed input check reports status 10001; any other error reports -1. The callback code is
    // always -1.
    val statusCode = if (throwable is InvalidParameterException) {
      // TokenMethodsFunction returns InvalidParameterException for a missing method list, user id,
      // token method or token.
      10001
    } else -1

    listener.onTokensLoaded(-1,
      ResponseObject(statusCode, null))
  }
}
