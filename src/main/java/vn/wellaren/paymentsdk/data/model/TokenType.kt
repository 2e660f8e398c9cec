package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable

import androidx.annotation.Keep
import androidx.annotation.StringRes

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
enum class TokenType(
    val value: Int,
    @StringRes val stringResId: Int
) : Parcelable {
    /**
     * Gson maps the JSON strings "1" and "2" to these constants.
     */
    @SerializedName("1")
    DOMESTIC_CARD(1, 1),

    @SerializedName("2")
    CREDIT_CARD(2, 2)
}
