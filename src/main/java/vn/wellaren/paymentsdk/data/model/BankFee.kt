/*
 * Holds one bank's fee data as parsed from JSON through Gson field names and passed between
 * Android components as a Parcelable. getFeeInfo copies the fee-related fields into a separate
 * FeeInfo value.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BankFee(
    @Expose
    @SerializedName("BankCode")
    val bankCode: String = "",

    @Expose
    @SerializedName("BankFee")
    val bankFee: Double = 0.0,

    @Expose
    @SerializedName("BankName")
    val bankName: String = "",

    @Expose
    @SerializedName("FeeTotal")
    val feeTotal: Double = 0.0,

    @Expose
    @SerializedName("FeeTotalFormular")
    val feeTotalFormula: String = "",

    @Expose
    @SerializedName("PartnerFeeFormular")
    val partnerFeeFormula: String = "",

    @Expose
    @SerializedName("InstallmentFeeInfo")
    val installmentFeeInfo: InstallmentFeeInfo? = null,

    @Expose
    @SerializedName("OnUsBankCode")
    val onUsBankCode: String,

    @Expose
    @SerializedName("FeeInfoEx")
    val feeInfoEx: Map<String, String>? = null
) : Parcelable {
    /**
     * Arguments are positional, so their order must match FeeInfo's constructor. bankCode,
     * bankName and feeTotalFormula are not passed on.
     */
    fun getFeeInfo(): FeeInfo = FeeInfo(
        feeTotal,
        bankFee,
        partnerFeeFormula,
        installmentFeeInfo,
        onUsBankCode,
        feeInfoEx
    )
}
