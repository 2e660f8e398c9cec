/*
 * Card token kinds that Gson maps from the JSON strings "1" and "2". Each kind also carries its
 * numeric value and a display string resource.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable

import androidx.annotation.Keep
import androidx.annotation.StringRes

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize
import vn.wellaren.paymentsdk.R

@Keep
@Parcelize
enum class TokenType(
    val value: Int,
    @StringRes val stringResId: Int
) : Parcelable {
    @SerializedName("1")
    DOMESTIC_CARD(1, R.string.text_method_domestic_card),

    @SerializedName("2")
    CREDIT_CARD(2, R.string.text_method_international_card)
}
