/*
 * Bundles a pre-order response with the chosen payment method's type, value, result flag and
 * merchant token type, as a Parcelable model whose fields are exposed to Gson. The companion
 * factory flattens a PaymentMethod into these plain values.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PendingTransaction(
    @Expose val preOrderResponse: CreatePreOrderResponse?,
    @Expose val paymentMethodType: Int,
    @Expose val paymentMethodValue: Int,
    @Expose val disabledPaymentResult: Boolean,
    @Expose val merchantTokenType: Int,
    @Expose val appCode: String? = null,
    @Expose val bankCode: String? = null
) : Parcelable {
    companion object {
        fun create(
            response: CreatePreOrderResponse,
            method: PaymentMethod,
            appCode: String? = null,
            bankCode: String? = null
        ): PendingTransaction {
            // If supportMethod or its merchantTokenType is null, the stored value falls back to
            // TOKEN_NOT_SUPPORT's value, so the token type always gets a value.
            return PendingTransaction(
                response, method.type,
                method.value,
                method.disabledPaymentResult,
                (method.supportMethod?.merchantTokenType
                        ?: MerchantTokenType.TOKEN_NOT_SUPPORT).value,
                appCode, bankCode
            )
        }
    }
}
