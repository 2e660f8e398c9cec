/*
 * Promotion kind, which Gson reads from "0" for auto-apply or "1" for code input.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.SerializedName

enum class PromotionExtraType {
    @SerializedName("0")
    AUTO_APPLY,

    @SerializedName("1")
    INPUT_CODE;
}
