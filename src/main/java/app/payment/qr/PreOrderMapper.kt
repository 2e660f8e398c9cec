/*
 * Bridges a pre-order response to PreOrderLoader, adding the payment systems info from the
 * request.
 */
package app.payment.qr

import io.reactivex.Single
import io.reactivex.functions.Function
import app.ui.qrstate.PaymentQrAction
import vn.wellaren.paymentsdk.data.model.CreatePreOrderRequest
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse

class PreOrderMapper(
    private val repo: PreOrderLoader,
    private val request: CreatePreOrderRequest
) : Function<CreatePreOrderResponse, Single<PaymentQrAction>> {

    /**
     * The same request's info is attached to every response this mapper handles.
     */
    override fun apply(response: CreatePreOrderResponse): Single<PaymentQrAction> =
        repo.loadPreOrder(request.paymentSystemsInfo, response)

}
