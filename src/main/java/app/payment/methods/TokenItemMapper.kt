/*
 * Maps any incoming value to a RemoveToken action for the stored index and token, ignoring the
 * value.
 */
package app.payment.methods

import io.reactivex.functions.Function
import app.payment.method.state.PaymentAction
import vn.wellaren.paymentsdk.data.model.PaymentToken

class TokenItemMapper(val index: Int, val token: PaymentToken) : Function<Any, PaymentAction> {
    override fun apply(it: Any) = PaymentAction.RemoveToken(index, token)
}
