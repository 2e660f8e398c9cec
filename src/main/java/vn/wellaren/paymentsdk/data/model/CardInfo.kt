/*
 * Holds payment card details that Gson reads and writes under fixed JSON keys and that Android
 * passes between components as a Parcelable. The nested Builder is immutable: each setter returns
 * a new copy, and build() is the single step that produces a CardInfo. build() encrypts the card
 * number and CVV through the SDK's encryption service. It also takes the masked number and prefix
 * from the plain number. The last three properties have no @Expose, so a Gson instance set to
 * exclude fields without that annotation skips them.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import app.payment.ui.snackbar.CardNumberUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import vn.wellaren.core.service.EncryptionService
import vn.wellaren.paymentsdk.WellarenPaymentSDK

@Parcelize
data class CardInfo(
    @SerializedName("AuthMethod")
    @Expose
    val authMethod: String = "",

    @SerializedName("BankCode")
    @Expose
    val bankCode: String = "",

    @SerializedName("CardHolderName")
    @Expose
    val cardHolderName: String = "",

    @SerializedName("CardNumber")
    @Expose
    val cardNumber: String = "",

    @SerializedName("CardType")
    @Expose
    val cardType: Int = Int.MIN_VALUE,

    @SerializedName("Cvv")
    @Expose
    val cvv: String = "",

    @SerializedName("ExpirationDate")
    @Expose
    val expirationDate: String = "",

    @SerializedName("IssuanceDate")
    @Expose
    val issuanceDate: String = "",

    @SerializedName("IsSaveCard")
    @Expose
    val requireSaveCard: Boolean = false,

    @SerializedName("CardCode")
    @Expose
    val cardCode: String = "",

    @SerializedName("BankID")
    @Expose
    val bankId: Long = 0,

    @SerializedName("OnUsBankCode")
    @Expose
    val onUsBankCode: String? = "",

    // Not exposed to Gson
    val period: Int = 0,
    val maskedCardNumber: String = "",
    val cardPrefix: String = ""
) : Parcelable {

    /**
     * Each setter returns a fresh Builder through the data class copy, so callers must chain the
     * calls or keep each result. Discarding a returned builder loses that value. onUsBankCode
     * cannot be set here, so every built CardInfo keeps its default.
     */
    @Keep
    data class Builder(
        private val authMethod: String = "",
        private val bankCode: String = "",
        private val cardHolderName: String = "",
        private val cardNumber: String = "",
        private val cardType: Int = Int.MIN_VALUE,
        private val cvv: String = "",
        private val expirationDate: String = "",
        private val issuanceDate: String = "",
        private val requireSaveCard: Boolean = false,
        private val cardCode: String = "",
        private val bankId: Long = 0,
        private val period: Int = 0
    ) {
        /**
         * The service is looked up on the first build() of this instance, not when the builder is
         * created, so the SDK core component must be ready by then.
         */
        private val encryptionService: EncryptionService by lazy { WellarenPaymentSDK.coreComponent.encryptionService }

        fun authMethod(authMethod: String) = copy(authMethod = authMethod)

        fun bankCode(bankCode: String) = copy(bankCode = bankCode)

        fun cardHolderName(cardHolderName: String) = copy(cardHolderName = cardHolderName)

        fun cardNumber(cardNumber: String) = copy(cardNumber = cardNumber)

        fun cardType(cardType: Int) = copy(cardType = cardType)

        fun cvv(cvv: String) = copy(cvv = cvv)

        fun expirationDate(expirationDate: String) = copy(expirationDate = expirationDate)

        fun issuanceDate(issuanceDate: String) = copy(issuanceDate = issuanceDate)

        fun requireSaveCard(requireSaveCard: Boolean) = copy(requireSaveCard = requireSaveCard)

        fun cardCode(cardCode: String) = copy(cardCode = cardCode)

        fun bankId(bankId: Long) = copy(bankId = bankId)

        fun period(period: Int) = copy(period = period)

        /**
         * The card number is always passed to encrypt, even when empty, but an empty CVV stays
         * empty. The mask and prefix use the plain number: "4111111111111111" gives prefix
         * "41111111", while a six-digit number is kept whole.
         */
        fun build() = CardInfo(
            authMethod = authMethod,
            bankCode = bankCode,
            cardHolderName = cardHolderName,
            cardNumber = encryptionService.encrypt(cardNumber),
            cardType = cardType,
            cvv = if (cvv.isNotEmpty()) encryptionService.encrypt(cvv) else "",
            expirationDate = expirationDate,
            issuanceDate = issuanceDate,
            requireSaveCard = requireSaveCard,
            bankId = bankId,
            cardCode = cardCode,
            period = period,
            maskedCardNumber = CardNumberUtils.maskCardNumber(cardNumber, "*"),
            cardPrefix = if (!TextUtils.isEmpty(cardNumber) && cardNumber.length >= 8) cardNumber.substring(
                0,
                8
            ) else cardNumber
        )
    }
}
