/*
 * Lets through only order responses whose status is not PROCESSING.
 */
package app.payment.qr

import io.reactivex.functions.Predicate
import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse
import vn.wellaren.paymentsdk.data.model.OrderStatus

object ProcessingFilter : Predicate<GetOrderInfoResponse> {

    /**
     * A PROCESSING status returns false and is dropped; every other status passes.
     */
    override fun test(response: GetOrderInfoResponse): Boolean =
        response.orderStatus != OrderStatus.PROCESSING

}
