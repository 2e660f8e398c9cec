/*
 * Parcelable QR payment result that Gson reads from PascalCase JSON keys. Every field is nullable
 * and defaults to null, so any key may be missing.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so a field added here is
 * also carried through bundles and intents.
 */
@Parcelize
class SupportedQR(
    @Expose
    @SerializedName("OrderNo")
    val orderNo: String? = null,
    @Expose
    @SerializedName("Image")
    val image: String? = null,
    @Expose
    @SerializedName("Link")
    val link: String? = null,
    @Expose
    @SerializedName("Data")
    val data: String? = null,
    @Expose
    @SerializedName("ProviderName")
    val providerName: String? = null,
    @Expose
    @SerializedName("ProviderCode")
    val providerCode: String? = null,
    @Expose
    @SerializedName("AppSupports")
    val supportedApps: List<SupportedApp>? = null,
    @Expose
    @SerializedName("QRType")
    val qrType : QrFormatType? = null,
    @Expose
    @SerializedName("QRValue")
    val qrValue : String? = null
) : Parcelable
