/*
 * Gson model of where a promotion rule applies: shop payment method ids, bank codes and
 * installment bank codes, each null when omitted.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PromotionSettingDetail(
    @Expose @SerializedName("ShopPaymentMethods") val shopPaymentMethods: List<Int>? = null,
    @Expose @SerializedName("BankCodes") val bankCodes: List<String>? = null,
    @Expose @SerializedName("InstallmentBankCodes") val installmentBankCodes: List<String>? = null
)
