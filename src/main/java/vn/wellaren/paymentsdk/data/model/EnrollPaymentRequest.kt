/*
 * Gathers card, contact, fee and order data with optional tokenization, authentication,
 * processing, installment and voucher blocks into one JSON body for a payment enrollment call.
 * Each field is written under a capitalized key. The constructor is private, so instances come
 * only from the companion's create(), which passes every argument straight through. Optional
 * blocks default to null.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * orderResponse is written under the key "OrderInfo", so its JSON name differs from the property
 * name.
 */
class EnrollPaymentRequest private constructor(
    @field:SerializedName("CardInfo")
    @field:Expose
    val cardInfo: CardInfo,
    @field:SerializedName("CustomerContact")
    @field:Expose
    val customerContact: CustomerContact,
    @field:SerializedName("FeeInfo")
    @field:Expose
    val feeInfo: FeeInfo,
    @field:SerializedName("OrderInfo")
    @field:Expose
    val orderResponse: CreatePreOrderResponse,
    @field:SerializedName("PaymentMethod")
    @field:Expose
    val paymentMethod: Int,
    @field:SerializedName("TransactionType")
    @field:Expose
    val transactionType: SDKTransactionType = SDKTransactionType.UNKNOWN,

    @field:SerializedName("TokenizationInfo")
    @field:Expose
    val tokenInfo: TokenizationInfo? = null,

    @field:SerializedName("AuthenticationInfo")
    @field:Expose
    val authentication: vn.wellaren.paymentsdk.data.model.AuthenticationInfo? = null,

    @field:SerializedName("ProcessingInfo")
    @field:Expose
    val processingInfo: ProcessingInfo? = null,

    @field:SerializedName("InstallmentInfo")
    @field:Expose
    val installmentInfo: InstallmentInfo? = null,

    @field:SerializedName("Voucher")
    @field:Expose
    val voucher: ReserveVoucherResponse? = null,
) : BasePaymentRequest() {

    companion object {
        /**
         * Unlike the constructor, create() has no default for transactionType, so every caller
         * must pass one. Gson leaves null optional blocks out of the output unless serializeNulls
         * is turned on.
         */
        fun create(
            orderResponse: CreatePreOrderResponse,
            paymentMethod: Int,
            feeInfo: FeeInfo,
            cardInfo: CardInfo,
            customerContact: CustomerContact,
            tokenInfo: TokenizationInfo? = null,
            transactionType: SDKTransactionType,
            authentication: AuthenticationInfo? = null,
            processingInfo: ProcessingInfo? = null,
            installmentInfo: InstallmentInfo? = null,
            voucher: ReserveVoucherResponse? = null,
        ): EnrollPaymentRequest {
            return EnrollPaymentRequest(
                cardInfo = cardInfo,
                customerContact = customerContact,
                feeInfo = feeInfo,
                orderResponse = orderResponse,
                paymentMethod = paymentMethod,
                transactionType = transactionType,
                tokenInfo = tokenInfo,
                authentication = authentication,
                processingInfo = processingInfo,
                installmentInfo = installmentInfo,
                voucher = voucher
            )
        }
    }
}
