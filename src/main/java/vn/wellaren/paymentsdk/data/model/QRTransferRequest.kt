/*
 * Gson request body carrying a transfer reference, a Double amount and an order value; the
 * orderInfo property is written under the JSON key OrderNo.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QRTransferRequest(
        @Expose
        @SerializedName("PayTransferRefNo")
        private val payTransferRefNo: String? = null,
        @Expose
        @SerializedName("Amount")
        private val amount: Double? = null,
        @Expose
        @SerializedName("OrderNo")
        private val orderInfo: String? = null
) : BasePaymentRequest()
