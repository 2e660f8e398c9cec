/*
 * Plugs into a Single chain, mapping each emitted payment model to its filtered payment-method
 * list through PaymentMethodMapper.
 */
package app.di

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentModel

class PaymentMethodTransformer(val allowedMethods: List<PaymentMethod>) : SingleTransformer<PaymentModel, List<PaymentMethod>> {

    /**
     * Subscription, and with it the upstream and mapping work, runs on the computation scheduler.
     */
    override fun apply(upstream: Single<PaymentModel>): SingleSource<List<PaymentMethod>> =
            upstream.flatMap(PaymentMethodMapper(this))
                    .subscribeOn(Schedulers.computation())
}
