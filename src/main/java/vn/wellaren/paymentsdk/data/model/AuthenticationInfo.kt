/*
 * Authentication details mapped to JSON keys by Gson and made Parcelable so they can travel
 * between Android components.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Only bankResponseData lacks a default, so callers must pass it explicitly, even as null; every
 * other field defaults to null.
 */
@Parcelize
data class AuthenticationInfo(
    @SerializedName("BankResponseData")  @Expose val bankResponseData: String?,
    @SerializedName("XmlVerifyData") @Expose val xmlVerifyData: String? = null,
    @SerializedName("CardHolderName") @Expose val cardHolderName:String? = null,
    @SerializedName("OTPCode") @Expose val otpCode:String? = null,
    @SerializedName("OriginAuthType") @Expose val originAuthType:Int? = null,
    @SerializedName("AppAuthType") @Expose val appAuthType:Int? = null,
    @SerializedName("AuthReferenceID") @Expose val authReferenceID:String? = null,
    @SerializedName("AuthData") @Expose val authData:String? = null
):Parcelable
