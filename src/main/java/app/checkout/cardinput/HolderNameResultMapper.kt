/*
 * Wraps a boolean result in CardFormAction.SetLoading for use as an Rx mapping function, passing
 * the flag through unchanged.
 */
package app.checkout.cardinput

import app.payment.card.form.CardFormAction
import io.reactivex.functions.Function

object HolderNameResultMapper : Function<Boolean, CardFormAction> {
    override fun apply(valid: Boolean) = CardFormAction.SetLoading(valid)
}
