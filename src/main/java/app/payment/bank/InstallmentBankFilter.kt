/*
 * For installment methods, runs every bank through InstallmentBankUpdater to set its
 * amount-validity flags, reading the method and amount from the owning
 * PaymentMethodBankTransformer; other methods get the list back unchanged.
 */
package app.payment.bank

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod

internal class InstallmentBankFilter(val transformer: PaymentMethodBankTransformer) : Function<List<Bank>, SingleSource<List<Bank>>> {

    override fun apply(banks: List<Bank>): SingleSource<List<Bank>> {
        val paymentMethod = transformer.paymentMethod
        return if (paymentMethod is PaymentMethod.Installment) {
            Observable.fromIterable(banks)
                    .map(InstallmentBankUpdater(this))
                    .toList(maxOf(banks.size, 1))
        } else {
            Single.just(banks)
        }
    }
}
