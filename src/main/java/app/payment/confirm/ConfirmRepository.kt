/*
 * Wraps the payment API calls of the confirmation step and turns each response or failure into a
 * PaymentAction, or into a BankFee, through small RxJava Function mappers. Enrollment, voucher
 * reservation and the post-voucher fee lookup turn failures into actions with onErrorReturn, while
 * getPaymentFee lets errors through. Two PublishSubjects carry side results: feeSubject gets
 * installment period and fee pairs from InstallmentFeeMapper, and vouchersSubject gets enabled
 * vouchers from VouchersMapper. Those mappers, and VerifyVoucherMapper, also call back into this
 * repository's API, its paymentOption and fetchPaymentFee.
 */
package app.payment.confirm

import app.FullPaymentDetails
import app.api.PaymentApi
import vn.wellaren.core.util.logError
import app.payment.action.PaymentAction
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import vn.wellaren.core.ext.orZero
import vn.wellaren.core.util.Ln
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.exception.MustFinishException
import vn.wellaren.paymentsdk.data.exception.OtpRequiredException
import vn.wellaren.paymentsdk.data.exception.PaymentInstallmentPeriodNotSupported
import vn.wellaren.paymentsdk.data.exception.PaymentTokenCVVRequiredException
import vn.wellaren.paymentsdk.data.exception.WebViewCollectDataRequiredException
import vn.wellaren.paymentsdk.data.exception.WebViewOpenFormException
import vn.wellaren.paymentsdk.data.exception.WebViewOpenUrlException
import vn.wellaren.paymentsdk.data.exception.WebViewOtpByPostFormException
import vn.wellaren.paymentsdk.data.exception.WebViewPostFormByAccessTokenException
import vn.wellaren.paymentsdk.data.model.AuthenticationInfo
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.CardInfo
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.CustomerContact
import vn.wellaren.paymentsdk.data.model.EnrollPaymentRequest
import vn.wellaren.paymentsdk.data.model.InstallmentInfo
import vn.wellaren.paymentsdk.data.model.PaymentFeeRequest
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.data.model.PaymentResponse
import vn.wellaren.paymentsdk.data.model.ProcessingInfo
import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.data.model.ReserveVoucherRequest
import vn.wellaren.paymentsdk.data.model.ReserveVoucherResponse
import vn.wellaren.paymentsdk.data.model.TokenizationInfo
import vn.wellaren.paymentsdk.data.model.VerifyVoucherInfo
import vn.wellaren.paymentsdk.data.model.VerifyVoucherResponse
import vn.wellaren.paymentsdk.data.model.VoucherInfo

class ConfirmRepository(
    val paymentOption: PaymentOption,
    val paymentRepository: PaymentApi,
) {

    /**
     * Emit fee response with installment period
     */
    val feeSubject = PublishSubject.create<Pair<Int, BankFee>>()
    /**
     * Receives the enabled vouchers only when VouchersMapper finds exactly one. Being a
     * PublishSubject, it replays nothing, so only subscribers attached before that emission see
     * it.
     */
    val vouchersSubject = PublishSubject.create<List<VoucherInfo>>()

    fun enrollPayment(
        orderResponse: CreatePreOrderResponse,
        methodSelected: PaymentMethod,
        contactInfo: CustomerContact,
        cardInfo: CardInfo,
        bankFee: BankFee,
        tokenizationInfo: TokenizationInfo,
        authenticationInfo: AuthenticationInfo?,
        processingInfo: ProcessingInfo?,
        installmentInfo: InstallmentInfo?,
        reserveResponse: ReserveVoucherResponse?,
    ): Single<PaymentAction> {
        // The transaction type comes from the SDK-wide payment option rather than this
        // repository's paymentOption, which fetchPaymentFee uses instead.
        val wellaren = WellarenPaymentSDK.instance
        val enrollRequest = EnrollPaymentRequest.create(
            orderResponse,
            methodSelected.paymentMethodType,
            bankFee.getFeeInfo(),
            cardInfo,
            contactInfo,
            tokenizationInfo,
            wellaren.paymentOption.transactionType,
            authenticationInfo,
            processingInfo,
            installmentInfo,
            reserveResponse
        )
        // Both the response and any failure become a PaymentAction, so subscribers get every
        // outcome in onSuccess. An exception thrown by SuccessMapper is also routed to
        // ErrorMapper.
        return paymentRepository.enrollPayment(enrollRequest)
            .map(SuccessMapper)
            .onErrorReturn(ErrorMapper)
    }

    /**
     * Reserves the verified vouchers for this order before paying; success and failure both come
     * back as actions.
     */
    fun reserveVoucher(order: Order, info: FullPaymentDetails, vouchers: List<VerifyVoucherInfo>): Single<PaymentAction> {
        // Combines the order's own info and checksum with card, method and tokenization data from
        // the collected details, and sends the verified vouchers as given.
        val request = ReserveVoucherRequest(
            order.orderInfo,
            order.checksum,
            info.cardInfo.cardNumber,
            info.method.type,
            info.cardInfo.bankCode,
            info.tokenizationInfo,
            vouchers
        )
        return paymentRepository.reserveVoucher(request)
            .map(ReserveVoucherSuccessMapper)
            .onErrorReturn(ReserveVoucherErrorMapper)
    }

    /**
     * The fee for a new installment period; the period and its fee also go out on feeSubject.
     */
    fun getPaymentFee(request: PaymentFeeRequest): Single<BankFee> =
        paymentRepository.getBankFees(request).map(InstallmentFeeMapper(this, request))

    /**
     * Recomputes the bank fee after a voucher is verified, charging on the cash amount less the
     * first verified voucher's amount. For example, 500000 cash with a 50000 voucher asks the fee
     * for 450000. Only the first voucher counts, and the period comes from the current fee's
     * installment info, or null when there is none.
     */
    fun fetchPaymentFee(form: FullPaymentDetails, voucherResponse: VerifyVoucherResponse): Single<PaymentAction> {
        val request = PaymentFeeRequest(
            form.cardInfo.bankCode,
            form.cardInfo.cardType,
            form.preOrderResponse.cashAmount.minus(voucherResponse.verifyVoucherInfo?.firstOrNull()?.amount.orZero()),
            paymentOption.itemCode,
            form.cardInfo.cardPrefix,
            form.bankFee.installmentFeeInfo?.installmentPeriod,
            form.cardInfo.cardCode,
            form.method.type,
            paymentOption.transactionType.value,
            paymentOption.shopId
        )

        // Any failure becomes CancelAction rather than an error, including an empty fee list that
        // makes first() throw inside VerifyFeeMapper.
        return paymentRepository.getBankFees(request)
            .map(VerifyFeeMapper(voucherResponse))
            .onErrorReturn(EmptyPaymentErrorMapper)
    }

    /**
     * Pairs the verified voucher with the first returned fee in VoucherVerifiedAction, leaving
     * inputVouchers null.
     */
    class VerifyFeeMapper(
        private val voucher: VerifyVoucherResponse
    ) : Function<List<BankFee>, PaymentAction> {
        override fun apply(response: List<BankFee>): PaymentAction {
            return PaymentAction.VoucherVerifiedAction(
                inputVouchers = null,
                selectedVoucher = voucher,
                selectedVoucherBankFee = response.first()
            )
        }
    }

    /**
     * Swallows every error as CancelAction, without logging it.
     */
    private object EmptyPaymentErrorMapper : Function<Throwable, PaymentAction> {
        override fun apply(error: Throwable): PaymentAction {
            return PaymentAction.CancelAction
        }
    }

    private object SuccessMapper : Function<PaymentResponse, PaymentAction> {
        override fun apply(response: PaymentResponse): PaymentAction {
            return PaymentAction.PaymentSuccessAction(response)
        }
    }

    /**
     * Logs the error, then picks the action by exception type. Branches are tested top to bottom,
     * so if one of these types extends another, the earlier branch wins. Anything unmatched
     * becomes PaymentFailedAction carrying the original error.
     */
    private object ErrorMapper : Function<Throwable, PaymentAction> {
        override fun apply(error: Throwable): PaymentAction {
            Ln.logError(error)

            return when (error) {
                is MustFinishException -> PaymentAction.PaymentMustFinishAction(error)
                is OtpRequiredException -> PaymentAction.PaymentRequireOtpAction(error)
                is WebViewOpenUrlException -> PaymentAction.PaymentRequireOpenUrlAction(error)
                is WebViewOpenFormException -> PaymentAction.PaymentRequireOpenFormAction(error)
                is WebViewOtpByPostFormException -> {
                    PaymentAction.PaymentRequireOtpByPostFormAction(
                        error
                    )
                }
                is WebViewCollectDataRequiredException -> {
                    PaymentAction.PaymentCollectDataRequireAction(
                        error
                    )
                }
                is WebViewPostFormByAccessTokenException -> {
                    PaymentAction.PaymentRequirePostFormByAccessTokenAction(
                        error
                    )
                }
                is PaymentInstallmentPeriodNotSupported -> {
                    PaymentAction.ShowInstallmentPeriodDialog(
                        error
                    )
                }
                is PaymentTokenCVVRequiredException -> PaymentAction.ShowCVVPopup(error)
                else -> PaymentAction.PaymentFailedAction(error)
            }
        }
    }
}
