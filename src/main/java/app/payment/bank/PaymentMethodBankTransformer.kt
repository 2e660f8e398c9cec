/*
 * Passes a bank list source through InstallmentBankFilter, which reads this transformer's
 * paymentMethod and amount; subscribeOn moves the subscription and the filtering onto the
 * computation scheduler.
 */
package app.payment.bank

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod

internal class PaymentMethodBankTransformer(val paymentMethod: PaymentMethod, val amount: Double?) : SingleTransformer<List<Bank>, List<Bank>> {

    override fun apply(upstream: Single<List<Bank>>): SingleSource<List<Bank>> {
        return upstream.flatMap(InstallmentBankFilter(this))
                .subscribeOn(Schedulers.computation())
    }
}
