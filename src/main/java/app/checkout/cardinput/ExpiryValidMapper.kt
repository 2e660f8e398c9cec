/*
 * Wraps a Boolean validity result in a SetVisible action; any input that is not a Boolean makes
 * the cast throw ClassCastException.
 */
package app.checkout.cardinput

import app.payment.card.form.CardFormAction
import io.reactivex.functions.Function

internal class ExpiryValidMapper<T, R>: Function<T, R> {

    override fun apply(t: T): R {
        return CardFormAction.SetVisible(t as Boolean) as R
    }

    companion object {
        val instance = ExpiryValidMapper<Boolean, CardFormAction>()
    }
}
