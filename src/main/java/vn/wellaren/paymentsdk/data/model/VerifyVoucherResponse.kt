/*
 * Gson fills this from the verification reply with the verified vouchers and the resulting order
 * details.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A reply missing either key leaves that field null.
 */
data class VerifyVoucherResponse(
        @Expose @SerializedName("VouchersVerified")val verifyVoucherInfo:List<VerifyVoucherInfo>? = null,
        @Expose @SerializedName("OrderInfo")val orderInfo:CreatePreOrderResponse? = null
)
