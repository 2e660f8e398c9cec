/*
 * Request body for creating a pre-order, written to JSON by Gson under the capitalized keys. Every
 * field defaults to null, which default Gson output leaves out.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The first four fields are private, so callers can set them only through the constructor, and
 * Gson reads them by reflection.
 */
data class CreatePreOrderRequest(
        @Expose
        @SerializedName("BankCode")
        private val bankCode: String? = null,

        @Expose
        @SerializedName("CheckSum")
        private val checksum: String? = null,

        @Expose
        @SerializedName("OrderInfo")
        private val orderInfo: String? = null,

        @Expose
        @SerializedName("PaymentMethod")
        private val paymentMethod: Int? = null,

        @Expose
        @SerializedName("TokenizationInfo")
        val tokenInfo: TokenizationInfo? = null,

        @Expose
        @SerializedName("PaymentSystemsInfo")
        val paymentSystemsInfo: PaymentSystemsInfo? = null
) : BasePaymentRequest()
