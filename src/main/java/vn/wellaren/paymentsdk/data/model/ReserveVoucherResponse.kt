/*
 * Reply that Gson fills from JSON: a verified-voucher list and order details typed as
 * CreatePreOrderResponse, each possibly null.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReserveVoucherResponse(
    @Expose
    @SerializedName("VouchersVerified")
    val verifyVoucherInfo: List<VerifyVoucherInfo>? = null,

    @Expose
    @SerializedName("OrderInfo")
    val orderInfo: CreatePreOrderResponse? = null
)
