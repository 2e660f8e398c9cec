/*
 * Ignores the removal response and maps it to TokenSelected with the token given at construction.
 */
package app.payment.bank

import app.payment.state.PaymentState
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.PaymentToken

class PaymentTokenWrapMapper(private val token: PaymentToken) : Function<Any, PaymentState> {
    override fun apply(it: Any): PaymentState {
        return PaymentState.TokenSelected(
            paymentToken = token
        )
    }
}
