/*
 * Wraps each GetOrderInfoResponse in an OrderInfoAction.ResponseReceived; as an RxJava Function it
 * can map a response straight into an action.
 */
package app.orderinfo.presenter

import app.orderinfo.state.OrderInfoAction
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse

object OrderFetchMapper : Function<GetOrderInfoResponse, OrderInfoAction> {
    override fun apply(response: GetOrderInfoResponse): OrderInfoAction {
        return OrderInfoAction.ResponseReceived(response)
    }
}
