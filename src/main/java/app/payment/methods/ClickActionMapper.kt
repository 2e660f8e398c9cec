/*
 * Maps every empty-view emission to Reload, whatever the Boolean value.
 */
package app.payment.methods

import app.payment.method.state.PaymentAction
import io.reactivex.functions.Function

object ClickActionMapper : Function<Boolean, PaymentAction> {
    override fun apply(it: Boolean): PaymentAction = PaymentAction.Reload
}
