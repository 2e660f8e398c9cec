/*
 * Maps every error to ResetAction and drops the throwable, so a value is still emitted.
 */
package app.payment.confirm

import io.reactivex.functions.Function
import app.payment.action.PaymentAction

class FallbackErrorMapper : Function<Throwable, PaymentAction> {
    override fun apply(throwable: Throwable): PaymentAction {
        return PaymentAction.ResetAction
    }
}
