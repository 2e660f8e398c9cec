/*
 * Wraps each error in ReserveVoucherFailedAction and keeps the throwable, instead of failing the
 * stream.
 */
package app.payment.confirm

import io.reactivex.functions.Function
import app.payment.action.PaymentAction

class ResponseErrorWrapper : Function<Throwable, PaymentAction> {
    override fun apply(e: Throwable): PaymentAction {
        return PaymentAction.ReserveVoucherFailedAction(e)
    }
}
