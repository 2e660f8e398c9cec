/*
 * Lists merchant token support modes. Gson maps the string codes "0" to "2" onto them, matching
 * each value.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.SerializedName

enum class MerchantTokenType(val value: Int) {
    @SerializedName("0")
    TOKEN_NOT_SUPPORT(0),

    @SerializedName("1")
    IN_LOCAL_SIDE(1),

    @SerializedName("2")
    IN_CLIENT_SIDE(2),
}
