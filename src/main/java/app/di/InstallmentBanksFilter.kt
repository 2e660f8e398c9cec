/*
 * Runs the installment amount check over a bank list only when the transformer's method is an
 * installment; for other methods the list comes back untouched.
 */
package app.di

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod

class InstallmentBanksFilter(
    val transformer: InstallmentBanksTransformer
) : Function<List<Bank>, Single<List<Bank>>> {
    override fun apply(list: List<Bank>): Single<List<Bank>> {
        return if (transformer.method is PaymentMethod.Installment) {
            // Each bank goes through BankInstallmentValidator, which reads the method and amount
            // back through this filter; toList needs a positive capacity hint, so an empty list
            // uses 1 and still emits an empty list.
            Observable.fromIterable(list)
                .map(BankInstallmentValidator(this))
                .toList(maxOf(list.size, 1))
        } else {
            Single.just(list)
        }
    }
}
