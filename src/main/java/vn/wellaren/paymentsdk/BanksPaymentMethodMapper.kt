/*
 * Does the same mapping as the copier: an RxJava Function that returns method.copy with each
 * incoming bank list as its banks.
 */
package vn.wellaren.paymentsdk

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod

internal class BanksPaymentMethodMapper(private val method: PaymentMethod) :
    Function<List<Bank>, PaymentMethod> {
    override fun apply(banks: List<Bank>): PaymentMethod = method.copy(banks = banks)
}
