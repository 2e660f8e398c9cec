/*
 * Wraps each error in PaymentFailedAction with its original throwable, as ErrorActionWrapper does,
 * but as a class.
 */
package app.payment.confirm

import io.reactivex.functions.Function
import app.payment.action.PaymentAction

class ThrowableWrapper : Function<Throwable, PaymentAction> {
    override fun apply(throwable: Throwable): PaymentAction {
        return PaymentAction.PaymentFailedAction(throwable)
    }
}
