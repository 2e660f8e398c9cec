/*
 * Request body for the supported-bank lookup; Gson writes each field under its PascalCase JSON
 * name, on top of what BasePaymentRequest adds.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SupportedBankRequest(
    @SerializedName("PaymentMethod")
    @Expose
    val paymentMethod: Int? = null,
    @Expose
    @SerializedName("ItemCode")
    val itemCode: String? = null,
    @Expose
    @SerializedName("TransactionType")
    val transactionType: Int? = null
) : BasePaymentRequest()
