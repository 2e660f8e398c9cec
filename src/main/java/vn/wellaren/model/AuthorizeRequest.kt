/*
 * Nests an Authorize under the Authorize key, next to a RequestData string, in one Gson payload.
 * Both fields are private with no getters, and instances come from create.
 */
package vn.wellaren.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AuthorizeRequest private constructor(
    @SerializedName("Authorize") @Expose private val authorize: Authorize,
    @SerializedName("RequestData") @Expose private val requestData: String
) {
    companion object {
        fun create(
            authorize: Authorize,
            requestData: String
        ): AuthorizeRequest {
            return AuthorizeRequest(
                authorize,
                requestData
            )
        }
    }
}
