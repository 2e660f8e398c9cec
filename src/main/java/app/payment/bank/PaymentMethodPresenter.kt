/*
 * Turns each event stream of PaymentMethodView into PaymentState values and passes every emitted
 * state to view.dispatch. Repository calls mostly run on the io scheduler. Their errors become
 * failure states, so a stream does not end on an error. Each call is wrapped in the progress
 * service's loading transformer, and results move to the main thread before dispatch. Several
 * streams read shared store state: loaded methods, the current method, the order, the selected
 * token and the pre-order response. Later events therefore depend on earlier ones having filled it
 * in. Plain UI events are mapped to fixed states by the nested singleton mappers.
 */
package app.payment.bank

import app.base2.BasePresenter
import app.base2.Store
import app.payment.checkout.PaymentAction
import app.payment.state.PaymentReducer
import app.payment.state.PaymentState
import app.payment.state.PaymentMethodViewState
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import vn.wellaren.core.ext.orZero
import vn.wellaren.core.service.ProgressService
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.AppLinkRequest
import vn.wellaren.paymentsdk.data.model.InputCardField
import vn.wellaren.paymentsdk.data.model.InputField
import vn.wellaren.paymentsdk.data.model.PaymentFeeRequest
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.RemovePaymentTokenRequest
import vn.wellaren.paymentsdk.data.model.SupportedBankRequest

/**
 * The interactor supplies the repository and the payment option for most requests, while the
 * paymentOption field is read directly only by the fee request.
 */
class PaymentMethodPresenter(
    val interactor: PaymentContext,
    val progressService: ProgressService,
    val paymentOption: PaymentOption,
    reducer: PaymentReducer
) :
    BasePresenter<PaymentMethodView, PaymentMethodViewState, PaymentState>() {

    init {
        // The store must exist before bindView runs, because every stream below reads store.state;
        // it starts from the EMPTY view state and changes only through the given reducer.
        this.store = Store.FACTORY.create(reducer, PaymentMethodViewState.EMPTY)
    }

    override fun bindView(view: PaymentMethodView) {
        super.bindView(view)
        // Handles order actions from the flow stream and returns one state per action; actions
        // other than the two order types yield Empty.
        val navigation = view
            .observeFlow()
            .flatMapSingle { action ->
                if (store.state.paymentMethods.isNotEmpty()) {
                    // Once payment methods are already in the store, any flow action yields
                    // Loading instead of processing the methods again.
                    Single.just(PaymentState.Loading)
                } else when (action) {
                    is PaymentAction.OrderMethodsAction -> {
                        // type 4 marks the token payment method
                        val tokenPayment =
                            action.methods.firstOrNull { it.type == 4 } as PaymentMethod.Token?
                        val flow: Single<PaymentState> = when {
                            // With no method of type 4, all methods pass through unchanged with
                            // count -1.
                            tokenPayment == null -> Single.just(
                                PaymentState.MethodsLoaded(
                                    order = action.order,
                                    paymentMethods = action.methods,
                                    count = -1
                                )
                            )
                            // A token method with no saved tokens is dropped; if exactly one
                            // method remains, count becomes 0, e.g. [Token, ATM] becomes [ATM]
                            // with count 0, while [Token, ATM, QR] keeps count -1.
                            tokenPayment.paymentTokens.isEmpty() -> {
                                val methods = action.methods.toMutableList()
                                // removeIf drops every Token instance, not only the one found by
                                // type.
                                methods.removeIf { it is PaymentMethod.Token }
                                Single.just(
                                    PaymentState.MethodsLoaded(
                                        order = action.order,
                                        paymentMethods = methods,
                                        count = if (methods.size == 1) 0 else -1
                                    )
                                )
                            }
                            else -> interactor
                                .repository
                                .getSupportedBanks(
                                    SupportedBankRequest(
                                        paymentMethod = 4,
                                        itemCode = interactor.paymentOption.itemCode,
                                        transactionType = interactor.paymentOption.transactionType.value
                                    )
                                )
                                .observeOn(Schedulers.computation())
                                .onErrorReturn {
                                    // A failed bank lookup is treated as an empty bank list, so
                                    // BankTokenResultMapper still runs and the flow does not
                                    // error.
                                    emptyList()
                                }
                                .map(BankTokenResultMapper(interactor, tokenPayment, action))
                        }
                        // All three outcomes, including the immediate ones, go through the loading
                        // transformer.
                        flow.compose(progressService.applySingleLoading())
                    }
                    is PaymentAction.OrderPaymentAction -> Single
                        .just(action.method)
                        .map(PaymentMethodResultMapper(interactor, action))
                        .compose(progressService.applySingleLoading())
                    else -> Single.just(PaymentState.Empty)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())

        // Step index changes become StatusCode states that carry the raw index.
        val navigationStepIndex = view.observeStepIndex()
            .map(PaymentMethodIdMapper)
            .observeOn(AndroidSchedulers.mainThread())

        // Banks for the store's current method are fetched only while its bank list is empty;
        // otherwise Dismissed is emitted and no request is made.
        val paymentMethodSelected = view
            .observePaymentMethod()
            .map { store.state.getCurrentPaymentMethod() }
            .flatMapSingle {
                if (it.banks.isEmpty()) {
                    // The order's cash amount is read from the store when the event arrives,
                    // before the bank request is built.
                    val amount = store.state.order?.cashAmount.orZero()
                    Single.fromCallable(SupportedBanksCallable(it))
                        .flatMap(SupportedBanksLoader(interactor, it, amount))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn(ErrorResultWrapper)
                        .compose(progressService.applySingleLoading())
                } else Single.just(PaymentState.Dismissed)
            }

        // QR setting requests go straight to the repository; success is mapped by
        // PaymentSystemsMapper and any error by ErrorFailureMapper.
        val getQrSettings = view.observeQrSetting()
            .flatMapSingle { request ->
                val single: Single<PaymentState> = interactor
                    .repository
                    .getQrSettings(request)
                    .map<PaymentState>(PaymentSystemsMapper)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(ErrorFailureMapper)
                single.compose(progressService.applySingleLoading())
            }

        // Methods are split into batches of 10, and each batch is paired with a 500 ms interval
        // tick, so batches start at most one per tick; e.g. 25 methods give batches of 10, 10 and
        // 5, released near 0.5, 1.0 and 1.5 s. concatMapEager keeps batch order while requests
        // overlap. toList needs a positive capacity hint, hence maxOf(size, 1) for an empty list.
        val getBankList = view.observeMethods()
            .flatMapSingle { methods ->
                Observable
                    .fromIterable(methods)
                    .buffer(10)
                    .zipWith(Observable.interval(500, TimeUnit.MILLISECONDS), FirstListSelector)
                    .concatMapEager(BankListConcatMapper(interactor))
                    .toList(maxOf(methods.size, 1))
                    .map<PaymentState>(BitmapListMapper)
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(ErrorFailureMapper)
                    .compose(progressService.applySingleLoading())
            }

        // The selected method is matched by value among the loaded methods, and an unmatched value
        // falls back to PaymentMethod.Unknown instead of failing.
        val bankSelected = view
            .observeBankSelection()
            .flatMapSingle { (method, bank) ->
                val paymentMethod = store.state.paymentMethods.firstOrNull { it.value == method.value }
                    ?: PaymentMethod.Unknown()
                Single.fromCallable(
                    PaymentMethodCallable(
                        paymentMethod
                    )
                )
                    .map(InstallmentResultMapper(interactor, bank, paymentMethod))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }

        // Each method and token pair maps directly to a TokenMethod state.
        val paymentTokens = view
            .observePaymentToken()
            .map(MethodTokenPairMapper)
            .observeOn(AndroidSchedulers.mainThread())

        // Removal sends the token manager's stored token for the user id together with the payment
        // token id; on success the removed token itself is emitted through PaymentTokenWrapMapper.
        val removePaymentToken = view
            .observeToken()
            .flatMapSingle {
                interactor.repository
                    .removeToken(
                        RemovePaymentTokenRequest(
                            WellarenPaymentSDK.coreComponent.tokenManager
                                .loadToken(interactor.paymentOption.userId),
                            it.paymentTokenId,
                            interactor.paymentOption.userId
                        )
                    )
                    .map(PaymentTokenWrapMapper(it))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(ErrorFailureMapper)
                    .compose(progressService.applySingleLoading())
            }

        // The pre-order uses the service from the payment option, and the wrapper's token travels
        // with the result into PreOrderResultMapper.
        val createPreOrder = view
            .observeResult()
            .flatMapSingle { wrapper ->
                interactor.repository
                    .createPreOrder(interactor.paymentOption.service, wrapper.request)
                    .map(PreOrderResultMapper(wrapper.token))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(ErrorFailureMapper)
                    .compose(progressService.applySingleLoading())
            }

        // The app link uses the order id from the stored pre-order response, or an empty id when
        // none is stored, so it depends on createPreOrder having completed first.
        val appLinkSelection = view
            .observeSupportedApp()
            .flatMapSingle {
                interactor
                    .repository
                    .requestAppLink(
                        AppLinkRequest(
                            it.appCode,
                            store.state.createPreOrderResponse?.orderId.orEmpty()
                        )
                    )
                    .map(AppLinkMapper(it))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(ErrorFailureMapper)
                    .compose(progressService.applySingleLoading())
            }

        // This and the other Boolean streams ignore the value and emit one fixed state per event.
        val inputFieldsValidation = view
            .observeValid()
            .map(ValueEventMapper)
            .observeOn(AndroidSchedulers.mainThread())

        // Fees depend on the first card setting of the selected token's bank; when the token, bank
        // or setting is missing, Completed is emitted at once.
        val getVisaPaymentFees = view
            .observeLoading()
            .map { store.state }
            .flatMapSingle {
                val setting = it.paymentToken?.bank?.cardSettings?.firstOrNull()
                if (setting != null) {
                    val fields =
                        InputCardField.get(setting.bankSettings, setting.requiredBankSettings)
                    val emailSetting = fields.firstOrNull { it.inputField == InputField.EMAIL }
                    val phoneSetting = fields.firstOrNull { it.inputField == InputField.PHONE_NO }
                    // fees are only requested when neither an email nor a phone field is needed
                    when {
                        // Email is checked before phone, but both cases give the same Completed
                        // state without a fee request.
                        emailSetting != null -> Single.just(PaymentState.Completed)
                        phoneSetting != null -> Single.just(PaymentState.Completed)
                        else -> {
                            // Card info is rebuilt for each field it supplies; cash amount falls
                            // back to 0.0 when there is no pre-order response, and payment method
                            // 4 is the same type used for token methods above.
                            interactor.repository.getBankFees(
                                PaymentFeeRequest(
                                    bankCode = it.buildCardInfo().bankCode,
                                    cardNumber = it.buildCardInfo().cardPrefix,
                                    cashAmount = it.createPreOrderResponse?.cashAmount ?: 0.0,
                                    transactionType = paymentOption.transactionType.value,
                                    cardType = it.buildCardInfo().cardType,
                                    paymentMethod = 4,
                                    tokenType = it.createTokenizationInfo().tokenType?.value,
                                    itemCode = paymentOption.itemCode
                                )
                            )
                                .map(FeeListMapper)
                                .observeOn(AndroidSchedulers.mainThread())
                                .onErrorReturn(ErrorFailureMapper)
                                .compose(progressService.applySingleLoading())
                        }
                    }
                } else Single.just(PaymentState.Completed)
            }
            .observeOn(AndroidSchedulers.mainThread())

        val methodSelectionChange = view
            .observeAppAvailable()
            .map(TapEventMapper)
            .observeOn(AndroidSchedulers.mainThread())

        val selectionFailure = view
            .observeSelected()
            .map(ToggleEventMapper)
            .observeOn(AndroidSchedulers.mainThread())

        val selectedMethod = view
            .observeLoadingQr()
            .map(ChangeEventMapper)
            .observeOn(AndroidSchedulers.mainThread())

        val backPress = view
            .observeQrVisible()
            .map(SwitchEventMapper)
            .observeOn(AndroidSchedulers.mainThread())

        // All streams are subscribed together, and every state any of them emits is handed to
        // view.dispatch.
        subscribeActions(
            listOf(
                appLinkSelection,
                navigation,
                navigationStepIndex,
                paymentMethodSelected,
                getQrSettings,
                getBankList,
                bankSelected,
                paymentTokens,
                createPreOrder,
                removePaymentToken,
                getVisaPaymentFees,
                methodSelectionChange,
                inputFieldsValidation,
                selectionFailure,
                selectedMethod,
                backPress
            )
        ) {
            view.dispatch(it)
        }
    }

    override fun destroy() {
        // Empties the image array held in the store state before the base teardown runs.
        store.state.imageArray.clear()
        super.destroy()
    }

    /**
     * Maps a method and token pair into one TokenMethod state, keeping the pair order.
     */
    object MethodTokenPairMapper : Function<Pair<PaymentMethod, PaymentToken>, PaymentState> {
        override fun apply(it: Pair<PaymentMethod, PaymentToken>): PaymentState {
            return PaymentState.TokenMethod(
                paymentMethod = it.first,
                token = it.second
            )
        }
    }

    object PaymentMethodIdMapper : Function<Int, PaymentState> {
        override fun apply(it: Int): PaymentState {
            return PaymentState.StatusCode(
                code = it
            )
        }
    }

    /**
     * Each validation event becomes Processing, whatever its Boolean value.
     */
    object ValueEventMapper : Function<Boolean, PaymentState> {
        override fun apply(it: Boolean): PaymentState {
            return PaymentState.Processing
        }
    }

    object TapEventMapper : Function<Boolean, PaymentState> {
        override fun apply(it: Boolean): PaymentState {
            return PaymentState.Confirming
        }
    }

    object ToggleEventMapper : Function<Boolean, PaymentState> {
        override fun apply(it: Boolean): PaymentState {
            return PaymentState.Retrying
        }
    }

    object ChangeEventMapper : Function<Boolean, PaymentState> {
        override fun apply(it: Boolean): PaymentState {
            return PaymentState.Expired
        }
    }

    object SwitchEventMapper : Function<Boolean, PaymentState> {
        override fun apply(it: Boolean): PaymentState {
            return PaymentState.Pending
        }
    }
}
