/*
 * Wraps a successful reservation response in ReserveVoucherSuccessAction, the success counterpart
 * of ReserveVoucherErrorMapper in ConfirmRepository.reserveVoucher.
 */
package app.payment.confirm

import app.payment.action.PaymentAction
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.ReserveVoucherResponse

internal object ReserveVoucherSuccessMapper : Function<ReserveVoucherResponse, PaymentAction> {
        override fun apply(response: ReserveVoucherResponse): PaymentAction {
            return PaymentAction.ReserveVoucherSuccessAction(response)
        }
    }
