/*
 * Request body for reserving vouchers: order data with its checksum, the payment choice, optional
 * tokenization data and the verified vouchers.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only tokenInfo is public; every other field is set through the constructor and cannot be read
 * from outside the class.
 */
data class ReserveVoucherRequest(

    @Expose
    @SerializedName("OrderInfo")
    private val orderInfo: String? = null,

    @Expose
    @SerializedName("CheckSum")
    private val checkSum: String? = null,

    @Expose
    @SerializedName("CardNo")
    private val cardNo: String? = null,

    @Expose
    @SerializedName("PaymentMethod")
    private val paymentMethod: Int? = null,

    @Expose
    @SerializedName("BankCode")
    private val bankCode: String? = null,

    @Expose
    @SerializedName("TokenizationInfo")
    val tokenInfo: TokenizationInfo? = null,

    @Expose
    @SerializedName("VouchersVerified")
    private val vouchersVerified: List<VerifyVoucherInfo>? = null
) : BasePaymentRequest()
