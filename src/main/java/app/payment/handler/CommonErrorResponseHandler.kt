/*
 * Default response handler: success yields the response data, and any other response becomes a
 * CommonException carrying its code and message.
 */
package app.payment.handler

import io.reactivex.Single
import vn.wellaren.model.CommonException
import vn.wellaren.model.WellarenResponse

internal class CommonErrorResponseHandler<T : Any> : WellarenResponseHandler<T>() {
    override fun handleError(response: WellarenResponse<T>): Single<T> = Single.error(
            CommonException(
                    response.code,
                    response.message.orEmpty()
            )
    )

    override fun handleSuccess(response: WellarenResponse<T>): Single<T> =
            Single.just(response.data)
}
