/*
 * Lists every action that PaymentReducer folds into PaymentMethodState. The presenter's mappers
 * build these actions from view events. Some actions also implement Condition with a fixed
 * isSatisfied result: true for RemoveToken, false for BitmapLoaded, Dismiss, Reload and Close.
 */
package app.payment.method.state

import android.graphics.Bitmap
import app.base2.Condition
import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.SelectPaymentMethodItem

sealed class PaymentAction {

    class MethodsLoaded(val methodsAndOrder: Pair<List<PaymentMethod>, Order>) : PaymentAction()
    class ItemSelected(val selection: Pair<Int, SelectPaymentMethodItem>) : PaymentAction()
    /**
     * The pair is only a constructor parameter, not a property, so ItemDeselected carries no
     * readable data.
     */
    class ItemDeselected(pair: Pair<Int, SelectPaymentMethodItem>) : PaymentAction()
    class RemoveToken(val index: Int, val paymentToken: PaymentToken) : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = true
    }

    class BitmapLoaded(
        val row: Int,
        val column: Int,
        val bitmapItem: Pair<Any, Bitmap>
    ) : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    object Dismiss : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    object Back : PaymentAction()
    object Reload : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    object Close : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

}
