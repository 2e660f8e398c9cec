/*
 * Converts any error into a Failed action that carries the throwable, so a stream can end with an
 * action instead of an error.
 */
package app.checkout.cardinput

import app.payment.card.form.CardFormAction
import io.reactivex.functions.Function

internal class ErrorMapper<T, R>: Function<Throwable, CardFormAction> {

    override fun apply(t: Throwable): CardFormAction {
        return CardFormAction.Failed(t)
    }

    companion object {
        val instance = ErrorMapper<Any, Any>()
    }
}
