/*
 * Models one bank's payment settings, read from JSON through the Gson annotations and passed
 * between Android components as a Parcelable. The Expose-annotated fields map to capitalized JSON
 * keys. The last three flags have no JSON name and default to true, true and false.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every parameter has a default, so the class can be built with no arguments, giving empty
 * strings, null amount limits, no cards and the EXTERNAL flow type.
 */
@Parcelize
data class Bank(
    @Expose
    @SerializedName("BankCode")
    val bankCode: String = "",
    @Expose
    @SerializedName("BankID")
    val bankId: Long? = null,
    @Expose
    @SerializedName("BankName")
    val bankName: String = "",
    @Expose
    @SerializedName("Cards")
    val cardSettings: List<CardSetting> = emptyList(),
    @Expose
    @SerializedName("LogoUrl")
    val logoUrl: String = "",
    @Expose
    @SerializedName("MinAmount")
    val minAmount: Double? = null,
    @Expose
    @SerializedName("MaxAmount")
    val maxAmount: Double? = null,
    @Expose
    @SerializedName("Periods")
    private val periods: String? = "",
    @Expose
    @SerializedName("InstallmentConfig")
    val installmentConfig: String? = null,
    @Expose
    @SerializedName("MinValidMonths")
    val minValidMonths: String? = null,
    @Expose
    @SerializedName("ValidationType")
    val validationType: InstallmentValidationType? = null,
    @Expose
    @SerializedName("IsSupportToken")
    val isSupportToken: Boolean = false,
    @Expose
    @SerializedName("Type")
    val type: FlowType = FlowType.EXTERNAL,
    val validMinAmountInstallment: Boolean = true,
    val validMaxAmountInstallment: Boolean = true,
    val isPromotion: Boolean = false

) : Parcelable {
    // Comma-separated period list from the raw "Periods" value
    fun getPeriods(): List<String> = (periods ?: "").trim().split(",")

    /**
     * True only when type is INTERNAL, so the EXTERNAL default gives false.
     */
    val isInternal get() = type == FlowType.INTERNAL
}
