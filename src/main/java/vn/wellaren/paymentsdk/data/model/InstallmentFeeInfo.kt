/*
 * Holds one installment period's fee terms, read from JSON by Gson and passed between Android
 * components as a Parcelable. Every field is nullable and defaults to null, so any key missing
 * from the JSON stays null.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Only the period amount and the period count are public. The private fee fields still pass
 * through Gson and the generated Parcel code, but nothing outside the class can read them.
 */
@Parcelize
data class InstallmentFeeInfo(
    @SerializedName("BankInstallmentPeriodAmount")
    @Expose
    val bankInstallmentPeriodAmount: Double? = null,
    @SerializedName("BankInstallmentPercentFee")
    @Expose
    private val bankInstallmentPercentFee: Double? = null,
    @SerializedName("BankInstallmentConstFee")
    @Expose
    private val bankInstallmentConstFee: Double? = null,
    @SerializedName("BankInstallmentMinFee")
    @Expose
    private val bankInstallmentMinFee: Double? = null,
    @SerializedName("BankInstallmentMaxFee")
    @Expose
    private val bankInstallmentMaxFee: Double? = null,
    @SerializedName("BankInstallmentFee")
    @Expose
    private val bankInstallmentFee: Double? = null,
    @SerializedName("InstallmentBankFeeFormular")
    @Expose
    private val installmentBankFeeFormula: String? = null,
    @SerializedName("InstallmentPeriod")
    @Expose
    val installmentPeriod: Int? = null
) : Parcelable
