/*
 * Serves as an RxJava mapping function that turns each emitted bank list into a copy of the
 * captured payment method holding those banks.
 */
package vn.wellaren.paymentsdk

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod

internal class BanksPaymentMethodCopier(private val method: PaymentMethod) :
    Function<List<Bank>, PaymentMethod> {
    /**
     * Copies the method with the new bank list.
     */
    override fun apply(banks: List<Bank>): PaymentMethod = method.copy(banks = banks)
}
