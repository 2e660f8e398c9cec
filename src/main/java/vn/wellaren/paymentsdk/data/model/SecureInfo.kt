/*
 * Holds authentication data read from JSON by Gson, whose keys come from each SerializedName, and
 * every field carries Expose so it is kept when Gson filters by that annotation.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing key keeps it: authType stays -1, height and width
 * stay 0, and originAuthType stays null, not zero.
 */
data class SecureInfo(
    @Expose @SerializedName("Cookie") val cookie: String? = null,
    @Expose @SerializedName("CookieUrl") val cookieUrl: String? = null,
    @Expose @SerializedName("Form") val form: String? = null,
    @Expose @SerializedName("PostFormData") val postFormData: Map<String, String>? = null,
    @Expose @SerializedName("AuthType") val authType: Int = -1,
    @Expose @SerializedName("AuthUrl") val authUrl: String? = null,
    @Expose @SerializedName("AccessToken") val accessToken: String? = null,
    @Expose @SerializedName("Height") val height: Int = 0,
    @Expose @SerializedName("Width") val width: Int = 0,
    @Expose @SerializedName("AuthReferenceID") val authReferenceID: String? = null,
    @Expose @SerializedName("OriginAuthType") val originAuthType: Int? = null,
    @Expose @SerializedName("AuthData") val authData: String? = null
)
