/*
 * Groups the pre-order answer, the payment token, the card, the tokenization info and the method
 * into one Parcelable value, so they travel together as one argument.
 */
package app

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import vn.wellaren.paymentsdk.data.model.CardInfo
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.TokenizationInfo

/**
 * No property is nullable or has a default, so all five must be given.
 */
@Parcelize
data class PaymentBundle(
    val preOrderResponse: CreatePreOrderResponse,
    val paymentToken: PaymentToken,
    val cardInfo: CardInfo,
    val tokenizationInfo: TokenizationInfo,
    val method: PaymentMethod
) : Parcelable
