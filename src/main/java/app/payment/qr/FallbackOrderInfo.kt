/*
 * Replaces any order query error with a PROCESSING response.
 */
package app.payment.qr

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse
import vn.wellaren.paymentsdk.data.model.OrderStatus

object FallbackOrderInfo : Function<Throwable, GetOrderInfoResponse> {
    /**
     * ProcessingFilter drops PROCESSING responses, so where both are applied a failed query looks
     * like an unfinished order.
     */
    override fun apply(t: Throwable): GetOrderInfoResponse = GetOrderInfoResponse(OrderStatus.PROCESSING)
}
