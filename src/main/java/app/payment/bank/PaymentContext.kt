/*
 * Bundles the API, payment option, preferences and image service that the mappers and transformers
 * here read, and provides the internal-card check used when tokens are enriched with their bank.
 */
package app.payment.bank

import app.api.PaymentApi
import app.payment.prefs.PaymentPreference
import app.payment.ui.snackbar.CardNumberUtils
import vn.wellaren.core.service.ImageService
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.data.model.PaymentToken

class PaymentContext(
        val repository: PaymentApi,
        val paymentOption: PaymentOption,
        val paymentPreferences: PaymentPreference,
        val imageService: ImageService
) {
    companion object {
        // A token is internal only when its bank is internal and the card setting matching its number is internal too.
        @JvmStatic
        fun isInternalCard(context: PaymentContext, token: PaymentToken, bank: Bank?): Boolean {
            if (bank != null && bank.isInternal) {
                val bankNumber = token.bankNumber
                // The first card setting whose identification number matches the token's bank
                // number decides; no card settings, no match, or a null or non-internal bank all
                // give false.
                val cardSetting = bank.cardSettings?.find { with(CardNumberUtils) { it.matchesIdentificationNumber(bankNumber) } }
                return cardSetting?.isInternal == true
            }
            return false
        }
    }
}
