/*
 * Converts voucher reservation responses into Rx Singles. Success yields the data, or fails when
 * it is absent. Errors map to a must-finish exception for one code and to a CommonException
 * otherwise.
 */
package app.payment.handler

import io.reactivex.Single
import vn.wellaren.model.CommonException
import vn.wellaren.model.WellarenResponse
import vn.wellaren.paymentsdk.data.exception.ReserveVoucherFailureException
import vn.wellaren.paymentsdk.data.exception.ReserveVoucherMustFinishException
import vn.wellaren.paymentsdk.data.model.ReserveVoucherResponse

class ReserveVoucherResponseHandler : WellarenResponseHandler<ReserveVoucherResponse>() {

    override fun handleError(response: WellarenResponse<ReserveVoucherResponse>): Single<ReserveVoucherResponse> {
        return when (val code = response.code) {
            // Only 10258 keeps the response data, which may be null, inside the exception.
            10258 -> {
                val reserveVoucherResponse = response.data
                Single.error(
                    ReserveVoucherMustFinishException(
                        reserveVoucherResponse,
                        code,
                        response.message ?: ""
                    )
                )
            }
            else -> Single.error(CommonException(code, response.message ?: ""))
        }
    }

    override fun handleSuccess(response: WellarenResponse<ReserveVoucherResponse>): Single<ReserveVoucherResponse> {
        // A success response with null data is still treated as a failure.
        return if (response.data != null) Single.just(response.data)
        else Single.error(ReserveVoucherFailureException)
    }

}
