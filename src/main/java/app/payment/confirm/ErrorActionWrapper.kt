package app.payment.confirm

import io.reactivex.functions.Function
import app.payment.action.PaymentAction

// Final error wrapper translates any unexpected failure into PaymentFailedAction.
object ErrorActionWrapper : Function<Throwable, PaymentAction> {
    /**
     * Wraps the throwable unchanged, so the cause reaches PaymentFailedAction.
     */
    override fun apply(e: Throwable): PaymentAction {
        return PaymentAction.PaymentFailedAction(e)
    }
}
