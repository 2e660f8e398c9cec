/*
 * Pairs a pre-order response with the token given at construction, which may be null, in a
 * PreOrderResult state.
 */
package app.payment.bank

import app.payment.state.PaymentState
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentToken

internal class PreOrderResultMapper(private val token: PaymentToken?) : Function<CreatePreOrderResponse, PaymentState> {

    override fun apply(response: CreatePreOrderResponse): PaymentState {
        return PaymentState.PreOrderResult(response, token)
    }
}
