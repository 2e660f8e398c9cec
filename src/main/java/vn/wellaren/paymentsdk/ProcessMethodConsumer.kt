/*
 * Keeps the activity, payload, option and listener captured when a payment starts. It then hands
 * the resolved payment-method list, together with those values, to the SDK singleton's
 * processWithSelectMethod.
 */
package vn.wellaren.paymentsdk

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.functions.Consumer
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentOption

class ProcessMethodConsumer(val activity: AppCompatActivity,
                            val payload: Any?,
                            val option: PaymentOption,
                            val listener: OnWellarenPaymentCompleteListener) : Consumer<Any> {

  @Throws(Exception::class)
  override fun accept(paymentMethods: Any) {
    paymentMethods as List<PaymentMethod>
    WellarenPaymentSDK.instance.processWithSelectMethod(paymentMethods, activity, payload, option, listener)
  }
}
