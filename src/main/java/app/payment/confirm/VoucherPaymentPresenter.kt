/*
 * Turns the confirm screen's event streams into PaymentConfirmAction values for a Store built from
 * the given reducer, covering voucher lookup and verification, bank-fee choice, voucher
 * reservation, payment enrollment and the authentication, OTP and CVV steps. bindView gathers one
 * action stream per view or interactor source into a list and hands it to subscribeActions, which
 * sends each resulting state back to the view. Most mappers read store.state at the moment an
 * event arrives, so they see the state as reduced so far. The authentication, OTP and CVV chains
 * take their state snapshot before their own startWith action is reduced. createPreOrder starts
 * enrollment with consumer authentication, and createPayment later validates that authentication,
 * reusing the state's paymentResponse and the reserveVoucherResponse field.
 */
package app.payment.confirm

import app.FullPaymentDetails
import app.base2.BasePresenter
import app.base2.Store
import app.payment.action.PaymentAction as PaymentConfirmAction
import app.payment.action.PaymentConfirmReducer
import app.payment.action.PaymentConfirmViewState
import app.payment.prefs.PaymentPreference
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import vn.wellaren.core.service.EncryptionService
import vn.wellaren.core.service.ProgressService
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.AuthenticationInfo
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.EnrollAction
import vn.wellaren.paymentsdk.data.model.PaymentFeeRequest
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.data.model.ProcessingInfo
import vn.wellaren.paymentsdk.data.model.ReserveVoucherResponse
import vn.wellaren.paymentsdk.data.model.VoucherInfo

/**
 * The reducer is used only to build the store in init. The internal fields are visible to other
 * code in the module, and helper mappers receive this presenter as an argument.
 */
class VoucherPaymentPresenter(
        reducer: PaymentConfirmReducer,
        internal val progressService: ProgressService,
        internal val interactor: ConfirmRepository,
        private val paymentOption: PaymentOption,
        private val paymentPreference: PaymentPreference
) : BasePresenter<PaymentConfirmView, PaymentConfirmViewState, PaymentConfirmAction>() {

    /**
     * Resolved from the SDK core component on first access, which happens when the first non-empty
     * CVV is encrypted.
     */
    internal val encryptionService: EncryptionService by lazy {
        WellarenPaymentSDK.coreComponent.encryptionService
    }

    /**
     * Within this class it is only reset to null, on retry. createPayment reads its orderInfo and
     * passes the whole response to enrollment.
     */
    var reserveVoucherResponse: ReserveVoucherResponse? = null

    init {
        // Runs at construction, so store exists before bindView reads store.state; the initial
        // state is PaymentConfirmViewState.EMPTY.
        store = Store.FACTORY.create(reducer, PaymentConfirmViewState.EMPTY)
    }

    /**
     * Calls super first, then appends each stream to intents; subscribeActions at the end starts
     * the pipeline, so no action flows until every stream is listed.
     */
    override fun bindView(view: PaymentConfirmView) {
        super.bindView(view)
        val intents = ArrayList<Observable<out PaymentConfirmAction>>()
        // Navigation
        view.observeNavigation()
            .filter {
                // Navigation events are ignored whenever the state already holds payment info.
                store.state.paymentInfo == null
            }
            .flatMap {
                // Null when the preference has no promotion setting; PersistAction then carries
                // null.
                val setting = paymentPreference.promotionSetting?.promotions
                // startWith emits PersistAction before any VouchersLoader result, and the loading
                // indicator wraps only the loader.
                Observable.just(it)
                    .flatMapSingle(VouchersLoader(this, it))
                    .compose(progressService.applyObservableLoading())
                    .startWith(PaymentConfirmAction.PersistAction(it, setting))
            }.also {
                intents.add(it)
            }

        view.observeButtonEnabled()
                .map {
                    // Button events change nothing here but still send an action through the
                    // store.
                    PaymentConfirmAction.NoneAction
                }.also {
                    intents.add(it)
                }

        view.observeVouchers()
            .map {
                val currentState = store.state
                // Null when no voucher is selected or its verify list is null or empty.
                val verifiedVoucher = currentState.selectedVoucher?.verifyVoucherInfo?.firstOrNull()
                // union returns a set, so a voucher in both lists counts once. It is true only if
                // some voucher shares the verified code and has isEnable exactly true; null counts
                // as false. Example: verified code A and new list [A with isEnable true] gives
                // true.
                val isEnabledVoucher = currentState.inputVouchers.orEmpty().union(it).any { voucher ->
                    voucher.code == verifiedVoucher?.code && voucher.isEnable == true
                }
                PaymentConfirmAction.UpdateVoucherAction(it, isEnabledVoucher)
            }
            .also { intents.add(it) }

        // Each item is a Pair: first carries the verify list and second is passed unchanged into
        // the action.
        view.observeVerifiedVoucher()
                .map {
                    // firstOrNull() gives null on an empty verify list, like the one used for
                    // the selected voucher.
                    val verifiedVoucher = it.first.verifyVoucherInfo?.firstOrNull()
                    val state = store.state
                    // The check is against state.vouchers, not inputVouchers: a code already there
                    // keeps inputVouchers as is.
                    val vouchers = if (state.vouchers.orEmpty().any { item ->
                            item.code == verifiedVoucher?.code
                        }) {
                        // May be null here, unlike the other branch, which always yields a list.
                        state.inputVouchers
                    } else {
                        // append the verified voucher to the end of the list
                        state.inputVouchers.orEmpty().toMutableList().apply {
                            add(
                                VoucherInfo(
                                    verifiedVoucher?.code,
                                    verifiedVoucher?.amount,
                                    fullName = verifiedVoucher?.fullName,
                                    description = verifiedVoucher?.description,
                                    isEnable = verifiedVoucher?.isEnable,
                                    isUserInputVoucher = true
                                )
                            )
                        }
                    }

                    // The first element is passed whole, not only its first verify entry.
                    PaymentConfirmAction.VoucherVerifiedAction(vouchers, it.first, it.second)
                }
                .also { intents.add(it) }

        view.observeRetry()
                .map {
                    // Clearing before the action makes createPayment fall back to the payment
                    // info's pre-order response.
                    reserveVoucherResponse = null
                    PaymentConfirmAction.ClearVoucherAction
                }
                .also { intents.add(it) }

        // Action on purchasing
        view.observeCancelable().map { store.state }
                .switchMapSingle {
                    // The reservation is attempted only when the promotion applies and both a
                    // voucher and its bank fee are selected; otherwise it pays without promotion.
                    // switchMapSingle drops a pending reservation when a new event arrives.
                    if (it.isPromotionApplicable() && it.selectedVoucher != null && it.selectedVoucherBankFee != null) {
                        // Precondition: order, payment info and the verify list must be non-null,
                        // or requireNotNull throws inside the switchMap lambda rather than
                        // reaching onErrorReturn.
                        val order = requireNotNull(paymentPreference.order)
                        val paymentInfo = requireNotNull(store.state.paymentInfo)
                        val verifyVouchers = requireNotNull(store.state.selectedVoucher?.verifyVoucherInfo)

                        // onErrorReturn sits after the loading transformer, so a failed
                        // reservation becomes ReserveVoucherFailedAction instead of ending the
                        // stream.
                        interactor.reserveVoucher(order, paymentInfo, verifyVouchers)
                                .flatMap(ActionRouter(this))
                                .compose(progressService.applySingleLoading())
                                .onErrorReturn { PaymentConfirmAction.ReserveVoucherFailedAction(it) }
                    } else {
                        Single.just(PaymentConfirmAction.PayWithoutPromotionAction)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .also { intents.add(it) }

        view.observeProcessing()
                .switchMapSingle {
                    // Requires payment info already in state; it throws IllegalArgumentException
                    // otherwise.
                    val paymentInfo = requireNotNull(store.state.paymentInfo)
                    // A null voucher response makes createPreOrder use the stored pre-order
                    // response.
                    createPreOrder(paymentInfo.preOrderResponse, paymentInfo, null)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .also { intents.add(it) }

        // Get payment fee when the selected number of installment
        // changed
        view.observeTitle()
                .flatMapSingle {
                    val paymentInfo = requireNotNull(store.state.paymentInfo)
                    val bankCode = paymentInfo.cardInfo.bankCode
                    val paymentMethod = paymentInfo.method.type
                    // Fees are removed from the cash amount; for example, a cash amount of
                    // 1,000,000 with fees of 20,000 sends 980,000.
                    val amount = store.state.getCashAmount() - store.state.getBankFeeTotal()
                    // The emitted string must be a decimal integer: "6" becomes period 6, while a
                    // non-numeric value throws before any request.
                    val period = Integer.parseInt(it)
                    val cardType = paymentInfo.cardInfo.cardType
                    val cardCode = paymentInfo.cardInfo.cardCode
                    val cardPrefix = paymentInfo.cardInfo.cardPrefix
                    val paymentChannel = paymentOption.itemCode
                    val transactionType = paymentOption.transactionType.value
                    val shopId = paymentOption.shopId
                    val request = PaymentFeeRequest(
                        bankCode, cardType, amount, paymentChannel, cardPrefix,
                        period, cardCode, paymentMethod, transactionType, shopId
                    )

                    // flatMapSingle keeps every request alive, so responses arrive in completion
                    // order, not request order; errors become actions through ThrowableWrapper.
                    interactor.getPaymentFee(request)
                            .flatMap(BankFeeRequestMapper(this, paymentInfo))
                            .compose(progressService.applySingleLoading())
                            .onErrorReturn(ThrowableWrapper())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .also { intents.add(it) }

        // Authentication information reverse by native UI
        // must trigger confirm payment
        view.observeAuthentication()
                .flatMap { (type, data, lastFour) ->
                    Observable.just(store.state)
                            .switchMapSingle(FeeRequestMapper(this, type, data, lastFour))
                            .startWith(PaymentConfirmAction.AuthenticateAction(type, data, lastFour))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .also { intents.add(it) }

        // OTP authentication information reverse by native UI
        // must trigger confirm payment
        view.observeHint()
                .flatMap { otp ->
                    Observable.just(store.state).switchMapSingle(CardFeeRequestMapper(this, otp))
                            .startWith(PaymentConfirmAction.SubmitOtpAction(otp))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .also { intents.add(it) }

        // hide() exposes the subject only as an Observable; each pair becomes a fee selection
        // action.
        interactor.feeSubject
            .hide()
            .map(BankFeeMapper)
            .also { intents.add(it) }

        // Each list from the interactor replaces the voucher list through the one-argument
        // UpdateVoucherAction.
        interactor.vouchersSubject
            .hide()
            .map(VouchersMapper)
            .also { intents.add(it) }

        // Confirm payment by input cvv
        view.observeMessage()
                .filter(NonEmptyStringPredicate)
                .flatMap { cvv ->
                    Observable.just(store.state)
                            .switchMapSingle(CvvEncryptor(this, cvv))
                            .startWith(PaymentConfirmAction.SubmitCvvAction(encryptionService.encrypt(cvv)))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .also { intents.add(it) }

        // Each state produced from the combined actions is dispatched to the view.
        subscribeActions(intents) { state ->
            view.dispatch(state)
        }
    }

    /**
     * Starts enrollment for the chosen fee; without a resolved bank fee it returns EmptyAction and
     * sends no request.
     */
    fun createPreOrder(
        response: CreatePreOrderResponse,
        paymentInfo: FullPaymentDetails,
        voucherResponse: ReserveVoucherResponse?
    ): Single<PaymentConfirmAction> {
        val bankFee = store.state.resolveBankFee()

        return if (bankFee != null) {
            // The reserved order info is used only when the promotion applies and the reservation
            // has order info; otherwise the given response is used.
            val preOrderResponse = voucherResponse?.orderInfo?.takeIf {
                store.state.isPromotionApplicable()
            } ?: response
            // The item code always comes from the payment option, replacing the one in the order.
            val orderInfo = preOrderResponse.copy(itemCode = paymentOption.itemCode)
            // Use the on-us bank code of the selected fee
            val cardInfo = paymentInfo.cardInfo.copy(bankCode = bankFee.onUsBankCode)
            // The contact info is passed unchanged, while the card info is copied with the fee's
            // bank code.
            val contactInfo = paymentInfo.contactInfo
            // Actions are consumer authentication, plus token creation when the card must be
            // saved; the loading indicator wraps the call.
            interactor.enrollPayment(orderInfo,
                    paymentInfo.method,
                    contactInfo,
                    cardInfo,
                    bankFee,
                    paymentInfo.tokenizationInfo,
                    null,
                    ProcessingInfo(actions = if (paymentInfo.cardInfo.requireSaveCard)
                        listOf(EnrollAction.CONSUMER_AUTHENTICATION, EnrollAction.TOKEN_CREATE) else
                        listOf(EnrollAction.CONSUMER_AUTHENTICATION)),
                    null,
                    voucherResponse)
                    .compose(progressService.applySingleLoading())
        } else {
            // Signals that enrollment was skipped because no fee was resolved.
            Single.just(PaymentConfirmAction.EmptyAction)
        }
    }

    /**
     * Completes the payment after authentication. Unlike createPreOrder, it applies no loading
     * transformer, and the caller must supply a non-null bank fee.
     */
    fun createPayment(
        appAuthType: Int?,
        paymentInfo: FullPaymentDetails,
        otpCode: String? = null,
        bankFee: BankFee,
        bankResponseData: String? = null,
        xmlVerifyData: String? = null
    ): Single<PaymentConfirmAction> {
        // Null before any enrollment response; then every value read from it below becomes null.
        val paymentResponse = store.state.paymentResponse
        // Use the order info of the reserved voucher when the promotion applies
        val preOrder = if (store.state.isPromotionApplicable()) {
            // Falls back to the payment info's order when no reservation is stored, even if the
            // promotion applies.
            reserveVoucherResponse?.orderInfo ?: paymentInfo.preOrderResponse
        } else {
            paymentInfo.preOrderResponse
        }
        // Mirrors createPreOrder but validates the earlier authentication instead of starting it.
        val actions = if (paymentInfo.cardInfo.requireSaveCard)
            listOf(
                EnrollAction.VALIDATE_CONSUMER_AUTHENTICATION,
                EnrollAction.TOKEN_CREATE
            )
        else
            listOf(EnrollAction.VALIDATE_CONSUMER_AUTHENTICATION)
        // The deposit code comes from the previous response and is null when none exists.
        val processingInfo = ProcessingInfo(actions, paymentResponse?.bankDepositCode)
        val carholderName = paymentInfo.cardInfo.cardHolderName
        val originalAuthenticationType = paymentResponse?.secureInfo?.originAuthType
        val authenticationReferenceId = paymentResponse?.secureInfo?.authReferenceID
        val authenticationData = paymentResponse?.secureInfo?.authData
        // Positional order matters: bank data, XML data, holder name and OTP come first, then the
        // original and app auth types, then reference ID and auth data.
        val authenticationInfo = AuthenticationInfo(bankResponseData,
                xmlVerifyData, carholderName, otpCode,
                originalAuthenticationType, appAuthType,
                authenticationReferenceId, authenticationData)
        val paymentInfoToner = preOrder.copy(itemCode = paymentOption.itemCode)
        // Use the on-us bank code of the selected fee
        val cardInfoToner = paymentInfo.cardInfo.copy(
            bankCode = bankFee.onUsBankCode
        )

        // Tokenization info from the previous response takes precedence over the one from the
        // payment info.
        return interactor.enrollPayment(paymentInfoToner,
                paymentInfo.method,
                paymentInfo.contactInfo, cardInfoToner,
                bankFee,
                paymentResponse?.tokenizationInfo
                        ?: paymentInfo.tokenizationInfo,
                authenticationInfo, processingInfo,
                paymentResponse?.installmentInfo,
                reserveResponse = reserveVoucherResponse)
    }

    /**
     * Blocks empty strings so an empty CVV never triggers encryption or submission.
     */
    private object NonEmptyStringPredicate : Predicate<String> {
        override fun test(it: String): Boolean {
            return it.isNotEmpty()
        }
    }

    /**
     * toInt truncates non-integer numbers; for example, 2.7 gives position 2.
     */
    private object BankFeeMapper : Function<Pair<Number, BankFee>, PaymentConfirmAction> {
        override fun apply(pair: Pair<Number, BankFee>): PaymentConfirmAction {
            val position = pair.first.toInt()
            val bankFee = pair.second
            return PaymentConfirmAction.BankFeeSelectedAction(position, bankFee)
        }
    }

    /**
     * Wraps the list without an enabled flag, unlike the view voucher path in bindView.
     */
    private object VouchersMapper : Function<List<VoucherInfo>, PaymentConfirmAction> {
        override fun apply(vouchers: List<VoucherInfo>): PaymentConfirmAction {
            return PaymentConfirmAction.UpdateVoucherAction(vouchers)
        }
    }
}
