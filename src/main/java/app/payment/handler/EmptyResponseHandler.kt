/*
 * Turns a response into a Single: it succeeds with the data or Unit, or fails with a
 * CommonException.
 */
package app.payment.handler

import io.reactivex.Single
import io.reactivex.functions.Function
import vn.wellaren.model.WellarenResponse
import vn.wellaren.model.CommonException

/**
 * For calls whose answer has no data: code 0 is success and emits Unit, since a Single cannot
 * emit null; any other code fails like the common handler.
 */
object EmptyResponseHandler : Function<WellarenResponse<Any>, Single<Any>> {
    /**
     * For example, code 0 with data "x" emits "x", while code 5 fails with CommonException(5,
     * message or empty).
     */
    override fun apply(response: WellarenResponse<Any>): Single<Any> =
        if (response.code == 0) Single.just(response.data ?: Unit)
        else Single.error(CommonException(response.code, response.message.orEmpty()))
}
