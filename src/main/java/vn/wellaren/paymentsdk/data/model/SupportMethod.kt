/*
 * Holds one payment method read from JSON keys such as "Id" and "MaxPayment", and is Parcelable so
 * it can be passed between Android components. The name and description each carry Vietnamese and
 * English text, and the localized getters pick one using the language set in the SDK's payment
 * options.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import vn.wellaren.model.Language
import vn.wellaren.paymentsdk.WellarenPaymentSDK

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * The unset markers are Int.MIN_VALUE for the id, 0.0 for both limits and empty strings for the
 * ban lists.
 */
@Parcelize
data class SupportMethod(
    @Expose @SerializedName("Id") val methodId: Int = Int.MIN_VALUE,
    @Expose @SerializedName("Name") val methodName: Content? = null,
    @Expose @SerializedName("Description") val methodDescription: Content? = null,
    @Expose @SerializedName("Type") val methodType: PaymentType? = null,
    @Expose @SerializedName("MaxPayment") val maxPayment: Double = .0,
    @Expose @SerializedName("MinPayment") val minPayment: Double = .0,
    @Expose @SerializedName("BanSupportedAccount") val banSupportedAccount: String = "",
    @Expose @SerializedName("BanSupportedCard") val banSupportedCard: String = "",
    @Expose @SerializedName("BanSupportedLink") val banSupportedLink: String = "",
    @Expose @SerializedName("OffPaymentResult") val disabledPaymentResult: Boolean = false,
    @Expose @SerializedName("IsSupportToken") val isSupportedToken: Boolean = false,
    @Expose @SerializedName("IconUrl") val iconUrl: String? = null,
    @Expose @SerializedName("MerchantTokenType") val merchantTokenType: MerchantTokenType? = null
) : Parcelable {

    /**
     * The language is read on first use and then cached for this instance. A later change to the
     * payment options is not picked up, and the SDK instance must exist before the first localized
     * lookup. It is not a constructor property, so it is not parceled and is read again after
     * unparceling.
     */
    private val language: Language by lazy {
        WellarenPaymentSDK.getInstance().paymentOption.language
    }

    /**
     * Every language other than VIETNAMESE falls back to English. A missing Content or missing
     * text yields "".
     */
    val localizedDescription get() = when (language) {
        Language.VIETNAMESE -> methodDescription?.contentVi ?: ""
        else -> methodDescription?.contentEn ?: ""
    }

    /**
     * The same rule as the description applies: with VIETNAMESE and a null methodName, the result
     * is "".
     */
    val localizedName get() = when (language) {
        Language.VIETNAMESE -> methodName?.contentVi ?: ""
        else -> methodName?.contentEn ?: ""
    }
}
