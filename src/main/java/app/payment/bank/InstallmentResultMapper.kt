/*
 * Chooses the state to show after an installment bank is picked, checking in a fixed order:
 * minimum amount not met, then maximum exceeded, then a requested period the bank lacks. Only a
 * bank passing all three checks, or any non-installment method, yields BankMethod.
 */
package app.payment.bank

import app.payment.state.PaymentState
import io.reactivex.functions.Function
import vn.wellaren.core.ext.orZero
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod

internal class InstallmentResultMapper(
        private val context: PaymentContext,
        private val bank: Bank,
        private val paymentMethod: PaymentMethod
) : Function<PaymentMethod, PaymentState> {

    override fun apply(method: PaymentMethod): PaymentState {
        return if (method is PaymentMethod.Installment) {
            if (!bank.validMinAmountInstallment) {
                PaymentState.BankAmount(bank.bankName, bank.minAmount.orZero())
            } else if (!bank.validMaxAmountInstallment) {
                PaymentState.FeeDetails(bank.bankName, bank.maxAmount.orZero())
            } else {
                val period = context.paymentOption.period

                // A period of 0 or below means none was requested and skips this check; e.g.
                // period 6 against bank periods ["3", "12"] yields BankPeriod with "6".
                if (period > 0 && !bank.getPeriods().contains("$period")) {
                    PaymentState.BankPeriod(bank.bankName, period.toString())
                } else {
                    PaymentState.BankMethod(paymentMethod, bank)
                }
            }
        } else {
            PaymentState.BankMethod(paymentMethod, bank)
        }
    }
}
