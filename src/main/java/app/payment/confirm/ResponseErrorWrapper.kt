package app.payment.confirm

import io.reactivex.functions.Function
import app.payment.action.PaymentAction

/**
 * Turns any throwable into ReserveVoucherFailedAction carrying that same throwable.
 */
class ResponseErrorWrapper : Function<Throwable, Any> {
    override fun apply(e: Throwable): Any {
        return PaymentAction.ReserveVoucherFailedAction(e)
    }
}
