/*
 * Describes the fees attached to a payment as read from JSON; each property maps to a capitalised
 * key through SerializedName, and every one is nullable with a null default, so any missing key
 * leaves null.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FeeInfo(
    @Expose
    @SerializedName("DepositFee")
    val depositFee: Double? = null,
    @Expose
    @SerializedName("PartnerFee")
    val partnerFee: Double? = null,
    @Expose
    @SerializedName("PartnerFeeFormular")
    val partnerFeeFormula: String? = null,
    @Expose
    @SerializedName("InstallmentFeeInfo")
    val installmentFeeInfo: InstallmentFeeInfo? = null,
    @Expose
    @SerializedName("OnUsBankCode")
    val onUsBankCode: String? = null,
    @Expose
    @SerializedName("FeeInfoEx")
    val feeInfoEx: Map<String, String>? = null
)
