/*
 * Built for one token load with the full method list and its token method. Apply puts the loaded
 * tokens and a fresh TokenizationInfo into that single entry and returns the new list.
 */
package vn.wellaren.paymentsdk

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.TokenizationInfo

/**
 * Returns a copy of the list with the given token method replaced by one holding the loaded
 * tokens.
 */
class TokenMethodsMerger(val methods: List<PaymentMethod>,
                              val method: PaymentMethod,
                              val option: PaymentOption,
                              val tokenType: String) : Function<List<PaymentToken>, List<PaymentMethod>> {

  @Throws(Exception::class)
  override fun apply(tokens: List<PaymentToken>): List<PaymentMethod> {
    // Each apply starts from a new copy of methods, so this code leaves the constructor's list
    // unchanged and repeated calls don't build on each other.
    val paymentMethods = methods.toMutableList()
    // If method is not in the list, indexOf returns -1 and the access below throws.
    val index = paymentMethods.indexOf(method)
    // Throws ClassCastException if the matched entry is not a Token.
    val tokenMethod = paymentMethods[index] as PaymentMethod.Token
    val userId = option.userId
    val merchantId = WellarenPaymentSDK.instance.wellarenMerchant.merchantId
    // With an empty token list, paymentTokenId is null.
    val paymentToken = tokens.firstOrNull()

    // Example: tokens [a, b] are both stored in paymentTokens, while tokenInfo takes a's
    // paymentTokenId.
    paymentMethods[index] =  tokenMethod.copy(paymentTokens = tokens, tokenInfo =  TokenizationInfo.create(tokenType,
      paymentTokenId = paymentToken?.paymentTokenId,
      userId = userId, merchantId = merchantId))

    return paymentMethods
  }
}
