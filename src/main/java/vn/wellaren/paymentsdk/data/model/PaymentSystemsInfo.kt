/*
 * Holds one payment system entry decoded by Gson from keys such as SystemType and QRStandardType.
 * The Parcelize plugin generates its Parcelable code, so it can be passed between Android
 * components.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Every field is nullable with a null default, so an absent key stays null rather than 0 or false.
 * The data class's equals and copy cover all nine properties.
 */
@Parcelize
data class PaymentSystemsInfo(
    @Expose
    @SerializedName("SystemType")
    val systemType: Int? = null,
    @Expose
    @SerializedName("SystemCode")
    val systemCode: String? = null,
    @Expose
    @SerializedName("PaymentSourceType")
    val paymentSourceType: Int? = null,
    @Expose
    @SerializedName("PaymentSourceTypeName")
    val paymentSourceTypeName: String? = null,
    @Expose
    @SerializedName("SystemID")
    val systemId: Int? = null,
    @Expose
    @SerializedName("EcoSystemId")
    val ecoSystemId: Int? = null,
    @Expose
    @SerializedName("QRStandardType")
    val qrStandardType: Int? = null,
    @Expose
    @SerializedName("ExInfo")
    val exInfo: String? = null,
    @Expose
    @SerializedName("IsDefault")
    val isDefault: Boolean? = null
) : Parcelable
