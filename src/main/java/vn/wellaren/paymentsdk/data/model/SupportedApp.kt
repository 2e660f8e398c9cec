/*
 * Describes an external payment app read from JSON, and maps its app code to the Android package
 * name and the URI scheme used to open it. Both mappings use the internal code and package-name
 * constants.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SupportedApp(
        @Expose @SerializedName(value = "AppCode") val appCode: String = "",
        @Expose @SerializedName(value = "ApplicationName") val appName: String = "",
        @Expose @SerializedName(value = "Logo") val logo: String = "",
        @Expose @SerializedName(value = "IsSupportDeeplink") val isSupportedDeepLink: Boolean = false
) : Parcelable {

    /**
     * Matching is exact and case-sensitive, so "momo" or any unknown code gives "" rather than
     * null. Callers must treat an empty string as "no known package".
     */
    val appPackageName
        get() = when (appCode) {
            APP_MOMO -> APP_MOMO_PACKAGE_NAME
            APP_ZALO_PAY -> APP_ZALOPAY_PACKAGE_NAME
            APP_VPB -> APP_VPB_PACKAGE_NAME
            APP_SHOPEEPAY -> APP_SHOPEEPAY_PACKAGE_NAME
            APP_FOXPAY -> APP_FOXPAY_PACKAGE_NAME
            APP_WELLAREN -> APP_WELLAREN_PACKAGE_NAME
            APP_SMARTPAY -> APP_SMARTPAY_PACKAGE_NAME
            else -> ""
        }

    /**
     * Only ZALOPAY replaces the scheme. Every other code, including WELLAREN, returns
     * defaultSchema unchanged.
     */
    fun getAppSchema(defaultSchema: String): String {
        return if (appCode == APP_ZALO_PAY) APP_ZALO_PAY_SCHEME else defaultSchema
    }
}
