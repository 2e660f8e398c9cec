/*
 * Gson encodes STRING as "1" and LINK as "2", not by name.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.SerializedName

enum class QrFormatType {
    @SerializedName("1")
    STRING,
    @SerializedName("2")
    LINK
}
