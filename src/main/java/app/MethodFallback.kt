/*
 * Swallows any error and emits the stored payment method unchanged instead.
 */
package app

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.PaymentMethod

internal class MethodFallback(private val method: PaymentMethod) : Function<Throwable, PaymentMethod> {

    override fun apply(error: Throwable): PaymentMethod = this.method

}
