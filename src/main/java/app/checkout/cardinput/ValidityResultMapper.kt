/*
 * Wraps a boolean result in CardFormAction.SetCompleted for use as an Rx mapping function, passing
 * the flag through unchanged.
 */
package app.checkout.cardinput

import app.payment.card.form.CardFormAction
import io.reactivex.functions.Function

object ValidityResultMapper : Function<Boolean, CardFormAction> {
    override fun apply(valid: Boolean) = CardFormAction.SetCompleted(valid)
}
