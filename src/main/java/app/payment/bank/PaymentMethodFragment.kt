/*
 * The view half of the method screen. Clicks are pushed into PublishSubjects that
 * PaymentMethodPresenter reads through the observe methods, and inputs this screen has no control
 * for are Observable.never(). Each new state comes into dispatch, which rebuilds both lists and,
 * once for each new pre-order response, routes to that method's screen. One-off conditions come
 * into render, which shows errors, hands off to a bank app, or opens the fee or saved-card step.
 * Every navigation goes through the host activity cast to PaymentNavigator, so a host that is not
 * one fails at that cast.
 */
package app.payment.bank

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import app.GroupPaymentResult
import app.PaymentBundle
import app.FullPaymentDetails
import app.PaymentMethodSelection
import app.PreOrderMethod
import app.QrPaymentData
import app.base2.Condition
import app.base2.MvpFragment
import app.base2.Presenter
import app.base2.StateRenderer
import app.payment.checkout.PaymentAction
import app.payment.checkout.PaymentNavigator
import app.payment.state.PaymentMethodViewState
import app.payment.state.PaymentReducer
import app.payment.state.PaymentState
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import vn.wellaren.core.util.CurrencyUtils
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.exception.EmptyAppListException
import vn.wellaren.paymentsdk.data.exception.InternalUnsupportedException
import vn.wellaren.paymentsdk.data.exception.InvalidMaxAmountInstallment
import vn.wellaren.paymentsdk.data.exception.InvalidMinAmountInstallment
import vn.wellaren.paymentsdk.data.exception.InvalidPeriodInstallment
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.CreatePreOrderRequest
import vn.wellaren.paymentsdk.data.model.CustomerContact
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.QrSettingRequest
import vn.wellaren.paymentsdk.data.model.SupportedApp

/**
 * The in-SDK method screen: lists the order's methods, then the banks or saved cards of the chosen
 * one; a choice creates the pre-order and opens the screen of that method.
 */
class PaymentMethodFragment : MvpFragment(), PaymentMethodView, StateRenderer<PaymentMethodViewState> {

    /** A pre-order to create, with the saved card it is paid with, if any. */
    class PreOrderRequestWrapper(val request: CreatePreOrderRequest, val token: PaymentToken?)

    /**
     * Read from the arguments on first use; the fragment fails through the !! when they lack it.
     */
    private val selection by lazy {
        requireArguments().getParcelable<PaymentMethodSelection>("py_payment_process_payment_method")!!
    }
    /**
     * The index of the tapped method row, sent before the method itself.
     */
    private val stepIndexSubject = PublishSubject.create<Int>()
    /**
     * A method whose banks or saved cards have to be listed before a pre-order can be made.
     */
    private val paymentMethodSubject = PublishSubject.create<PaymentMethod>()
    /**
     * The tapped bank, paired with the method it was listed under.
     */
    private val bankSubject = PublishSubject.create<Pair<PaymentMethod, Bank>>()
    /**
     * The tapped saved card, paired with the current Token method.
     */
    private val tokenSubject = PublishSubject.create<Pair<PaymentMethod, PaymentToken>>()
    /**
     * A long-pressed saved card, which the presenter receives through observeToken.
     */
    private val removeTokenSubject = PublishSubject.create<PaymentToken>()
    /**
     * Ready pre-order requests built by requestPreOrder, which the presenter receives through
     * observeResult.
     */
    private val preOrderSubject = PublishSubject.create<PreOrderRequestWrapper>()
    /**
     * Fires when a Token method's pre-order has been routed; the presenter reads it as
     * observeLoading.
     */
    private val feeSubject = PublishSubject.create<Boolean>()
    /**
     * A tapped bank app from an AppToApp pre-order's list.
     */
    private val appSubject = PublishSubject.create<SupportedApp>()
    /** Items whose logos the presenter loads; the saved cards' images go with their cards. */
    private val imageItemsSubject = PublishSubject.create<List<Any>>()
    /**
     * Guards imageItemsSubject so saved-card images are requested once per fragment instance, not
     * on every dispatch.
     */
    private var tokenImagesRequested = false
    /**
     * The last pre-order response that was routed. dispatch compares it so each new response is
     * routed once, however often the state is redrawn.
     */
    private var routedResponse: Any? = null

    override fun getLayoutRes() = R.layout.fragment_payment_method

    override fun getTitleResId() = R.string.text_payment_sdk_title

    override fun createPresenter(): Presenter<*> {
        val coreComponent = WellarenPaymentSDK.coreComponent
        val paymentOption = WellarenPaymentSDK.instance.paymentOption
        return PaymentMethodPresenter(
            PaymentContext(coreComponent.paymentApi, paymentOption, coreComponent.appSettings, coreComponent.imageService),
            hostActivity.progressService.value,
            paymentOption,
            PaymentReducer()
        )
    }

    /**
     * Emits the navigation option once: the order-methods action unless the arguments named
     * another.
     */
    override fun observeFlow(): Observable<PaymentAction> = Observable.just(selection.navigationOption)

    override fun observeResult(): Observable<PreOrderRequestWrapper> = preOrderSubject.hide()

    /**
     * There is no QR-settings input on this screen, so the stream never emits and never completes.
     * The other never() inputs below follow the same rule.
     */
    override fun observeQrSetting(): Observable<QrSettingRequest> = Observable.never()

    override fun observeStepIndex(): Observable<Int> = stepIndexSubject.hide()

    override fun observePaymentMethod(): Observable<PaymentMethod> = paymentMethodSubject.hide()

    override fun observeMethods(): Observable<List<Any>> = imageItemsSubject.hide()

    override fun observeSelected(): Observable<Boolean> = Observable.never()

    override fun observeValid(): Observable<Boolean> = Observable.never()

    override fun observeToken(): Observable<PaymentToken> = removeTokenSubject.hide()

    override fun observeLoading(): Observable<Boolean> = feeSubject.hide()

    override fun observeLoadingQr(): Observable<Boolean> = Observable.never()

    override fun observeSupportedApp(): Observable<SupportedApp> = appSubject.hide()

    override fun observeAppAvailable(): Observable<Boolean> = Observable.never()

    override fun observeQrVisible(): Observable<Boolean> = Observable.never()

    override fun observeBankSelection(): Observable<Pair<PaymentMethod, Bank>> = bankSubject.hide()

    override fun observePaymentToken(): Observable<Pair<PaymentMethod, PaymentToken>> = tokenSubject.hide()

    override fun dispatch(viewState: PaymentMethodViewState) {
        // Returns quietly when the fragment has no view to draw into.
        val view = view ?: return
        val current = viewState.getCurrentPaymentMethod()
        val methods = view.findViewById<LinearLayout>(R.id.ll_payment_methods)
        // Rows are rebuilt from scratch on every state, so listeners from earlier states don't
        // stay behind.
        methods.removeAllViews()
        // Row text falls back to the class name when a method has no localized name, and the
        // current method is drawn as selected. A method with no bank list that is not Token
        // requests its pre-order straight from the tap.
        viewState.paymentMethods.forEachIndexed { index, method ->
            addRow(methods, method.supportMethod?.localizedName ?: method.javaClass.simpleName, method == current) {
                stepIndexSubject.onNext(index)
                // The presenter reads the method from the store, which takes the step on the main
                // thread's next turn; the method follows it there.
                if (method.hasSupportedBanks || method is PaymentMethod.Token) methods.post { paymentMethodSubject.onNext(method) }
                else requestPreOrder(viewState, method, null, null)
            }
        }
        // The second list shows what the current method still needs chosen: saved cards, the
        // pre-order's apps, or its banks. Any other method leaves the list empty.
        val items = view.findViewById<LinearLayout>(R.id.ll_payment_method_items)
        items.removeAllViews()
        if (current is PaymentMethod.Token) {
            // An empty card list requests nothing and leaves the flag unset, so cards that appear
            // later still get their images.
            if (!tokenImagesRequested && current.paymentTokens.isNotEmpty()) {
                // The images are filed under the method that is current when they arrive.
                tokenImagesRequested = true
                imageItemsSubject.onNext(current.paymentTokens)
            }
            // A tap pays with that card. A long press asks for its removal and consumes the event,
            // so no tap follows.
            current.paymentTokens.forEach { token ->
                addRow(items, "${token.bankCode.orEmpty()} ${token.bankNumber.orEmpty()}", false) {
                    tokenSubject.onNext(current to token)
                }.setOnLongClickListener { removeTokenSubject.onNext(token); true }
            }
        } else if (current is PaymentMethod.AppToApp) {
            // The apps that pay the order come with its pre-order.
            viewState.createPreOrderResponse?.supportedApps.orEmpty().forEach { app ->
                addRow(items, app.appName.ifEmpty { app.appCode }, false) { appSubject.onNext(app) }
            }
        } else if (current.hasSupportedBanks) {
            // The bank equal to the state's bank is drawn as selected, and a bank with an empty
            // name shows its code instead.
            current.banks.forEach { bank ->
                addRow(items, bank.bankName.ifEmpty { bank.bankCode }, bank == viewState.bank) {
                    bankSubject.onNext(current to bank)
                }
            }
        }
        val response = viewState.createPreOrderResponse
        // Compared by identity, not equality, so a newly created response is routed even when it
        // equals the previous one.
        if (response != null && response !== routedResponse) {
            routedResponse = response
            route(viewState, current, response)
        }
    }

    override fun render(condition: Condition, state: PaymentMethodViewState) {
        when (condition) {
            is PaymentState.ErrorState -> showMessageDialog(throwable = condition.error)
            is PaymentState.FeeDetails -> showMessageDialog(throwable = InvalidMaxAmountInstallment(
                message = getString(R.string.text_installment_specific_bank_max_amount, condition.bankName,
                    CurrencyUtils.format(resources, condition.fee))))
            is PaymentState.BankAmount -> showMessageDialog(throwable = InvalidMinAmountInstallment(
                message = getString(R.string.text_installment_specific_bank_min_amount, condition.bankName,
                    CurrencyUtils.format(resources, condition.fee))))
            is PaymentState.BankPeriod -> showMessageDialog(throwable = InvalidPeriodInstallment(
                message = getString(R.string.text_installment_invalid_period)))
            // The bank's app pays the order and comes back through the merchant's return link.
            is PaymentState.AppLink -> {
                // Without a pre-order there is nothing to pay, so the condition is ignored.
                val response = state.createPreOrderResponse ?: return
                (activityDelegate as PaymentNavigator).startPayment(condition.appLink, condition.app.appCode,
                    state.getCurrentPaymentMethod(), response, true, true) {
                    // The fallback reports the not-installed message with code 10001 as given.
                    showMessageDialog(throwable = WellarenException(10001, getString(R.string.text_app2app_not_installed)))
                }
            }
            is PaymentState.BankMethod -> requestPreOrder(state, condition.paymentMethod, condition.bank, null)
            is PaymentState.TokenMethod -> requestPreOrder(state, condition.paymentMethod, null, condition.token)
            is PaymentState.BankFeeList -> {
                // Needs a pre-order, and the condition's list must hold at least one fee because
                // first() is taken. The contact is read fresh from the payment option.
                val response = state.createPreOrderResponse ?: return
                (activityDelegate as PaymentNavigator).navigate(
                    FullPaymentDetails(
                        state.getCurrentPaymentMethod(), response, condition.bankFees.first(),
                        state.buildCardInfo(), contact(), state.createTokenizationInfo()
                    )
                )
            }
            // Completed opens the saved-card step only when both the pre-order and the chosen
            // token exist; otherwise it does nothing.
            PaymentState.Completed -> {
                val response = state.createPreOrderResponse ?: return
                val token = state.paymentToken ?: return
                (activityDelegate as PaymentNavigator).showScreen(
                    PaymentBundle(response, token, state.buildCardInfo(), state.createTokenizationInfo(),
                        state.getCurrentPaymentMethod()),
                    true
                )
            }
            else -> {}
        }
    }

    private fun requestPreOrder(state: PaymentMethodViewState, method: PaymentMethod, bank: Bank?, token: PaymentToken?) {
        // With no order in the state no request is sent, and the tap does nothing.
        val order = state.order ?: return
        // A tapped bank's code wins over the token's. Tokenization info is added only when paying
        // with a saved card, so a card tap sends that card's bank code together with the
        // tokenization info.
        preOrderSubject.onNext(
            PreOrderRequestWrapper(
                CreatePreOrderRequest(
                    bankCode = bank?.bankCode ?: token?.bankCode,
                    checksum = order.checksum,
                    orderInfo = order.orderInfo,
                    paymentMethod = method.type,
                    tokenInfo = if (token != null) state.createTokenizationInfo() else null
                ),
                token
            )
        )
    }

    /** Opens the screen that pays the pre-order with the chosen method. */
    private fun route(state: PaymentMethodViewState, method: PaymentMethod, response: vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse) {
        val navigator = activityDelegate as PaymentNavigator
        // Card methods keep only the tapped bank: bank B tapped from a list of ten gives a method
        // whose banks are [B], and with no tapped bank the method goes unchanged. Token routes
        // nothing here and only fires feeSubject. Cash on delivery ends at once as a result with
        // group 0, response code 1 and the pre-order's cash amount as the total.
        when (method) {
            // The card form takes the bank tapped on the list as its only bank.
            is PaymentMethod.DomesticCard, is PaymentMethod.InternationalCard, is PaymentMethod.Recurring ->
                navigator.updateStep(PreOrderMethod(response, state.bank?.let { method.copy(banks = listOf(it)) } ?: method), true)
            is PaymentMethod.Installment -> navigator.showStep(PreOrderMethod(response, method), true)
            is PaymentMethod.PayTransfer -> navigator.hideStep(PreOrderMethod(response, method), false)
            is PaymentMethod.PayAtStore -> navigator.showPreOrder(response, true)
            is PaymentMethod.QRCode -> navigator.showError(
                QrPaymentData(state.order, response, state.qrPaymentSystems, method), true)
            is PaymentMethod.Token -> feeSubject.onNext(true)
            is PaymentMethod.CashOnDelivery -> navigator.showResult(
                GroupPaymentResult(0, response.cashAmount, null,
                    vn.wellaren.paymentsdk.data.model.ResponseObject(1,
                        vn.wellaren.paymentsdk.data.model.ResponseData(orderId = response.orderId, totalAmount = response.cashAmount), "")),
                false)
            // Routed as the SDK routes a method the app names (WellarenPaymentSDK.pay).
            is PaymentMethod.EWallet -> navigator.selectPaymentMethod(method, response, "", true, true)
            is PaymentMethod.SamsungPay ->
                if (method.isInternal) showMessageDialog(throwable = InternalUnsupportedException)
                else navigator.selectPaymentMethod(method, response, "", true, true)
            // The pre-order's apps are listed under the method (dispatch); without one the method can't be paid.
            is PaymentMethod.AppToApp ->
                if (response.supportedApps.orEmpty().isEmpty()) showMessageDialog(throwable = EmptyAppListException)
            else -> {}
        }
    }

    /**
     * Built from the payment option on every call, so it always reflects the option's current
     * email and phone.
     */
    private fun contact() = CustomerContact.Builder()
        .email(WellarenPaymentSDK.instance.paymentOption.customerEmail)
        .phone(WellarenPaymentSDK.instance.paymentOption.customerPhone)
        .build()

    /**
     * Returns the created row so callers can add more listeners, as the saved-card long press
     * does.
     */
    private fun addRow(parent: ViewGroup, text: String, selected: Boolean, onClick: () -> Unit) =
        WellarenTextView(requireContext()).apply {
            this.text = text
            // Converts 48 density-independent pixels to device pixels, for example 96 at density
            // 2.0 and 72 at 1.5; toInt drops any fraction.
            minHeight = (48 * resources.displayMetrics.density).toInt()
            setTextColor(if (selected) Color.parseColor("#0D47A1") else Color.parseColor("#212121"))
            setOnClickListener { onClick() }
            // Each row is appended to the given parent as soon as it is built.
            parent.addView(this)
        }
}
