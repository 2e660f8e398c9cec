/*
 * Adds the user's saved payment tokens to a payment-method list when a token method, a user id and
 * an auth token are all present. Otherwise the list passes through unchanged. An empty list fails
 * with InvalidParameterException.
 */
package vn.wellaren.paymentsdk

import app.TokenReplacer
import io.reactivex.Single
import io.reactivex.functions.Function
import java.security.InvalidParameterException
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentOption

class MethodsWithTokenFunction(val option: PaymentOption) : Function<Any, Single<*>> {

  @Throws(Exception::class)
  override fun apply(o: Any): Single<*> {
    val methods = o as List<PaymentMethod>
    if (methods.isEmpty()) {
      return Single.error<Any>(InvalidParameterException())
    }

    // type 4 is the token payment method
    val tokenMethod = methods.firstOrNull { it.type == 4 }
    val userId = option.userId
    val token = WellarenPaymentSDK.instance.getAuthToken(tokenMethod).orEmpty()
    // If any piece is missing, the fetch is skipped and the original list is emitted. For example,
    // an empty user id with a valid token still returns the methods as given.
    if (tokenMethod != null && userId.isNotEmpty() && token.isNotEmpty()) {
      val source = WellarenPaymentSDK.instance.interactor.fetchPaymentTokens(userId, token, methods)
      return source.map(TokenReplacer(this, methods, tokenMethod, token))
    }

    return Single.just(methods)
  }
}
