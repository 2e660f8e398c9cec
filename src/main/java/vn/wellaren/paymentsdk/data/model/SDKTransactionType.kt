/*
 * Lists the transaction kinds, each with an int code and a service name; SerializedName makes Gson
 * read and write each constant as its code in string form.
 */
package vn.wellaren.paymentsdk.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class SDKTransactionType(val value: Int, val service: String) {
    @SerializedName(value = "0")
    ECOMMERCE(0, ""),
    @SerializedName(value = "1")
    PAYBILL(1, "paybill"),
    @SerializedName(value = "2")
    TOPUP(2, "topup"),
    @SerializedName(value = "3")
    PAYCODE(3, "paycode"),
    @SerializedName(value = "4")
    TICKET(4, "ticket"),
    @SerializedName(value = "-1")
    UNKNOWN(-1, "unknown");
}
