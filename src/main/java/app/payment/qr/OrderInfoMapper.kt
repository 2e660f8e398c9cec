/*
 * Wraps each polled order-info response, unchanged, in an OrderInfoLoaded action for the
 * presenter's polling stream.
 */
package app.payment.qr

import app.ui.qrstate.PaymentQrAction
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse

internal object OrderInfoMapper : Function<GetOrderInfoResponse, PaymentQrAction.OrderInfoLoaded> {
    override fun apply(response: GetOrderInfoResponse): PaymentQrAction.OrderInfoLoaded {
        return PaymentQrAction.OrderInfoLoaded(response)
    }

}
