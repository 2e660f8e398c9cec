/*
 * Keeps only tokens whose bank code appears in the supported bank list and turns each into a
 * TokenWrapper.
 */
package app

import io.reactivex.functions.BiFunction
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.TokenWrapper

object TokenWrapperCombiner: BiFunction<List<Bank>, List<PaymentToken>, List<TokenWrapper>> {
    override fun apply(banks: List<Bank>, tokens: List<PaymentToken>): List<TokenWrapper> {
        // Collects the supported bank codes, printing each one before filtering.
        val bankCodes = banks.map { it.bankCode }
        bankCodes.forEach {
            println("Bank code = $it")
        }
        return tokens
            // Filter out tokens with bank code that is not in supported banks list
            .filter { bankCodes.contains(it.bankCode) }
            .toMutableList()
            .map {
                // Null bank code, bank number or token id become empty strings, while logoUrl
                // passes through as it is.
                TokenWrapper(
                    bankCode = it.bankCode ?: "",
                    bankNumber = it.bankNumber ?: "",
                    paymentTokenId = it.paymentTokenId ?: "",
                    logoUrl = it.logoUrl
                )
            }
    }
}
