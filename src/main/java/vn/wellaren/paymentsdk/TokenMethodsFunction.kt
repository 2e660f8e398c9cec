/*
 * Checks the emitted method list, then requests banks and saved tokens together and combines them
 * with TokenWrapperCombiner. A failed check returns an error Single instead of throwing. That
 * error carries the InvalidParameterException which TokenListErrorConsumer reports as status
 * 10001.
 */
package vn.wellaren.paymentsdk

import app.TokenWrapperCombiner
import io.reactivex.Single
import io.reactivex.functions.Function
import java.security.InvalidParameterException
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentOption

/**
 * Turns the loaded payment method list into banks and the user's saved tokens, fetched together
 * and combined.
 */
class TokenMethodsFunction(val option: PaymentOption) : Function<Any, Single<*>> {

  @Throws(Exception::class)
  override fun apply(o: Any): Single<*> {
    val methods = o as List<PaymentMethod>
    val userId = option.userId

    // Both a method list and a user id are needed, otherwise the tokens cannot be looked up.
    val valid = methods.isNotEmpty() && userId.isNotEmpty()
    if (!valid) {
      return Single.error<Any>(InvalidParameterException())
    }

    // type 4 is the token payment method
    val tokenMethod = methods.firstOrNull { it.type == 4 }
    val token = WellarenPaymentSDK.instance.getAuthToken(tokenMethod)
    // The token is read before the null check, so getAuthToken receives null when no method has
    // type 4.
    if (tokenMethod == null || token.isNullOrEmpty()) {
      // An empty token string fails the same way as a missing token method.
      return Single.error<Any>(InvalidParameterException())
    }

    // The bank request uses the token method plus the option's item code, transaction type value
    // and bank code.
    val bankSource = WellarenPaymentSDK.instance.getBanks(tokenMethod, option.itemCode,
      option.transactionType.value, option.bankCode)
    // The token request gets the whole method list, not just the token method.
    val tokenSource = WellarenPaymentSDK.instance.interactor.fetchPaymentTokens(userId, token, methods)

    // zip emits only after both requests succeed; an error from either fails the whole result.
    return Single.zip(bankSource, tokenSource, TokenWrapperCombiner)
  }
}
