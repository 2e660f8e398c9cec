/*
 * Describes the payment result JSON as a Gson model. Each constructor property maps to an exact,
 * case-sensitive JSON key, so the server must send "AuthUrL" with that casing. Nested objects
 * decode into SecureInfo, TokenizationInfo and InstallmentInfo, and the class extends
 * WellarenResponse<Any>. Only paymentMessage is mutable, and it stays out of the JSON.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import vn.wellaren.model.WellarenResponse

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can use. Keys missing from the JSON then keep these defaults: a missing CanRetry reads
 * false, and a missing AuthUrL reads an empty string rather than null.
 */
class PaymentResponse(
    @SerializedName("AuthUrL")
    @Expose
    val authUrl: String? = "",
    @SerializedName("BankDepositCode")
    @Expose
    val bankDepositCode: String? = null,
    @SerializedName("CanRetry")
    @Expose
    val canRetry: Boolean = false,
    @SerializedName("CashAmount")
    @Expose
    val cashAmount: Double = 0.0,
    @SerializedName("Description")
    @Expose
    val description: String? = null,
    @SerializedName("GroupType")
    @Expose
    val groupType: Int = 0,
    @SerializedName("MoneyLimit")
    @Expose
    val moneyLimit: Int = 0,
    @SerializedName("NumberOfTransactionLimit")
    @Expose
    val numberOfTransactionLimit: Int = 0,
    @SerializedName("OnePayPaymentType")
    @Expose
    val onePayPaymentType: Int = 0,
    @SerializedName("PaymentFee")
    @Expose
    val paymentFee: Double = 0.0,
    @SerializedName("SecureInfo")
    @Expose
    val secureInfo: SecureInfo? = null,
    @SerializedName("TimeLimit")
    @Expose
    val timeLimit: Int = 0,
    @SerializedName("TokenizationInfo")
    @Expose
    val tokenizationInfo: TokenizationInfo? = null,
    @SerializedName("TotalAmount")
    @Expose
    val totalAmount: Double = 0.0,
    @SerializedName("OrderId")
    @Expose
    val orderId: String? = null,
    @SerializedName("OrderXML")
    @Expose
    val orderXML: String? = null,
    @SerializedName("CustomerEmail")
    @Expose
    val customerEmail: String? = null,
    @SerializedName("InstallmentInfo")
    @Expose
    val installmentInfo: InstallmentInfo? = null,
    /**
     * Not serialized; set locally after the response is received.
     */
    @Transient
    var paymentMessage : String? = null
) : WellarenResponse<Any>()
