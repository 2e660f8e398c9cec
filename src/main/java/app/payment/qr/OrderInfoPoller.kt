/*
 * Builds one order status query per tick, reusing the same order, shop and reference each time.
 */
package app.payment.qr

import io.reactivex.Single
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.GetOrderInfoRequest
import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse

class OrderInfoPoller(
    private val loader: PreOrderLoader,
    private val orderId: String,
    private val reference: String
) : Function<Long, Single<GetOrderInfoResponse>> {

    /**
     * The tick value is ignored; every call sends an identical request, and FallbackOrderInfo
     * stops errors from reaching the stream.
     */
    override fun apply(t: Long): Single<GetOrderInfoResponse> =
        loader.paymentRepo.getOrderInfo(
            GetOrderInfoRequest.create(
                orderId = orderId,
                paymentMethod = 6,
                transactionType = loader.transactionType.value,
                shopId = loader.paymentOption.shopId,
                providerCode = reference
            )
        ).onErrorReturn(FallbackOrderInfo)

}
