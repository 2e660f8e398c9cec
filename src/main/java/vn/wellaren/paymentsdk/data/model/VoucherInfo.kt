/*
 * Holds one voucher parsed from JSON through Gson, and lets it travel between Android components
 * as a Parcelable. Every JSON field is nullable and defaults to null, so a missing key leaves that
 * property null.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes all constructor properties, isUserInputVoucher included; that flag has no
 * Expose annotation, so a Gson that excludes unexposed fields skips it and it stays false after
 * parsing.
 */
@Parcelize
data class VoucherInfo(
    @Expose
    @SerializedName("Code")
    val code: String? = null,
    @Expose
    @SerializedName("Amount")
    val amount: Double? = null,
    @Expose
    @SerializedName("BannerUrl")
    val bannerUrl: String? = null,
    @Expose
    @SerializedName("FullName")
    val fullName: String? = null,
    @Expose
    @SerializedName("ShortName")
    val shortName: String? = null,
    @Expose
    @SerializedName("Description")
    val description: String? = null,
    @Expose
    @SerializedName("ItemName")
    val itemName: String? = null,
    @Expose
    @SerializedName("ItemCode")
    val itemCode: String? = null,
    @Expose
    @SerializedName("Type")
    val type: Int? = null,
    @Expose
    @SerializedName("Issuer")
    val issuer: String? = null,
    @Expose
    @SerializedName("Provider")
    val provider: String? = null,
    @Expose
    @SerializedName("VoucherExInfo")
    val voucherExInfo: Map<String, String>? = null,
    @Expose
    @SerializedName("IsEnable")
    val isEnable: Boolean? = null,
    @Expose
    @SerializedName("ErrorMessage")
    val errorMessage: String? = null,
    val isUserInputVoucher: Boolean = false
) : Parcelable
