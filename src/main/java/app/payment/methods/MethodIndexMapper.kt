/*
 * Picks the image list for the payment method at a given index and starts its logo loading:
 * tokens, supported apps, or banks for every other method type.
 */
package app.payment.methods

import io.reactivex.Observable
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.PaymentMethod

class MethodIndexMapper(
    val loader: PaymentMethodLoader,
    val methods: List<PaymentMethod>
) : Function<Int, Observable<Any>> {
    override fun apply(methodIndex: Int): Observable<Any> {
        // Indexing throws if methodIndex is outside the methods list.
        return when (val paymentMethod = methods[methodIndex]) {
            is PaymentMethod.Token ->
                loadMethodImages(loader, methodIndex, paymentMethod.paymentTokens)
            is PaymentMethod.AppToApp ->
                loadMethodImages(loader, methodIndex, paymentMethod.supportedApps)
            else ->
                loadMethodImages(loader, methodIndex, paymentMethod.banks)
        }
    }
}
