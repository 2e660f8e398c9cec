/*
 * Holds the token data for a tokenized payment as a Gson-mapped, Parcelable value, so a parsed
 * response can travel through Intents or Bundles. Every field is nullable and defaults to null, so
 * JSON keys that are absent stay null.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TokenizationInfo(
    @Expose @SerializedName("AuthToken") val authToken: String? = null,
    @Expose @SerializedName("AuthTokenTemp") val authTokenTemp: String? = null,
    @Expose @SerializedName("PaymentTokenID") val paymentTokenId: String? = null,
    @Expose @SerializedName("UserID") val userId: String? = null,
    @Expose @SerializedName("MerchantID") val merchantId: String? = null,
    @Expose @SerializedName("Type") val tokenType: TokenType? = null
) : Parcelable {
    companion object {
        /**
         * Passes each argument positionally to the constructor in declared order, with no checks;
         * any omitted argument stays null.
         */
        fun create(
            authToken: String? = null,
            authTokenTemp: String? = null,
            paymentTokenId: String? = null,
            userId: String? = null,
            merchantId: String? = null,
            tokenType: TokenType? = null
        ): TokenizationInfo {
            return TokenizationInfo(
                authToken,
                authTokenTemp,
                paymentTokenId,
                userId,
                merchantId,
                tokenType
            )
        }
    }
}
