/*
 * Base function for flatMap over response Singles: it routes each response to handleSuccess or
 * handleError, which subclasses supply.
 */
package app.payment.handler

import io.reactivex.Single
import io.reactivex.functions.Function
import vn.wellaren.model.WellarenResponse

abstract class WellarenResponseHandler<T : Any> : Function<WellarenResponse<T>, Single<T>> {
    /**
     * Success needs both code 0 and non-null data; code 0 with null data goes to handleError.
     */
    override fun apply(response: WellarenResponse<T>): Single<T> = if (response.code == 0 && response.data != null) {
        handleSuccess(response)
    } else {
        handleError(response)
    }

    abstract fun handleError(response: WellarenResponse<T>): Single<T>

    abstract fun handleSuccess(response: WellarenResponse<T>): Single<T>
}
