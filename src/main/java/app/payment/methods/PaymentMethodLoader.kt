/*
 * Filters the fetched payment methods against the configured payment option and holds the image
 * service that the logo pipeline reads. loadMethodImages pairs each item with its position, groups
 * them in tens, releases one group per timer tick and loads each logo.
 */
package app.payment.methods

import app.api.PaymentApi
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import vn.wellaren.core.service.ImageService
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentOption

class PaymentMethodLoader(
    val imageService: ImageService,
    val paymentOption: PaymentOption,
    val paymentRepo: PaymentApi
) {
    fun filterMethods(paymentMethods: List<PaymentMethod>): List<PaymentMethod> {
        val tokenSources = paymentMethods.firstOrNull { it is PaymentMethod.Token }
            ?.let { it as PaymentMethod.Token }
        if (tokenSources == null) {
            return paymentMethods
        } else {
            val bankCodes = tokenSources.banks.map { it.bankCode }
            val paymentTokens = tokenSources.paymentTokens.filter { bankCodes.contains(it.bankCode) }
            val filteredPaymentTokens = paymentTokens.filter { matchesBankCode(it.bankCode) }
            // No token left after both filters removes the Token method entirely.
            return if (filteredPaymentTokens.isEmpty()) {
                paymentMethods.filter {
                    it !is PaymentMethod.Token
                }
            } else {
                // Replaces the Token entry at its own position so the method order is kept.
                paymentMethods.toMutableList().apply {
                    set(indexOf(tokenSources), tokenSources.copy(paymentTokens = filteredPaymentTokens))
                }
            }
        }
    }

    /**
     * An empty option bank code accepts any token; otherwise the codes are compared ignoring case.
     */
    fun matchesBankCode(bankCode: String?) = if (paymentOption.bankCode.isEmpty())
        true else bankCode.equals(paymentOption.bankCode, true)
}

fun loadMethodImages(loader: PaymentMethodLoader, index: Int, list: List<Any>): Observable<Any> {
    return Observable.fromIterable(list)
        .zipWith(Observable.range(0, list.size), PairZipper)
        .buffer(10)
        .zipWith(Observable.interval(500, TimeUnit.MILLISECONDS),
            FirstListSelector)
        .flatMap(
            BufferFlattener(
                loader,
                index
            )
        )
}
