/*
 * Sets isPromotion on installment banks from the installment code set in PromotionBankSets.
 */
package app.di

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank

class InstallmentBankEnableMapper(
    val holder: PromotionBankTransformer.PromotionBankSets
) : Function<Bank, Bank> {
    override fun apply(it: Bank): Bank {
        // An empty set flags every bank; otherwise, e.g. with codes {A}, bank A is flagged and
        // bank B is not.
        return if (holder.installmentBankCodes.isEmpty()) {
            it.copy(isPromotion = true)
        } else {
            it.copy(isPromotion = holder.installmentBankCodes.contains(it.bankCode))
        }
    }
}
