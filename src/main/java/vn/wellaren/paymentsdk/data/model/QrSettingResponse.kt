/*
 * Reply holding a nullable list of PaymentSystemsInfo; because it extends BasePaymentRequest, Gson
 * also processes any fields declared there.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QrSettingResponse(
        @Expose
        @SerializedName("PaymentSystems")
        val paymentSystems: List<PaymentSystemsInfo>? = null
) : BasePaymentRequest()
