/*
 * Sets isPromotion on banks for token and card methods from bankCodes in PromotionBankSets.
 */
package app.di

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank

class TokenBankEnableMapper(
    val holder: PromotionBankTransformer.PromotionBankSets
) : Function<Bank, Bank> {
    override fun apply(it: Bank): Bank {
        // An empty set flags every bank; otherwise, e.g. with codes {A, C}, bank A is flagged and
        // bank B is not.
        return if (holder.bankCodes.isEmpty()) {
            it.copy(isPromotion = true)
        } else {
            it.copy(isPromotion = holder.bankCodes.contains(it.bankCode))
        }
    }
}
