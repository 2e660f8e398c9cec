/*
 * Gson model for processing data: actions default to an empty list and the bank deposit code to
 * null.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProcessingInfo (
    @Expose @SerializedName("Actions") val actions: List<EnrollAction> = listOf(),
    @Expose @SerializedName("BankDepositCode") val bankDepositCode: String?= null,
)
