/*
 * Maps any error to ResetAction, whatever its type, without logging it.
 */
package app.payment.confirm

import app.payment.action.PaymentAction
import io.reactivex.functions.Function

internal object NoVouchersErrorMapper : Function<Throwable, PaymentAction> {
        override fun apply(error: Throwable): PaymentAction {
            return PaymentAction.ResetAction
        }
    }
