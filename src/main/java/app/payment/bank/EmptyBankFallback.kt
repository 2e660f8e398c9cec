/*
 * Replaces any error with an empty bank list, so a failed fetch continues as having no banks.
 */
package app.payment.bank

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank

internal object EmptyBankFallback : Function<Throwable, List<Bank>> {

    override fun apply(it: Throwable): List<Bank> {
        return emptyList()
    }
}
