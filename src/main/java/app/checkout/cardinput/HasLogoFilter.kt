/*
 * Keeps only banks whose logo URL is non-empty, so BankListLoader requests logos just for those
 * banks.
 */
package app.checkout.cardinput

import io.reactivex.functions.Predicate
import vn.wellaren.paymentsdk.data.model.Bank

class HasLogoFilter<T>: Predicate<Bank> {

    override fun test(t: Bank): Boolean {
        return t.logoUrl.isNotEmpty()
    }

    companion object {
        val instance = HasLogoFilter<Any>()
    }
}
