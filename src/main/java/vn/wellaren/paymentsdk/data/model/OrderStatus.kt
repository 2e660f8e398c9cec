/*
 * Lists order outcomes that Gson reads from numeric strings.
 */
package vn.wellaren.paymentsdk.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keeps the constant names from being renamed, since Gson looks them up by name.
 */
@Keep
enum class OrderStatus(val code: Int) {
    @SerializedName("1")
    SUCCESS(1),

    @SerializedName("2")
    UNKNOWN(2),

    @SerializedName("3")
    FAILURE(3),

    @SerializedName("4")
    PROCESSING(4),

    @SerializedName("5")
    SUCCESS_INSUFFICIENT(5),

    @SerializedName("6")
    SUCCESS_EXTRA(6)
}
