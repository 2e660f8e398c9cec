package app.checkout.cardinput

import app.payment.card.form.CardFormAction
import io.reactivex.functions.Function

internal class FeesMapper<T, R>: Function<T, R> {

    override fun apply(t: T): R {
        // Unchecked casts; a non-list input throws ClassCastException at runtime.
        return CardFormAction.BankFeesLoaded(t as List<Any>?) as R
    }

    companion object {
        val instance = FeesMapper<Any, Any>()
    }
}
