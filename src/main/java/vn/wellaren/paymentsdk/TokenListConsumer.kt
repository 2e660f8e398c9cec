/*
 * Counterpart of TokenListErrorConsumer: both dismiss the same stored progress dialog and answer
 * the same listener, this one with the tokens as data.
 */
package vn.wellaren.paymentsdk

import io.reactivex.functions.Consumer
import vn.wellaren.paymentsdk.data.model.ResponseData
import vn.wellaren.paymentsdk.data.model.ResponseObject
import vn.wellaren.paymentsdk.data.model.TokenWrapper

/**
 * Dismisses the progress dialog, then hands the loaded tokens to the listener with code 0.
 */
class TokenListConsumer(val listener: OnPaymentTokenListener) : Consumer<Any> {

  @Throws(Exception::class)
  override fun accept(tokenWrappers: Any) {
    (tokenWrappers as List<TokenWrapper>)
    WellarenPaymentSDK.instance.progressDialog?.dismiss()

    // toMutableList copies, so later changes to the response's list leave the emitted list
    // untouched.
    val data = ResponseData.create(tokenWrappers = tokenWrappers.toMutableList())
    // Status 0 is used both inside the response and as the callback code.
    val response = ResponseObject(0, data)
    listener.onTokensLoaded(0, response)
  }
}
