package app.payment.qr

import io.reactivex.functions.Function
import app.ui.qrstate.PaymentQrAction
import vn.wellaren.paymentsdk.data.model.CreatePreOrderRequest

class PreOrderErrorMapper(private val request: CreatePreOrderRequest) : Function<Throwable, PaymentQrAction> {

    /**
     * Wraps the error with the request's payment systems info into a PaymentFailure action.
     */
    override fun apply(error: Throwable): PaymentQrAction =
        PaymentQrAction.PaymentFailure(request.paymentSystemsInfo, error)

}
