/*
 * Holds the app code and order number, which Gson writes as the JSON keys AppCode and OrderNo.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AppLinkRequest(
    @SerializedName("AppCode") @Expose private val appCode: String? = null,
    @SerializedName("OrderNo") @Expose private val orderInfo: String? = null

) : BasePaymentRequest()
