/*
 * Holds what a payment has gathered as one Parcelable value: the chosen method, the pre-order
 * answer, the bank fee, the card, the customer contact and the tokenization info.
 */
package app

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.CardInfo
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.CustomerContact
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.TokenizationInfo

@Parcelize
data class FullPaymentDetails(
    val method: PaymentMethod,
    val preOrderResponse: CreatePreOrderResponse,
    val bankFee: BankFee,
    val cardInfo: CardInfo,
    val contactInfo: CustomerContact,
    val tokenizationInfo: TokenizationInfo
) : Parcelable
