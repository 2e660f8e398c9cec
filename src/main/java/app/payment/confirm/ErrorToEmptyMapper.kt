/*
 * Maps any error to CancelAction. VouchersMapper applies it when voucher verification fails.
 */
package app.payment.confirm

import app.payment.action.PaymentAction
import io.reactivex.functions.Function

internal object ErrorToEmptyMapper : Function<Throwable, PaymentAction> {
            override fun apply(empty: Throwable): PaymentAction {
                return PaymentAction.CancelAction
            }
        }
