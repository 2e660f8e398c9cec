/*
 * Builds the JSON body of a voucher lookup from payment method, bank, order amount, phone, card
 * number, shop and tokenization details.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only tokenInfo is public; Gson still reads the private fields by reflection, and under its
 * default settings it omits null fields from the body.
 */
data class VouchersRequest(
    @Expose
    @SerializedName("PaymentMethod")
    private val paymentMethod: Int? = null,
    @Expose
    @SerializedName("BankCode")
    private val bankCode: String? = null,
    @Expose
    @SerializedName("OrderCash")
    private val orderCash: Double? = null,
    @Expose
    @SerializedName("Phone")
    private val phone: String? = null,
    @Expose
    @SerializedName("CardNo")
    private val cardNo: String? = null,
    @Expose
    @SerializedName("ShopID")
    private val shopId: Long? = null,
    @Expose
    @SerializedName("TokenizationInfo")
    val tokenInfo: TokenizationInfo? = null
) : BasePaymentRequest()
