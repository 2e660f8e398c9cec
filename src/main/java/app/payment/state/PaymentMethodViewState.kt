/*
 * Holds the screen state for choosing a payment method, and builds the card and tokenization
 * records for the saved token chosen there. currentMethod is an index into paymentMethods, and
 * getCurrentPaymentMethod resolves it. createTokenizationInfo uses that resolved method to pick
 * the auth token, and reads user and merchant ids from the SDK instance.
 */
package app.payment.state

import android.graphics.Bitmap
import android.util.SparseArray

import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.CardInfo
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentSystemsInfo
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.TokenizationInfo

/**
 * imageArray maps a method's type to its bitmaps. paymentToken, bank and tokenCvv describe the
 * saved card chosen for the current method.
 */
data class PaymentMethodViewState(
  val currentMethod: Int = PaymentMethod.Unknown().value,
  val paymentMethods: List<PaymentMethod> = ArrayList(),
  val order: Order? = null,
  val createPreOrderResponse: CreatePreOrderResponse? = null,
  val imageArray: SparseArray<List<Bitmap?>> = SparseArray(),
  val qrPaymentSystems: List<PaymentSystemsInfo> = emptyList(),

  val paymentToken: PaymentToken? = null,
  val bank: Bank? = null,
  val tokenCvv: String = ""
) {
  companion object {
    val EMPTY = PaymentMethodViewState()
  }

  fun getCurrentPaymentMethod(): PaymentMethod {
    val size = paymentMethods.size
    // An index below zero or past the end falls back to Unknown instead of throwing. This includes
    // -1 from a failed indexOf.
    return if (currentMethod >= 0 && size > currentMethod) {
      paymentMethods[currentMethod]
    } else PaymentMethod.Unknown()

  }

  /**
   * Missing token fields become empty strings and card type -1, so a card info can be built before
   * any token is set.
   */
  fun buildCardInfo(): CardInfo {
    return CardInfo.Builder()
      .cardHolderName(paymentToken?.bankHolder ?: "")
      .cardType(paymentToken?.cardType ?: -1)
      .cardNumber(paymentToken?.bankNumber ?: "")
      .bankCode(paymentToken?.bankCode ?: "")
      .cvv(tokenCvv)
      .build()
  }

  fun createTokenizationInfo(): TokenizationInfo {
    return TokenizationInfo.create(
      userId = WellarenPaymentSDK.instance.paymentOption.userId,
      merchantId = WellarenPaymentSDK.instance.wellarenMerchant.merchantId,
      authToken = WellarenPaymentSDK.instance.getAuthToken(getCurrentPaymentMethod()),
      paymentTokenId = paymentToken?.paymentTokenId,
      tokenType = paymentToken?.tokenType
    )
  }
}
