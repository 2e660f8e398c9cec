/*
 * Marks each bank with whether the current amount passes the installment method's minimum and
 * maximum checks, returning a copy and leaving the incoming bank unchanged.
 */
package app.di

import io.reactivex.functions.Function
import vn.wellaren.core.ext.orZero
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod

class BankInstallmentValidator(
    val filter: InstallmentBanksFilter
) : Function<Bank, Bank> {
    override fun apply(it: Bank): Bank {
        val transformer = filter.transformer
        // The cast holds only because InstallmentBanksFilter applies this mapper just when its
        // method is an Installment; the second call relies on that cast.
        return it.copy(
            validMinAmountInstallment = (transformer.method as PaymentMethod.Installment).isValidMinAmountInstallment(
                transformer.amount.orZero(), it
            ),
            validMaxAmountInstallment = (transformer.method).isValidMaxAmountInstallment(
                transformer.amount.orZero(), it
            )
        )
    }
}
