/*
 * Gson request body with a payment method code, a checksum and order info, all nullable and
 * private, so they are set only through the constructor.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QrSettingRequest(
        @Expose
        @SerializedName("PaymentMethod")
        private val paymentMethod: Int? = null,
        @Expose
        @SerializedName("CheckSum")
        private val checksum: String? = null,
        @Expose
        @SerializedName("OrderInfo")
        private val orderInfo: String? = null
) : BasePaymentRequest()
