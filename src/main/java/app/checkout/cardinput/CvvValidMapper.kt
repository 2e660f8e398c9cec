/*
 * Wraps a Boolean result in a SetProcessing action; any input that is not a Boolean makes the cast
 * throw ClassCastException.
 */
package app.checkout.cardinput

import app.payment.card.form.CardFormAction
import io.reactivex.functions.Function

internal class CvvValidMapper<T, R>: Function<T, R> {

    override fun apply(t: T): R {
        return CardFormAction.SetProcessing(t as Boolean) as R
    }

    companion object {
        val instance = CvvValidMapper<Boolean, CardFormAction>()
    }
}
