/*
 * Describes a bank account or QR target for a transfer payment. Gson fills it from JSON, and
 * Parcelize lets it travel in an Android Parcel.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the Parcel write and read code from the constructor properties.
 */
@Parcelize
data class PayTransferInfo(
    @Expose
    @SerializedName("BankCode")
    val bankCode: String? = null, //BankCode
    @Expose
    @SerializedName("BankName")
    val bankName: String? = null, //BankName
    @Expose
    @SerializedName("BankLogo")
    val bankLogo: String? = null, //BankLogo
    @Expose
    @SerializedName("AccountNo")
    val accountNo: String? = null, //AccountNo
    @Expose
    @SerializedName("AccountOwner")
    val accountOwner: String? = null, //AccountOwner
    @Expose
    @SerializedName("Branch")
    val branch: String? = null, //Branch
    @Expose
    @SerializedName("MinAmount")
    val minAmount: Long? = null, //MinAmount
    @Expose
    @SerializedName("MaxAmount")
    val maxAmount: Long? = null, //MaxAmount
    @Expose
    @SerializedName("Type")
    val type: PayTransferType? = PayTransferType.UNKNOWN, //Type
) : Parcelable
