/*
 * Holds a saved payment token as read from JSON by Gson, and Parcelize lets it pass between
 * Android components. It also derives a card type and a masked card number for display.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable
import app.payment.ui.snackbar.CardNumberUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PaymentToken(
    @Expose
    @SerializedName("BankCode")
    val bankCode: String? = null,
    @Expose
    @SerializedName("BankHolder")
    val bankHolder: String? = null,
    @Expose
    @SerializedName("BankNumber")
    val bankNumber: String? = null,
    @Expose
    @SerializedName("PaymentTokenID")
    val paymentTokenId: String? = null,
    @Expose
    @SerializedName("RequireCVV")
    val requireCvv: Boolean = false,
    @Expose
    @SerializedName("Status")
    val status: Int? = null,
    @Expose
    @SerializedName("Type")
    val tokenType: TokenType? = null,
    @Expose
    @SerializedName("LogoUrl")
    val logoUrl: String = "",
    val bank: Bank? = null,
    val isInternal: Boolean = false
) : Parcelable {
    // The first two token types map to card types 0 and 1; anything else is unknown.
    val cardType: Int
        get() {
            // The result depends on the declaration order of TokenType, so reordering its
            // constants changes it. A null type yields -1.
            return when (tokenType?.ordinal) {
                0 -> 0
                1 -> 1
                else -> -1
            }
        }

    val maskedCardNumber: String
        get() {
            // A null bank number is masked as an empty string rather than failing.
            return CardNumberUtils.maskCardNumber(bankNumber ?: "", "*")
        }
}
