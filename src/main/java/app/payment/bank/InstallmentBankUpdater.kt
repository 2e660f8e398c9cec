/*
 * Copies a bank with flags saying whether the transformer's amount meets its minimum and maximum
 * installment limits; a null amount is checked as zero.
 */
package app.payment.bank

import io.reactivex.functions.Function
import vn.wellaren.core.ext.orZero
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod

internal class InstallmentBankUpdater(private val filter: InstallmentBankFilter) : Function<Bank, Bank> {

    override fun apply(bank: Bank): Bank {
        with(filter.transformer) {
            // The cast holds because InstallmentBankFilter maps through this class only when the
            // method is an Installment.
            val minAmountValid = (paymentMethod as PaymentMethod.Installment).isValidMinAmountInstallment(amount.orZero(), bank)
            val maxAmountValid = paymentMethod.isValidMaxAmountInstallment(amount.orZero(), bank)
            return bank.copy(validMinAmountInstallment = minAmountValid, validMaxAmountInstallment = maxAmountValid)
        }
    }
}
