package app.payment.confirm

import io.reactivex.functions.Function
import app.payment.action.PaymentAction

/**
 * Maps any error to ResetAction, so the stream emits instead of failing.
 */
class FallbackErrorMapper : Function<Throwable, Any> {
    override fun apply(throwable: Throwable): Any {
        return PaymentAction.ResetAction
    }
}
