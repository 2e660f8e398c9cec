/*
 * Request body for deleting a user's stored payment token; Gson writes its private fields under
 * the capitalized keys, alongside whatever BasePaymentRequest adds.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RemovePaymentTokenRequest (
    @Expose
    @SerializedName("AuthToken")
    private var authToken: String? = null,

    @Expose
    @SerializedName("PaymentTokenID")
    private val paymentTokenID: String? = null,

    @Expose
    @SerializedName("UserID")
    private val userID: String? = null
) : BasePaymentRequest()
