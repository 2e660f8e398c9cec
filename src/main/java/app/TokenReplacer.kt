/*
 * Rebuilds the method list so the selected token method carries freshly fetched tokens and
 * tokenization info built from the request and merchant.
 */
package app

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.MethodsWithTokenFunction
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.TokenizationInfo

internal class TokenReplacer(
    private val request: MethodsWithTokenFunction,
    private val methods: List<PaymentMethod>,
    private val method: PaymentMethod,
    private val tokenType: String
) : Function<List<PaymentToken>, List<PaymentMethod>> {

    override fun apply(tokens: List<PaymentToken>): List<PaymentMethod> {
        // Replace the selected token method with a copy holding the fetched tokens
        val filteredMethods = methods.toMutableList()
        // The method must be present in methods and be a Token; otherwise the index of -1 or the
        // cast throws.
        val methodIdx = filteredMethods.indexOf(method)
        val oldTokenWrapper = filteredMethods[methodIdx] as PaymentMethod.Token
        val userId = this.request.option.userId
        val merchantId = WellarenPaymentSDK.getInstance().wellarenMerchant.merchantId
        // Only the first token's id goes into the tokenization info; with no tokens it is null.
        val paymentTokenId = tokens.firstOrNull()?.paymentTokenId
        filteredMethods[methodIdx] = oldTokenWrapper.copy(
            paymentTokens = tokens,
            tokenInfo =
            TokenizationInfo.create(
                authToken = tokenType,
                paymentTokenId = paymentTokenId,
                userId = userId,
                merchantId = merchantId
            )
        )
        // Returns a new list in the original order; the list held by this function is left
        // unchanged.
        return filteredMethods
    }

}
