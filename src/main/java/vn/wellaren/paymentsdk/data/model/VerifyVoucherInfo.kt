/*
 * Maps a voucher verification response from JSON through Gson, with each property bound to the
 * capitalized key in its @SerializedName. All properties are nullable with null defaults, so a key
 * missing from the response leaves its property null instead of failing the parse.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VerifyVoucherInfo(
    @Expose @SerializedName("VoucherValue") val voucherValue: String? = null,
    @Expose @SerializedName("ExpiredDate") val expiredDate: String? = null,
    @Expose @SerializedName("Code") val code: String? = null,
    @Expose @SerializedName("Amount") val amount: Double? = null,
    @Expose @SerializedName("FullName") val fullName: String? = null,
    @Expose @SerializedName("ShortName") val shortName: String? = null,
    @Expose @SerializedName("Description") val description: String? = null,
    @Expose @SerializedName("IsEnable") val isEnable: Boolean? = null,
    @Expose @SerializedName("ItemName") val itemName: String? = null,
    @Expose @SerializedName("ItemCode") val itemCode: String? = null,
    @Expose @SerializedName("Type") val type: Int? = null,
    @Expose @SerializedName("Issuer") val issuer: String? = null,
    @Expose @SerializedName("Provider") val provider: String? = null,
    @Expose @SerializedName("VoucherExInfo") val voucherExInfo: Map<String, String>? = null
)
