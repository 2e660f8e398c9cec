/*
 * Carries the inputs for a payment fee query. Gson writes each property under the key named in its
 * annotation, and null properties are left out under Gson's default settings.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentFeeRequest(
    @Expose
    @SerializedName("BankCode")
    private val bankCode: String? = null, //BankCode
    @Expose
    @SerializedName("CardType")
    private val cardType: Int? = null, //CardType
    @Expose
    @SerializedName("CashAmount")
    private val cashAmount: Double = 0.0, //CashAmount
    @Expose
    @SerializedName("ItemCode")
    private val itemCode: String? = null, //ItemCode
    @Expose
    @SerializedName("CardNumber")
    private val cardNumber: String? = null, //CardNumber
    @Expose
    @SerializedName("InstallmentPeriod")
    val installmentPeriod: Int? = null, //InstallmentPeriod
    @Expose
    @SerializedName("CardCode")
    private val cardCode: String? = null, //CardCode
    @Expose
    @SerializedName("PaymentMethod")
    private val paymentMethod: Int? = null, //PaymentMethod
    @Expose
    @SerializedName("TransactionType")
    private val transactionType: Int? = null, //TransactionType
    @Expose
    @SerializedName("ShopId")
    private val shopId: Long? = null, //ShopId
    @Expose
    @SerializedName("TokenType")
    private val tokenType: Int? = null, //TokenType
) : BasePaymentRequest()
