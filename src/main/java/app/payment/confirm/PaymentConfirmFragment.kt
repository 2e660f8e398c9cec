/*
 * Connects the screen to VoucherPaymentPresenter in both directions. Taps, dialog input and
 * callbacks go out as emissions of PublishSubjects, which the presenter reads through the observe
 * methods. The presenter answers through dispatch for lasting state and through render for one-off
 * conditions. dispatch keeps the newest state in lastState, which the pay and voucher taps read to
 * choose what to do. render turns each condition into a code dialog, an installment dialog, an
 * authentication step handed to PaymentNavigator, or the result screen, and the values entered
 * there come back in through the subjects.
 */
package app.payment.confirm

import android.os.Bundle
import android.text.InputType
import android.view.View
import app.FullPaymentDetails
import app.GroupPaymentResult
import app.base2.Condition
import app.base2.MvpFragment
import app.base2.Presenter
import app.base2.StateRenderer
import app.otp.OtpDialog
import app.pay.voucher.ui.PromotionVoucherDialog
import app.pay.voucher.ui.VoucherCallback
import app.payment.action.PaymentAction
import app.payment.action.PaymentConfirmReducer
import app.payment.action.PaymentConfirmViewState
import app.payment.card.InstallmentDialog
import app.payment.checkout.PaymentNavigator
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import vn.wellaren.core.util.CurrencyUtils
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.AuthenticationType
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.ListVoucherWrapper
import vn.wellaren.paymentsdk.data.model.OrderStatus
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentResponse
import vn.wellaren.paymentsdk.data.model.ResponseData
import vn.wellaren.paymentsdk.data.model.ResponseObject
import vn.wellaren.paymentsdk.data.model.VerifyVoucherResponse
import vn.wellaren.paymentsdk.data.model.VoucherInfo

/**
 * The confirm-and-pay screen: shows the amount, fee, voucher and total of the payment details it
 * is opened with, pays on the button, and runs the steps the bank asks for (OTP, CVV, installment
 * period, web authentication) until the result.
 */
class PaymentConfirmFragment : MvpFragment(), PaymentConfirmView, StateRenderer<PaymentConfirmViewState>,
    AuthenticationListener, VoucherCallback {

    /**
     * Parsed once, on first use, from the argument "py_payment_process_finish". The !! makes a
     * fragment opened without that argument throw at that first use.
     */
    private val details by lazy { requireArguments().getParcelable<FullPaymentDetails>("py_payment_process_finish")!! }
    /**
     * Each PublishSubject passes on only what is emitted after the presenter subscribes, so a tap
     * or code sent before then is dropped.
     */
    private val reserveSubject = PublishSubject.create<Boolean>()
    private val processingSubject = PublishSubject.create<Boolean>()
    private val otpSubject = PublishSubject.create<String>()
    private val cvvSubject = PublishSubject.create<String>()
    private val periodSubject = PublishSubject.create<String>()
    private val authenticationSubject = PublishSubject.create<Triple<AuthenticationType, String, String>>()
    private val verifiedVoucherSubject = PublishSubject.create<Pair<VerifyVoucherResponse, BankFee>>()
    private val vouchersSubject = PublishSubject.create<List<VoucherInfo>>()
    private val clearVoucherSubject = PublishSubject.create<Boolean>()
    /**
     * Newest state from dispatch, read by the click handlers. Until the first dispatch, the taps
     * decide from EMPTY.
     */
    private var lastState = PaymentConfirmViewState.EMPTY

    override fun getLayoutRes() = R.layout.fragment_payment_confirm

    override fun getTitleResId() = R.string.text_confirm_title

    /**
     * Builds the presenter from the SDK singletons. The same paymentOption goes to both the
     * repository and the presenter, and the progress service comes from the host activity.
     */
    override fun createPresenter(): Presenter<*> {
        val paymentOption = WellarenPaymentSDK.instance.paymentOption
        val coreComponent = WellarenPaymentSDK.coreComponent
        return VoucherPaymentPresenter(
            PaymentConfirmReducer(),
            hostActivity.progressService.value,
            ConfirmRepository(paymentOption, coreComponent.paymentApi),
            paymentOption,
            coreComponent.appSettings
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A voucher with its fee is reserved before paying; otherwise the payment starts at once.
        view.findViewById<View>(R.id.btn_confirm_pay).setOnClickListener {
            // Read at tap time, so the choice follows the most recent dispatch.
            val state = lastState
            // All three conditions must hold for a reservation. For example, a selected voucher
            // whose bank fee is still null sends the tap to processingSubject instead.
            if (state.isPromotionApplicable() && state.selectedVoucher != null && state.selectedVoucherBankFee != null) {
                reserveSubject.onNext(true)
            } else {
                processingSubject.onNext(true)
            }
        }
        view.findViewById<View>(R.id.tv_confirm_voucher).setOnClickListener {
            val state = lastState
            // Without a finish the tap does nothing, because ListVoucherWrapper needs it.
            val finish = state.finish ?: return@setOnClickListener
            // The wrapper gets the input vouchers (an empty list when null), the finish, and the
            // code of the first verified voucher, or an empty string when none is selected.
            PromotionVoucherDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        "py_payment_list_voucher_wrapper",
                        ListVoucherWrapper(
                            state.inputVouchers.orEmpty(),
                            finish,
                            state.selectedVoucher?.verifyVoucherInfo?.firstOrNull()?.code.orEmpty()
                        )
                    )
                }
                // With the fragment as listener, the dialog's VoucherCallback calls land in
                // showVouchers, showVoucherResult and clearVouchers below.
                listener = this@PaymentConfirmFragment
            }.show(childFragmentManager, PromotionVoucherDialog::class.java.name)
        }
    }

    override fun observeNavigation(): Observable<FullPaymentDetails> = Observable.just(details)

    /**
     * Emits on each pay tap that must reserve the selected voucher first.
     */
    override fun observeCancelable(): Observable<Boolean> = reserveSubject.hide()

    override fun observeProcessing(): Observable<Boolean> = processingSubject.hide()

    /**
     * Emits each code typed into the OTP prompt opened by askCode.
     */
    override fun observeHint(): Observable<String> = otpSubject.hide()

    override fun observeMessage(): Observable<String> = cvvSubject.hide()

    override fun observeTitle(): Observable<String> = periodSubject.hide()

    /**
     * Emits the (type, url, data) triples built in onAuthenticate.
     */
    override fun observeAuthentication(): Observable<Triple<AuthenticationType, String, String>> =
        authenticationSubject.hide()

    override fun observeVerifiedVoucher(): Observable<Pair<VerifyVoucherResponse, BankFee>> =
        verifiedVoucherSubject.hide()

    override fun observeVouchers(): Observable<List<VoucherInfo>> = vouchersSubject.hide()

    override fun observeRetry(): Observable<Boolean> = clearVoucherSubject.hide()

    /**
     * Never emits and never completes, so this view sends no button-enabled changes.
     */
    override fun observeButtonEnabled(): Observable<Boolean> = Observable.never()

    /**
     * Saves the state before the view check, so taps still see a state that arrived while the view
     * was gone. The labels are only set again on the next dispatch.
     */
    override fun dispatch(viewState: PaymentConfirmViewState) {
        lastState = viewState
        val view = view ?: return
        view.findViewById<WellarenTextView>(R.id.tv_confirm_amount).text =
            CurrencyUtils.format(resources, viewState.getCashAmount())
        view.findViewById<WellarenTextView>(R.id.tv_confirm_fee).text =
            CurrencyUtils.format(resources, viewState.getBankFeeTotal())
        view.findViewById<WellarenTextView>(R.id.tv_confirm_total).text =
            CurrencyUtils.format(resources, viewState.getPayableAmount())
        // Shows the code of the first verified voucher. The promotion label appears instead when
        // no voucher is selected or it has no verified info.
        view.findViewById<WellarenTextView>(R.id.tv_confirm_voucher).text =
            viewState.selectedVoucher?.verifyVoucherInfo?.firstOrNull()?.code ?: getString(R.string.text_promotion)
    }

    /**
     * Conditions not listed fall into the empty else branch and are ignored.
     */
    override fun render(condition: Condition, state: PaymentConfirmViewState) {
        when (condition) {
            is PaymentAction.PaymentSuccessAction -> showResult(condition.paymentResponse)
            is PaymentAction.PaymentFailedAction -> showMessageDialog(throwable = condition.throwable)
            is PaymentAction.ReserveVoucherFailedAction -> showMessageDialog(throwable = condition.throwable)
            is PaymentAction.PaymentMustFinishAction -> finishWithFailure(condition.exception)
            is PaymentAction.ReserveVoucherMustFinishAction -> finishWithFailure(condition.exception)
            is PaymentAction.PaymentRequireOtpAction -> askCode(R.string.text_confirm_otp_message, 4, 8, otpSubject)
            is PaymentAction.ShowCVVPopup -> askCode(R.string.text_confirm_cvv_message, 3, 4, cvvSubject)
            is PaymentAction.PaymentRequireOpenUrlAction -> authenticate(AuthenticationType.REDIRECT_AUTHENTICATE_URL, condition.exception.paymentResponse)
            is PaymentAction.PaymentRequireOpenFormAction -> authenticate(AuthenticationType.POST_FORM_BY_COOKIE, condition.exception.paymentResponse)
            is PaymentAction.PaymentRequireOtpByPostFormAction -> authenticate(AuthenticationType.POST_FORM_BY_ACCESS_TOKEN_DIALOG, condition.exception.paymentResponse)
            is PaymentAction.PaymentCollectDataRequireAction -> authenticate(AuthenticationType.COLLECT_DATA, condition.exception.paymentResponse)
            is PaymentAction.PaymentRequirePostFormByAccessTokenAction -> authenticate(AuthenticationType.POST_FORM_BY_ACCESS_TOKEN, condition.exception.paymentResponse)
            is PaymentAction.ShowInstallmentPeriodDialog -> {
                val finish = state.finish ?: return
                // The bank is the first installment bank whose bankCode matches the card's. When
                // the method isn't Installment or no bank matches, the dialog gets an empty period
                // list.
                val bank = (finish.method as? PaymentMethod.Installment)?.banks
                    ?.firstOrNull { it.bankCode == finish.cardInfo.bankCode }
                InstallmentDialog(finish.preOrderResponse.cashAmount, bank?.getPeriods().orEmpty(), null) {
                    // The chosen period reaches the presenter through periodSubject.
                    periodSubject.onNext(it)
                }.show(childFragmentManager, InstallmentDialog::class.java.name)
            }
            else -> {}
        }
    }

    /**
     * The arguments arrive as url, data, type but are emitted as type, url, data, the order
     * observeAuthentication declares.
     */
    override fun onAuthenticate(url: String, data: String, type: AuthenticationType) {
        authenticationSubject.onNext(Triple(type, url, data))
    }

    /**
     * A null list is sent as an empty one, so subscribers never receive null.
     */
    override fun showVouchers(list: List<VoucherInfo>?) {
        vouchersSubject.onNext(list.orEmpty())
    }

    override fun showVoucherResult(pair: Pair<VerifyVoucherResponse, BankFee>) {
        verifiedVoucherSubject.onNext(pair)
    }

    override fun clearVouchers() {
        clearVoucherSubject.onNext(true)
    }

    /**
     * activityDelegate is cast to PaymentNavigator, so a host that isn't one throws
     * ClassCastException. The fragment itself is passed as the AuthenticationListener, and its
     * onAuthenticate feeds authenticationSubject.
     */
    private fun authenticate(type: AuthenticationType, response: PaymentResponse?) {
        response?.let { (activityDelegate as PaymentNavigator).authenticate(type, it, this) }
    }

    /**
     * Opens a numeric OtpDialog with the screen title, the given message, an empty initial value
     * and the given length bounds. Each submitted code goes to the given subject.
     */
    private fun askCode(messageResId: Int, minLength: Int, maxLength: Int, subject: PublishSubject<String>) {
        OtpDialog(
            requireContext(),
            getString(R.string.text_confirm_title),
            getString(messageResId),
            "",
            minLength,
            maxLength,
            InputType.TYPE_CLASS_NUMBER
        ) { subject.onNext(it) }.show()
    }

    /** A paid order ends on the result screen, or at once when the method turns it off. */
    private fun showResult(response: PaymentResponse) {
        // The token, email, order id, order XML, fee and total come from the response, and the
        // method value comes from the opening details. The message is empty when paymentMessage is
        // null.
        val result = ResponseObject(
            OrderStatus.SUCCESS.code,
            ResponseData.create(
                authToken = response.tokenizationInfo?.authToken,
                customerEmail = response.customerEmail,
                orderId = response.orderId,
                orderXML = response.orderXML,
                paymentFee = response.paymentFee,
                totalAmount = response.totalAmount,
                paymentMethodValue = details.method.value
            ),
            response.paymentMessage.orEmpty()
        )
        // With disabledPaymentResult set, the SDK finishes straight away with this result, and no
        // GroupPaymentResult is built.
        if (details.method.disabledPaymentResult) {
            WellarenPaymentSDK.instance.finish(activity, 0, result)
        } else {
            (activityDelegate as PaymentNavigator).showResult(
                GroupPaymentResult(response.groupType, response.totalAmount, null, result), false
            )
        }
    }

    /**
     * Failures go to the result screen with no response data, the pre-order's cash amount, and the
     * error's message or an empty string.
     */
    private fun finishWithFailure(error: Throwable) {
        (activityDelegate as PaymentNavigator).showResult(
            GroupPaymentResult(1, details.preOrderResponse.cashAmount, null,
                ResponseObject(OrderStatus.FAILURE.code, null, error.message.orEmpty())),
            false
        )
    }
}
