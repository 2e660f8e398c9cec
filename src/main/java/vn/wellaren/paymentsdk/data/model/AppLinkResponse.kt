/*
 * Response model that Gson fills from the JSON keys AppLinkUrl and AppDownloadUrl.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import vn.wellaren.model.WellarenResponse

/**
 * Both URLs default to empty strings, but their nullable types still let a JSON null be stored.
 */
class AppLinkResponse(@SerializedName("AppLinkUrl") @Expose var appLinkUrl: String? = "",
                      @SerializedName("AppDownloadUrl") @Expose val appDownloadUrl: String? = "") : WellarenResponse<Any>()
