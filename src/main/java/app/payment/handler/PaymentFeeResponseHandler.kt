/*
 * Handles payment fee responses. Three specific error codes become dedicated fee and card
 * exceptions, and a successful response must carry a non-empty collection.
 */
package app.payment.handler

import io.reactivex.Single
import vn.wellaren.model.CommonException
import vn.wellaren.model.WellarenResponse
import vn.wellaren.paymentsdk.data.exception.PaymentFeeCardNotSupportException
import vn.wellaren.paymentsdk.data.exception.PaymentFeeDetectBankCodeFailureException
import vn.wellaren.paymentsdk.data.exception.PaymentFeeException
import vn.wellaren.paymentsdk.data.exception.PaymentInvalidCardNumberException

internal class PaymentFeeResponseHandler : WellarenResponseHandler<Any>() {
    /**
     * Codes without a dedicated case fall back to CommonException with the response code and
     * message.
     */
    override fun handleError(response: WellarenResponse<Any>): Single<Any> = when (response.code) {
        10104 -> Single.error(PaymentFeeDetectBankCodeFailureException)
        10105 -> Single.error(PaymentFeeCardNotSupportException)
        10216 -> Single.error(PaymentInvalidCardNumberException)
        else -> Single.error(CommonException(response.code, response.message.orEmpty()))
    }

    override fun handleSuccess(response: WellarenResponse<Any>): Single<Any> {
        // Data is cast to a nullable collection; an empty collection turns a success code into
        // PaymentFeeException.
        return if ((response.data as Collection<*>?)?.isNotEmpty() == true) {
            Single.just(response.data)
        } else {
            Single.error(PaymentFeeException)
        }
    }
}
