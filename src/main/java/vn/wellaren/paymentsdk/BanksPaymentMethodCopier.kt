package vn.wellaren.paymentsdk

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod

internal class BanksPaymentMethodCopier(private val method: PaymentMethod) :
    Function<List<Bank>, PaymentMethod> {
    /**
     * Resets selectedBank to null so a stale choice never survives replacing the bank list.
     */
    override fun apply(banks: List<Bank>): PaymentMethod = method.copy(banks = banks, selectedBank = null)
}
