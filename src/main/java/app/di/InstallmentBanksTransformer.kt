/*
 * Holds the payment method and amount for one bank request and plugs the installment check into a
 * Single of banks; the filter and validator read both values back from here.
 */
package app.di

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod

class InstallmentBanksTransformer(
    val method: PaymentMethod,
    val amount: Double?
) : SingleTransformer<List<Bank>, List<Bank>> {
    override fun apply(it: Single<List<Bank>>): SingleSource<List<Bank>> {
        // subscribeOn moves the subscription to the upstream Single, and with it the per-bank
        // mapping, onto the computation scheduler.
        return it.flatMap(InstallmentBanksFilter(this))
            .subscribeOn(Schedulers.computation())
    }
}
