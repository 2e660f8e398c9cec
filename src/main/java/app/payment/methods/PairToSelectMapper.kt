/*
 * Wraps a (method index, item) pair from the view's selection stream in ItemSelected, which
 * selectItem then resolves into a position.
 */
package app.payment.methods

import app.payment.method.state.PaymentAction
import vn.wellaren.paymentsdk.data.model.SelectPaymentMethodItem
import io.reactivex.functions.Function

object PairToSelectMapper : Function<Pair<Int, SelectPaymentMethodItem>, PaymentAction> {
    override fun apply(it: Pair<Int, SelectPaymentMethodItem>):
        PaymentAction = PaymentAction.ItemSelected(it)
}
