package app.payment.confirm

import io.reactivex.functions.Function
import app.payment.action.PaymentAction

// Final error wrapper translates any unexpected failure into PaymentFailedAction.
object ErrorActionWrapper : Function<Throwable, Any> {
    /**
     * Wraps the throwable unchanged, so the cause reaches PaymentFailedAction.
     */
    override fun apply(e: Throwable): Any {
        return PaymentAction.PaymentFailedAction(e)
    }
}
