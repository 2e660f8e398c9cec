/*
 * Gson request body carrying order info, a checksum and promotion type values under the keys in
 * @SerializedName; the fields are private, so Kotlin code sets them only through the constructor.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PromotionSettingRequest(
        @Expose
        @SerializedName("OrderInfo")
        private val orderInfo: String? = null,
        @Expose
        @SerializedName("CheckSum")
        private val checkSum: String? = null,
        @Expose
        @SerializedName("PromotionType")
        private val promotionType: PromotionType? = null,
        @Expose
        @SerializedName("PromotionExtraType")
        private val promotionExtraType: PromotionExtraType? = null
) : BasePaymentRequest()
