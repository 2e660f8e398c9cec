/*
 * Turns a pair from the selected-method stream into ItemDeselected; the pair itself is not kept by
 * that action.
 */
package app.payment.methods

import app.payment.method.state.PaymentAction
import vn.wellaren.paymentsdk.data.model.SelectPaymentMethodItem
import io.reactivex.functions.Function

object PairToUpdateMapper : Function<Pair<Int, SelectPaymentMethodItem>, PaymentAction> {
    override fun apply(it: Pair<Int, SelectPaymentMethodItem>): PaymentAction =
        PaymentAction.ItemDeselected(it)
}
