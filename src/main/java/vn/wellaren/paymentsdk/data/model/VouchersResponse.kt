/*
 * Wraps the returned vouchers; the list stays null without a Vouchers key.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VouchersResponse(
    @Expose
    @SerializedName("Vouchers")
    val vouchers: List<VoucherInfo>? = null
)
