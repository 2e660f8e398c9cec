/*
 * Needs the type-4 token method, a user id and an auth token. It fetches the user's payment
 * tokens, then continues through PreOrderBankFetcher, which receives this function, the methods
 * and the token.
 */
package vn.wellaren.paymentsdk

import app.PreOrderBankFetcher
import io.reactivex.Single
import io.reactivex.functions.Function
import java.security.InvalidParameterException
import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.data.model.TokenWrapper

class TokenizedPaymentFunction(val option: PaymentOption,
                               val tokenWrapper: TokenWrapper,
                               val order: Order) : Function<Any, Single<*>> {

  @Throws(Exception::class)
  override fun apply(o: Any): Single<*> {
    val methods = o as List<PaymentMethod>
    val userId = option.userId
    // type 4 is the token payment method
    val tokenMethod = methods.firstOrNull { it.type == 4 }
    val token = WellarenPaymentSDK.instance.getAuthToken(tokenMethod).orEmpty()

    // Unlike the list-enrichment path, a missing piece here fails the Single with
    // InvalidParameterException rather than passing the list on. An empty list also lands here,
    // because it has no type-4 method.
    if (tokenMethod == null || userId.isEmpty() || token.isEmpty()) {
      return Single.error<Any>(InvalidParameterException())
    }

    val source = WellarenPaymentSDK.instance.interactor.fetchPaymentTokens(userId, token, methods)
    return source.flatMap(PreOrderBankFetcher(this, methods, token))
  }
}
