/*
 * Turns a supported-bank list into a payment state, using the loader's payment method to check
 * installment amount limits across every bank.
 */
package app.payment.bank

import app.payment.state.PaymentState
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod

class BankAvailabilityMapper(val bankRequest: SupportedBanksLoader) : Function<List<Bank>, PaymentState> {

    /**
     * Order matters: for installments, the minimum check wins over the maximum check. all() is
     * true on an empty list, so an empty installment list yields BankAmount rather than Hidden.
     */
    override fun apply(banks: List<Bank>): PaymentState = when {
        bankRequest.paymentMethod is PaymentMethod.Installment
                && banks.all { !it.validMinAmountInstallment } -> PaymentState.BankAmount("", 0.0)
        bankRequest.paymentMethod is PaymentMethod.Installment
                && banks.all { !it.validMaxAmountInstallment } -> PaymentState.FeeDetails("", 0.0)
        banks.isNotEmpty() -> PaymentState.BankList(banks)
        else -> PaymentState.Hidden
    }
}
