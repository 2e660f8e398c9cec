/*
 * Holds the auth URL, payment type, response code and voucher number that Gson reads from matching
 * JSON keys.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OnePay(
    @Expose
    @SerializedName("AuthUrL")
    private val authUrl: String? = null, //AuthUrL
    @Expose
    @SerializedName("PaymentType")
    private val onePayPaymentType: Int? = null, //PaymentType
    @Expose
    @SerializedName("ResponseCode")
    private val responseCode: Int? = null, //ResponseCode
    @Expose
    @SerializedName("VoucherNo")
    private val voucherNo: String? = null //VoucherNo
)
