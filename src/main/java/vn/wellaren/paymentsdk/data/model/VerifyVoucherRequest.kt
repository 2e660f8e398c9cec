/*
 * Holds the voucher-verification request that Gson serializes to JSON, with each field under the
 * capitalized key named by its @SerializedName.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable and default to null, so callers pass only what applies; only Gson
 * reflection reaches the private ones, while paymentMethod, orderCash and tokenInfo stay public.
 */
data class VerifyVoucherRequest(
    @Expose @SerializedName("PromotionType")private val promotionType:PromotionType? = null,
    @Expose @SerializedName("VoucherCode")private val voucherCode:String? = null,
    @Expose @SerializedName("PaymentMethod")val paymentMethod: Int? = null,
    @Expose @SerializedName("BankCode")private val bankCode:String? = null,
    @Expose @SerializedName("OrderCash")val orderCash:Double? = null,
    @Expose @SerializedName("Phone")private val phone:String? = null,
    @Expose @SerializedName("CardNo")private val cardNo:String? = null,
    @Expose @SerializedName("ShopID")private val shopId:Long? = null,
    @Expose @SerializedName("TokenizationInfo")val tokenInfo: TokenizationInfo? = null,
    @Expose @SerializedName("Vouchers")private val vouchers:List<VoucherInfo>? = null
):BasePaymentRequest()
