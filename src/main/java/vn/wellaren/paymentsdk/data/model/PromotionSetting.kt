/*
 * Gson model of one promotion, with its code, config name and rule details; each field is null
 * when its JSON key is missing.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PromotionSetting(
    @Expose @SerializedName("PromotionCode") val promotionCode: String? = null,
    @Expose @SerializedName("PromotionConfigName") val promotionConfigName: String? = null,
    @Expose @SerializedName("RulesDetail") val rulesDetail: List<PromotionSettingDetail>? = null
)
