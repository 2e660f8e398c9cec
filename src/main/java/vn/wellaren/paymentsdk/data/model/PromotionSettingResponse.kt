/*
 * Gson-read reply pairing a PromotionSetting with a PromotionType; either stays null when its key
 * is absent.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PromotionSettingResponse(
        @Expose
        @SerializedName("Promotions")
        val promotions: PromotionSetting? = null,
        @Expose
        @SerializedName("PromotionType")
        val promotionType: PromotionType? = null
)
