/*
 * Turns a payment model's server-supplied support methods into a list of payment methods,
 * optionally narrowed to the transformer's allowed list; each entry keeps its source support
 * method.
 */
package app.di

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentModel

class PaymentMethodMapper(val transformer: PaymentMethodTransformer) : Function<PaymentModel, Single<List<PaymentMethod>>> {
    override fun apply(paymentModel: PaymentModel): Single<List<PaymentMethod>> =
            if (transformer.allowedMethods.isEmpty()) {
                Single.just(paymentModel.supportMethods?.map { PaymentMethod.from(it.methodId).copy(supportedMethod = it) }?.filter { it != PaymentMethod.Unknown() } ?: emptyList())
            } else {
                Observable.fromIterable(paymentModel.supportMethods ?: emptyList())
                        .map(SupportMethodMapper)
                        // keep only server methods that are also in the allowed list
                        .filter {
                            transformer.allowedMethods.find { transformerMethod ->
                                transformerMethod.value == it.value
                            } != null && it != PaymentMethod.Unknown()
                        }
                        .toList(transformer.allowedMethods.size)
                        .onErrorReturn {
                            emptyList()
                        }
            }
}
