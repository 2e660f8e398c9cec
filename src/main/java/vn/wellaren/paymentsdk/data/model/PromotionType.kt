/*
 * Gson encodes these constants as the strings "1" and "2", not by name.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.SerializedName

enum class PromotionType {
    @SerializedName("1")
    LANDING_PAGE,
    @SerializedName("2")
    CONFIRM_PAGE
}
