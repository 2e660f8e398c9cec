/*
 * Maps every enabled-toggle emission to Dismiss, whatever the Boolean value; the reducer leaves
 * the state unchanged.
 */
package app.payment.methods

import app.payment.method.state.PaymentAction
import io.reactivex.functions.Function

object ToggleActionMapper : Function<Boolean, PaymentAction> {
    override fun apply(it: Boolean): PaymentAction = PaymentAction.Dismiss
}
