/*
 * Maps a support method to the payment method for its method id, with the support method attached
 * to the copy.
 */
package app.di

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.SupportMethod

object SupportMethodMapper : Function<SupportMethod, PaymentMethod> {
    override fun apply(supportedMethod: SupportMethod): PaymentMethod =
            PaymentMethod.from(supportedMethod.methodId).copy(supportedMethod = supportedMethod)
}
