/*
 * On any stream error, dismisses the SDK's progress dialog if one exists and reports code -1, with
 * a ResponseObject of -1 and null, to the listener.
 */
package vn.wellaren.paymentsdk

import io.reactivex.functions.Consumer
import vn.wellaren.paymentsdk.data.model.ResponseObject

class PaymentErrorConsumer(val listener: OnWellarenPaymentCompleteListener) : Consumer<Any> {

  @Throws(Exception::class)
  override fun accept(throwable: Any) {
    throwable as Throwable
    WellarenPaymentSDK.instance.progressDialog?.dismiss()

    listener.onPaymentComplete(-1,
      ResponseObject(-1, null))
  }
}
