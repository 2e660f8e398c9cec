/*
 * Picks Close when both methodIndex and itemIndex are -1, otherwise Back, which the reducer treats
 * as reselecting the current item.
 */
package app.payment.methods

import app.payment.method.state.PaymentAction
import app.payment.method.state.PaymentMethodState
import io.reactivex.functions.Function

object StateToActionMapper : Function<PaymentMethodState, PaymentAction> {
    override fun apply(state: PaymentMethodState): PaymentAction {
        return if (state.methodIndex == -1 && state.itemIndex == -1) PaymentAction.Close else PaymentAction.Back
    }
}
