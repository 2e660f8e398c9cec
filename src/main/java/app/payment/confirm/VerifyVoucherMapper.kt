/*
 * Decides what follows a voucher verification. With no verified voucher it cancels; otherwise it
 * fetches the bank fee for the discounted amount, blocking the calling thread until
 * fetchPaymentFee returns. Installment payments must first fall within the chosen bank's amount
 * range.
 */
package app.payment.confirm

import app.FullPaymentDetails
import app.payment.action.PaymentAction
import io.reactivex.functions.Function
import vn.wellaren.core.ext.orZero
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.VerifyVoucherRequest
import vn.wellaren.paymentsdk.data.model.VerifyVoucherResponse

internal class VerifyVoucherMapper(
    private val interactor: ConfirmRepository,
    private val request: VerifyVoucherRequest,
    private val params: FullPaymentDetails
) : Function<VerifyVoucherResponse, PaymentAction> {

    override fun apply(response: VerifyVoucherResponse): PaymentAction {
        if ((response.verifyVoucherInfo.isNullOrEmpty())) {
            return PaymentAction.CancelAction
        }

        // Payment method 5 is an installment: the discounted amount must stay within the bank's range
        if (request.paymentMethod != 5) {
            return interactor.fetchPaymentFee(params, response).blockingGet()
        }

        val method = params.method as? PaymentMethod.Installment
        val bank = method?.banks?.find { it.bankCode == params.cardInfo.bankCode }
        if (bank?.minAmount != null && bank.maxAmount != null) {
            val cashAmount = request.orderCash.orZero().minus(
                response.verifyVoucherInfo.first().amount.orZero()
            )

            // Both bounds are inclusive. For example, orderCash 3000000 less a 500000 voucher
            // leaves 2500000, which passes a 1000000 to 3000000 range.
            return if ((cashAmount >= bank.minAmount && cashAmount <= bank.maxAmount)) {
                interactor.fetchPaymentFee(params, response).blockingGet()
            } else return PaymentAction.CancelAction
        }

        // A method that is not an Installment, a missing bank, or a bank lacking either limit also
        // cancels.
        return PaymentAction.CancelAction
    }
}
