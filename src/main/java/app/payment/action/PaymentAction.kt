/*
 * Defines the closed set of actions a payment flow can carry, from user choices about bank fees,
 * vouchers, OTP and CVV to the results of voucher reservation and payment. Because the class is
 * sealed, a when expression over PaymentAction can be exhaustive without an else branch, so adding
 * a variant makes such expressions fail to compile until they handle it. Result variants also
 * implement Condition with a fixed isSatisfied answer. It is true for variants wrapping an OTP,
 * web view, installment-period or CVV exception, and false for reservation and payment success,
 * failure and must-finish results and for NoneAction and IdleAction.
 */
package app.payment.action

import app.FullPaymentDetails
import app.base2.Condition
import vn.wellaren.paymentsdk.data.exception.MustFinishException
import vn.wellaren.paymentsdk.data.exception.OtpRequiredException
import vn.wellaren.paymentsdk.data.exception.PaymentInstallmentPeriodNotSupported
import vn.wellaren.paymentsdk.data.exception.PaymentTokenCVVRequiredException
import vn.wellaren.paymentsdk.data.exception.ReserveVoucherMustFinishException
import vn.wellaren.paymentsdk.data.exception.WebViewCollectDataRequiredException
import vn.wellaren.paymentsdk.data.exception.WebViewOpenFormException
import vn.wellaren.paymentsdk.data.exception.WebViewOpenUrlException
import vn.wellaren.paymentsdk.data.exception.WebViewOtpByPostFormException
import vn.wellaren.paymentsdk.data.exception.WebViewPostFormByAccessTokenException
import vn.wellaren.paymentsdk.data.model.AuthenticationType
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.PaymentResponse
import vn.wellaren.paymentsdk.data.model.PromotionSetting
import vn.wellaren.paymentsdk.data.model.ReserveVoucherResponse
import vn.wellaren.paymentsdk.data.model.VerifyVoucherResponse
import vn.wellaren.paymentsdk.data.model.VoucherInfo

sealed class PaymentAction {
    /**
     * This is a plain class, not a data class, so equality is by identity: two selections with the
     * same index and fee are never equal.
     */
    class BankFeeSelectedAction(val index: Int, val bankFee: BankFee) : PaymentAction()

    /**
     * inputVouchers may be null, while the chosen voucher and its bank fee are always present; as
     * a data class, two instances with the same fields compare equal.
     */
    data class VoucherVerifiedAction(val inputVouchers: List<VoucherInfo>?, val selectedVoucher: VerifyVoucherResponse, val selectedVoucherBankFee: BankFee) : PaymentAction()

    /**
     * promotionSetting is nullable, so any consumer must handle a persist that carries no
     * promotion.
     */
    data class PersistAction(val finish: FullPaymentDetails, val promotionSetting: PromotionSetting?) : PaymentAction()

    /**
     * With no arguments this yields a null voucher list and isVoucherStillExisted true, so a
     * caller must pass false explicitly to report that the voucher no longer exists.
     */
    data class UpdateVoucherAction(
        val vouchers: List<VoucherInfo>? = null,
        val isVoucherStillExisted: Boolean = true
    ) : PaymentAction()
    /**
     * This is a stateless singleton: both an is check and an == check match its single instance.
     */
    object ClearVoucherAction : PaymentAction()

    /**
     * The bank response and the XML verify data are both held as raw strings, and nothing here
     * parses or checks them.
     */
    class AuthenticateAction(val authType: AuthenticationType, val bankResponseData: String, val xmlVerifyData: String) : PaymentAction()

    /**
     * This also uses identity equality, and the OTP is kept exactly as given, with no length or
     * format check.
     */
    class SubmitOtpAction(val otp: String) : PaymentAction()

    class SubmitCvvAction(val cvv: String) : PaymentAction()

    object ResetAction : PaymentAction()

    object CancelAction : PaymentAction()

    /**
     * Reservation outcomes answer false from isSatisfied, like the payment outcomes that follow.
     */
    data class ReserveVoucherSuccessAction(val response: ReserveVoucherResponse) : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    data class ReserveVoucherFailedAction(val throwable: Throwable) : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    data class ReserveVoucherMustFinishAction(val exception: ReserveVoucherMustFinishException) : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    data class PaymentSuccessAction(val paymentResponse: PaymentResponse) : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    data class PaymentFailedAction(val throwable: Throwable) : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    data class PaymentMustFinishAction(val exception: MustFinishException) : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    /**
     * From here through ShowCVVPopup, each variant wraps the exception that produced it and
     * answers true.
     */
    data class PaymentRequireOtpAction(val exception: OtpRequiredException) : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = true
    }

    data class PaymentRequireOpenUrlAction(val exception: WebViewOpenUrlException) : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = true
    }

    data class PaymentRequireOpenFormAction(val exception: WebViewOpenFormException) : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = true
    }

    data class PaymentRequireOtpByPostFormAction(val exception: WebViewOtpByPostFormException) : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = true
    }

    data class PaymentCollectDataRequireAction(val exception: WebViewCollectDataRequiredException) : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = true
    }

    data class PaymentRequirePostFormByAccessTokenAction(val exception: WebViewPostFormByAccessTokenException) : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = true
    }

    data class ShowInstallmentPeriodDialog(val exception: PaymentInstallmentPeriodNotSupported) : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = true
    }

    data class ShowCVVPopup(val exception: PaymentTokenCVVRequiredException) : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = true
    }

    /**
     * NoneAction and IdleAction are separate singletons, so they are never equal to each other
     * even though both answer false.
     */
    object NoneAction : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    object IdleAction : PaymentAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    /**
     * No voucher is reserved, so the payment goes on at the full amount.
     */
    object PayWithoutPromotionAction : PaymentAction()

    /**
     * Nothing to load, such as a fee for a payment without installment.
     */
    object EmptyAction : PaymentAction()
}
