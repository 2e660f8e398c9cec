/*
 * Describes the payment-method screen as one of two immutable data classes with the same fields.
 * These fields are the method list, the order, the current and previous method and item indices,
 * and the selected item. An index of -1 means nothing is chosen. Callers tell a screen that is
 * only showing from one where an item was picked by the subclass, not by a flag, and make new
 * states with copy.
 */
package app.payment.method.state

import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.SelectPaymentMethodItem

sealed class PaymentMethodState {

    abstract val paymentMethods: List<PaymentMethod>
    abstract val order: Order?
    abstract val methodIndex: Int
    abstract val itemIndex: Int
    abstract val preMethodIndex: Int
    abstract val preItemIndex: Int
    abstract val item: SelectPaymentMethodItem

    data class PaymentMethodShowing(
        override val paymentMethods: List<PaymentMethod> = emptyList(),
        override val order: Order? = null,
        override val methodIndex: Int = -1,
        override val itemIndex: Int = -1,
        override val preMethodIndex: Int = -1,
        override val preItemIndex: Int = -1,
        override val item: SelectPaymentMethodItem = SelectPaymentMethodItem.Empty
    ) : PaymentMethodState()

    data class ItemSelected(
        override val paymentMethods: List<PaymentMethod> = emptyList(),
        override val order: Order? = null,
        override val methodIndex: Int = -1,
        override val itemIndex: Int = -1,
        override val preMethodIndex: Int = -1,
        override val preItemIndex: Int = -1,
        override val item: SelectPaymentMethodItem = SelectPaymentMethodItem.Empty
    ) : PaymentMethodState()

    companion object {

        /**
         * Shared starting state: no methods, no order, all indices -1 and an empty item.
         */
        val EMPTY = PaymentMethodShowing()
    }
}
