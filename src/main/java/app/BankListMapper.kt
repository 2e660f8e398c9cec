/*
 * Copies the stored payment method with the fetched bank list attached, replacing any earlier
 * banks.
 */
package app

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod

internal class BankListMapper(
    private val method: PaymentMethod
) : Function<List<Bank>, PaymentMethod> {

    override fun apply(banks: List<Bank>): PaymentMethod =
        this.method.copy(banks = banks)

}
