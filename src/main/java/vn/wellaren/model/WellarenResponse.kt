/*
 * Generic response envelope that Gson fills from Code, Message and Data. data stays null when Data
 * is absent.
 */
package vn.wellaren.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class WellarenResponse<T> {
    @SerializedName("Code") @Expose var code: Int = 0
    @SerializedName("Message") @Expose val message: String? = ""
    @SerializedName("Data") @Expose var data: T? = null
}
