/*
 * Logs a failed voucher reservation and turns it into an action. ReserveVoucherMustFinishException
 * gets its own action, and every other error becomes ReserveVoucherFailedAction carrying it.
 */
package app.payment.confirm

import vn.wellaren.core.util.logError
import app.payment.action.PaymentAction
import io.reactivex.functions.Function
import vn.wellaren.core.util.Ln
import vn.wellaren.paymentsdk.data.exception.ReserveVoucherMustFinishException

internal object ReserveVoucherErrorMapper : Function<Throwable, PaymentAction> {
    override fun apply(error: Throwable): PaymentAction {
        Ln.logError(error)

        return when (error) {
            is ReserveVoucherMustFinishException -> PaymentAction.ReserveVoucherMustFinishAction(error)
            else -> PaymentAction.ReserveVoucherFailedAction(error)
        }
    }
}
