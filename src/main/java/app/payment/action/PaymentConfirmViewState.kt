/*
 * Holds the payment confirmation screen's state and derives the displayed amounts from it. The
 * payable amount is the cash amount plus the bank fee minus the amount of the first verified
 * voucher entry. resolveBankFee prefers the voucher's bank fee only when isPromotionApplicable
 * holds. That check depends on the payment method, the card's bank code and whether a voucher list
 * is present.
 */
package app.payment.action

import app.di.PaymentRepository.PaymentUtils.bankCodeToExclude
import app.di.PaymentRepository.PaymentUtils.installmentBankCodeToExclude
import app.FullPaymentDetails
import app.di.PaymentRepository
import vn.wellaren.core.ext.orZero
import vn.wellaren.paymentsdk.data.model.AuthenticationType
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentResponse
import vn.wellaren.paymentsdk.data.model.PromotionSetting
import vn.wellaren.paymentsdk.data.model.ReserveVoucherResponse
import vn.wellaren.paymentsdk.data.model.VerifyVoucherResponse
import vn.wellaren.paymentsdk.data.model.VoucherInfo

data class PaymentConfirmViewState(
    val finish: FullPaymentDetails? = null
    , val promotionSetting: PromotionSetting? = null
    , val vouchers: List<VoucherInfo>? = null
    , val inputVouchers: List<VoucherInfo>? = null
    , val selectedVoucher: VerifyVoucherResponse? = null
    , val selectedVoucherBankFee: BankFee? = null
    , val reserveVoucherResponse: ReserveVoucherResponse? = null
    , val paymentResponse: PaymentResponse? = null
    , val responseCode: Int? = null
    , val otp: String? = null

    , val authType: AuthenticationType? = null
    , val bankResponseData: String? = null
    , val xmlVerifyData: String? = null
) {

    companion object {
        /**
         * A starting state in which every field is null.
         */
        val EMPTY: PaymentConfirmViewState = PaymentConfirmViewState()
    }

    val paymentInfo: FullPaymentDetails? get() = finish

    fun getCashAmount(): Double =
        finish?.preOrderResponse?.cashAmount.orZero()

    fun getBankFeeTotal(): Double =
        resolveBankFee()?.feeTotal.orZero()

    /**
     * Only the first verifyVoucherInfo entry counts, and any further entries add nothing.
     */
    fun getVoucherAmount(): Double =
        selectedVoucher?.verifyVoucherInfo?.firstOrNull()?.amount.orZero()

    fun isPromotionApplicable(): Boolean {
        val paymentInfo = finish ?: return false
        val paymentMethod = paymentInfo.method

        // This is true only when the method supports promotion, passes the bank code check for its
        // type, and vouchers has been set. In the reducer, vouchers is set only by
        // UpdateVoucherAction. Any other method type gives false.
        return paymentMethod.isSupportPromotion && when (paymentMethod) {
            is PaymentMethod.DomesticCard,
            is PaymentMethod.InternationalCard,
            is PaymentMethod.Token -> {
                val promotionBankCodes = promotionSetting.bankCodeToExclude
                // An empty code list lets any card bank through. Otherwise the card's bank code
                // must appear in the list: with the list [A, B], bank B gives true and bank C
                // gives false.
                if (promotionBankCodes.isNotEmpty()) {
                    promotionBankCodes.contains(paymentInfo.cardInfo.bankCode)
                } else true
            }

            is PaymentMethod.Installment -> {
                val promoInstallmentBankCodes = promotionSetting.installmentBankCodeToExclude
                // Installments use their own code list, with the same rule that an empty list
                // allows any bank.
                if (promoInstallmentBankCodes.isNotEmpty()) {
                    promoInstallmentBankCodes.contains(paymentInfo.cardInfo.bankCode)
                } else true
            }

            else -> false
        } && vouchers != null
    }

    /**
     * With cash 100000, bank fee 5000 and voucher 20000, the result is 100000 + 5000 - 20000 =
     * 85000.
     */
    fun getPayableAmount(): Double =
        getCashAmount() + getBankFeeTotal() - getVoucherAmount()

    fun resolveBankFee(): BankFee? {
        val paymentInfo = finish

        // When the promotion applies but no voucher bank fee has been selected, the card's own fee
        // in finish is still used.
        return if (isPromotionApplicable()) { // Hiển thị bằng phí của Voucher (nếu có)
            selectedVoucherBankFee ?: paymentInfo?.bankFee
        } else {
            paymentInfo?.bankFee
        }
    }
}
