/*
 * Runs the payment flow as a process-wide singleton. initialize must run once before any other
 * call, because getInstance throws until it does. Each public entry point (pay, selectMethod,
 * getPaymentTokens, clearToken) first ignores taps that come within 1500 ms of the last accepted
 * one. It then stores the PaymentOption both on the instance and in the core component's
 * appSettings, shows a progress dialog and chains repository Singles that are observed on the main
 * thread. The results reach the caller in one of three ways: navigate starts
 * WellarenPaymentSDKActivity with a PaymentAction, finish reports to the weakly held listener, and
 * handleError turns failures into a response or an error dialog. Pending subscriptions go into a
 * shared CompositeDisposable, which unregisterOnPaymentCompleteListener clears.
 */
package vn.wellaren.paymentsdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference
import java.security.InvalidParameterException
import app.PaymentSelectionListener
import app.di.PaymentRepository
import app.di.PaymentRepository.PaymentUtils.findDefaultPaymentSystem
import app.di.ServiceLocator
import sdk.payment.internal.core.CoreComponentImpl
import app.payment.checkout.PaymentAction
import vn.wellaren.core.ext.addTo
import vn.wellaren.core.ext.orZero
import vn.wellaren.core.ext.wrap
import vn.wellaren.core.util.CurrencyUtils
import vn.wellaren.core.util.Ln
import vn.wellaren.core.util.logWarning
import vn.wellaren.model.Order
import vn.wellaren.model.WellarenException
import vn.wellaren.model.WellarenException.Companion.getMessage
import vn.wellaren.model.WellarenMerchant
import vn.wellaren.paymentsdk.data.exception.EmptyAppListException
import vn.wellaren.paymentsdk.data.exception.EmptyQRListException
import vn.wellaren.paymentsdk.data.exception.InternalUnsupportedException
import vn.wellaren.paymentsdk.data.exception.InvalidMaxAmountInstallment
import vn.wellaren.paymentsdk.data.exception.InvalidMinAmountInstallment
import vn.wellaren.paymentsdk.data.exception.InvalidPeriodInstallment
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.CardInfo
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.CustomerContact
import vn.wellaren.paymentsdk.data.model.InputCardField
import vn.wellaren.paymentsdk.data.model.InputField
import vn.wellaren.paymentsdk.data.model.MerchantTokenType
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.PromotionSettingRequest
import vn.wellaren.paymentsdk.data.model.ResponseData
import vn.wellaren.paymentsdk.data.model.ResponseObject
import vn.wellaren.paymentsdk.data.model.SDKTransactionType
import vn.wellaren.paymentsdk.data.model.TokenManagerListener
import vn.wellaren.paymentsdk.data.model.TokenWrapper
import vn.wellaren.paymentsdk.data.model.TokenizationInfo
import vn.wellaren.paymentsdk.ui.home.WellarenPaymentSDKActivity
import vn.wellaren.paymentsdk.ui.select.SelectPaymentMethodDialog
import kotlin.jvm.JvmStatic
import kotlin.math.abs

/**
 * Holds the per-flow state: the activity, the listener, the language-wrapped context, the progress
 * dialog and the current option. The static entry points in the companion write this state, and
 * the instance methods read it to route results.
 */
@Keep
class WellarenPaymentSDK private constructor(
    private val application: Application,
    @Keep val wellarenMerchant: WellarenMerchant
) {

    /**
     * Set only by pay, to the activity wrapped for the option's language, and cleared by
     * unregisterOnPaymentCompleteListener. handleError reads its strings from it, so while it is
     * null the error messages are null.
     */
    private var contextWrapper: Context? = null
    /**
     * Assigned only in pay. navigate and handleError read it and quietly stop when it is null or
     * the activity has been collected, so flows started without pay cannot open screens through
     * navigate.
     */
    private var activityReference: WeakReference<Activity>? = null
    /**
     * Held weakly, so the caller must keep its own strong reference to the listener. Otherwise
     * finish finds nothing and the result is dropped without notice.
     */
    private var onPaymentCompleteListener: WeakReference<OnWellarenPaymentCompleteListener>? = null
    /**
     * Every path that ends or leaves the loading state dismisses it first: navigate, handleError,
     * completeAfterCreatePreOrder, the picker callback and unregisterOnPaymentCompleteListener.
     */
    internal var progressDialog: AlertDialog? = null
    /**
     * The option of the flow in progress. finish reads its userId, and getAuthToken and getBanks
     * read its token, item code and transaction type. finish does not reset it.
     */
    private var currentPaymentOption: PaymentOption? = null
    /**
     * Reading falls back to the option stored in appSettings and throws from requireNotNull when
     * neither is set. Writing updates only the in-memory field, not appSettings.
     */
    var paymentOption: PaymentOption
        /**
         * The explicit JVM name stops this getter from clashing with the getPaymentOption()
         * function declared below.
         */
        @JvmName("paymentOptionValue") get() = getPaymentOption()
        set(value) {
            currentPaymentOption = value
        }
    /**
     * A single timestamp in elapsedRealtime milliseconds that all the debounced entry points
     * share, so a tap on one entry point also blocks a tap on another within the window.
     */
    @Volatile
    private var lastClickTime: Long = 0

    // Lazy to initialize just in time
    private val coreComponent: CoreComponentImpl by lazy {
        // Built from the application and the merchant on first access, and reused for the whole
        // life of the instance.
        CoreComponentImpl(application, wellarenMerchant)
    }

    /**
     * The fixed JVM name keeps this internal method callable as finish, without Kotlin's name
     * mangling for internal members.
     */
    @JvmName("finish")
    internal fun finish(activity: Activity?, groupType: Int, responseObject: ResponseObject?) {
        // Ends a flow. The option is removed from appSettings first. When both the user id and the
        // returned auth token are non-empty, the token is saved for that user and the listener
        // gets a copy of the response whose token is blanked. For example, userId "u1" with
        // authToken "abc" saves "abc" and reports authToken "". Without a user id, the response is
        // reported unchanged, token included.
        val userId = currentPaymentOption?.userId.orEmpty()
        val authToken = responseObject?.data?.authToken.orEmpty()
        getCoreComponent().appSettings.paymentOption = null
        if (userId.isNotEmpty() && authToken.isNotEmpty()) {
            coreComponent.tokenManager.saveToken(userId, authToken)
            onPaymentCompleteListener?.get()?.onPaymentComplete(
                groupType,
                responseObject?.copy(
                    data = responseObject.data?.copy(authToken = "")
                )
            )
        } else {
            // Reached when either value is empty, including when responseObject or its data is
            // null.
            onPaymentCompleteListener?.get()?.onPaymentComplete(groupType, responseObject)
        }
        // handleError and completeAfterCreatePreOrder pass a null activity, so on those paths only
        // the listener is told and no activity is finished here.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    /**
     * Replaces any earlier listener. pay and selectMethod call it before they start loading.
     */
    private fun setOnPaymentCompleteListener(listener: OnWellarenPaymentCompleteListener) {
        this.onPaymentCompleteListener = WeakReference(listener)
    }

    /**
     * The dialog is dismissed and the error logged before anything else, so both happen even when
     * no activity is left to report to.
     */
    internal fun handleError(throwable: Throwable) {
        progressDialog?.dismiss()
        Ln.logWarning(tag, throwable)
        // Returning here also skips the listener, so with no live activity a failure is only
        // logged.
        val activity = this.activityReference?.get() ?: return

        val action = ErrorDialogAction(activity)
        // Validation and Wellaren errors end the flow through finish with groupType -1 and no
        // activity. Any other error only shows a dialog, and the flow stays open.
        when (throwable) {
            is InvalidParameterException ->
                this.finish(null, -1, ResponseObject(10001, message = "$tag: InvalidParameterException"))
            is InvalidMinAmountInstallment ->
                this.finish(
                    activity = null,
                    groupType = -1,
                    responseObject = ResponseObject(
                        code = 10001,
                        message = if (throwable.bankName.isEmpty()) {
                            // An empty bank name selects the generic minimum-amount text.
                            // Otherwise the bank name and the amount, formatted with the
                            // activity's resources, are filled into the bank-specific text.
                            this.contextWrapper?.getString(R.string.text_installment_min_amount)
                        } else {
                            this.contextWrapper?.getString(
                                R.string.text_installment_specific_bank_min_amount,
                                throwable.bankName,
                                CurrencyUtils.format(
                                    activity.resources,
                                    throwable.minAmount
                                )
                            )
                        }
                    )
                )

            is InvalidMaxAmountInstallment ->
                this.finish(
                    activity = null,
                    groupType = -1,
                    responseObject = ResponseObject(
                        code = 10001,
                        message = if (throwable.bankName.isEmpty()) {
                            // Mirrors the minimum-amount case above, using the maximum amount
                            // carried by the exception.
                            this.contextWrapper?.getString(R.string.text_installment_max_amount)
                        } else {
                            this.contextWrapper?.getString(
                                R.string.text_installment_specific_bank_max_amount,
                                throwable.bankName,
                                CurrencyUtils.format(
                                    activity.resources,
                                    throwable.maxAmount
                                )
                            )
                        }
                    )
                )

            is InvalidPeriodInstallment ->
                this.finish(
                    activity = null,
                    groupType = -1,
                    responseObject = ResponseObject(
                        code = 10001,
                        message = this.contextWrapper?.getString(R.string.text_installment_invalid_period)
                    )
                )

            is WellarenException -> {
                // Wellaren error messages are resolved against the application's base context, not
                // the language-wrapped one.
                val responseObject = ResponseObject(
                    code = throwable.code,
                    message = throwable.getMessage(this.application.baseContext)
                )
                // Ends the flow like the validation errors, except that the code comes from the
                // exception rather than the fixed 10001.
                this.finish(
                    activity = null,
                    groupType = -1,
                    responseObject = responseObject
                )
            }

            else ->
                action.showErrorDialog(
                    code = -1,
                    message = this.contextWrapper?.getString(R.string.py_text_message_error_default)
                )
        }
    }

    /**
     * Chooses where the token comes from according to the method's merchant token type. For the
     * local side, the token saved for the current user id is returned, or "" when none is saved.
     * For the client side, the saved local token is removed first and the option's authToken is
     * returned, or "". For any other type, or a null method, the result is null.
     */
    internal fun getAuthToken(paymentMethod: PaymentMethod?): String? {
        return when (paymentMethod?.supportMethod?.merchantTokenType) {
            MerchantTokenType.IN_LOCAL_SIDE -> getLocalAuthToken()
            MerchantTokenType.IN_CLIENT_SIDE -> {
                // Removing the stored token is a side effect of merely reading the token here.
                // selectMethod's token lookup reaches this call as well.
                this.clearLocalToken()
                getClientAuthToken()
            }
            else -> null
        }
    }

    /**
     * Picks the next screen from the first saved token of a token method. With no token, the flow
     * redirects. A token without a card setting goes to order payment. A card setting with no
     * email or phone field tries a fee lookup first. Otherwise the flow goes to card-token entry.
     */
    internal fun navigateToCustomerInfo(context: PreOrderContext) {
        val paymentToken =
            (context.paymentMethod as? PaymentMethod.Token)?.paymentTokens?.firstOrNull()

        if (paymentToken != null) {
            // Only the first card setting of the token's bank is consulted. When it is absent, the
            // flow takes the order-payment branch.
            val cardSetting = paymentToken.bank?.cardSettings?.firstOrNull()
            // The card info is filled from the stored token. The CVV is left empty for later
            // entry.
            val cardInfo = CardInfo.Builder()
                .cardHolderName(paymentToken.bankHolder.orEmpty())
                .cardType(paymentToken.cardType)
                .cardNumber(paymentToken.bankNumber.orEmpty())
                .bankCode(paymentToken.bankCode.orEmpty())
                .cvv("")
                .build()
            // Built once here and shared by both card-token actions below. The merchant id is read
            // from the singleton.
            val tokenInfo = TokenizationInfo.create(
                authToken = this.getAuthToken(context.paymentMethod),
                paymentTokenId = paymentToken.paymentTokenId,
                userId = currentPaymentOption?.userId,
                merchantId = getInstance().wellarenMerchant.merchantId,
                tokenType = paymentToken.tokenType
            )
            if (cardSetting != null) {
                // Turns the bank's settings and its required settings into input fields. Only the
                // email and phone fields are looked at below.
                val inputFields = InputCardField.get(
                    cardSetting.bankSettings,
                    cardSetting.requiredBankSettings
                )
                val emailField = inputFields.firstOrNull { it.inputField == InputField.EMAIL }
                val phoneField = inputFields.firstOrNull { it.inputField == InputField.PHONE_NO }
                // Fees are fetched only when the bank asks for neither email nor phone. On
                // success, the contact is filled from the option with both fields hidden.
                if (emailField == null && phoneField == null) {
                    this.getInteractor()
                        .fetchBankFees(
                            cardData = cardInfo,
                            transactionType = currentPaymentOption?.transactionType?.value,
                            itemCode = currentPaymentOption?.itemCode.orEmpty(),
                            tokenType = paymentToken.tokenType?.value,
                            amount = context.preOrderResponse.cashAmount
                        ).observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ bankFees ->
                            this.navigate(
                                PaymentAction.CardTokenWithFeesAction(
                                    paymentToken = paymentToken,
                                    response = context.preOrderResponse,
                                    cardInfo = cardInfo,
                                    tokenizationInfo = tokenInfo,
                                    method = context.paymentMethod,
                                    bankFee = bankFees,
                                    contact = CustomerContact.Builder()
                                        .email(currentPaymentOption?.customerEmail.orEmpty())
                                        .showEmail(false)
                                        .phone(currentPaymentOption?.customerPhone.orEmpty())
                                        .showPhone(false)
                                        .build()
                                )
                            )
                        }, {
                            // A failed fee lookup is not reported as an error. The flow simply
                            // continues without fees.
                            this.navigate(
                                PaymentAction.CardTokenAction(
                                    paymentToken = paymentToken,
                                    response = context.preOrderResponse,
                                    cardInfo = cardInfo,
                                    tokenizationInfo = tokenInfo,
                                    method = context.paymentMethod
                                )
                            )
                        }).addTo(getInstance().getDisposable())
                } else {
                    // The bank needs an email or a phone, so the card-token screen is opened
                    // without the fee lookup.
                    this.navigate(
                        PaymentAction.CardTokenAction(
                            paymentToken = paymentToken,
                            response = context.preOrderResponse,
                            cardInfo = cardInfo,
                            tokenizationInfo = tokenInfo,
                            method = context.paymentMethod
                        )
                    )
                }
            } else {
                // Without a card setting, the stored token is used through the generic
                // order-payment screen.
                this.navigate(
                    PaymentAction.OrderPaymentAction(
                        order = context.order,
                        method = context.paymentMethod,
                        response = context.preOrderResponse
                    )
                )
            }
        } else {
            // Reached when the method is not a token method or has no saved tokens.
            this.navigate(
                PaymentAction.RedirectAction(
                    method = context.paymentMethod,
                    response = context.preOrderResponse
                )
            )
        }
    }

    /**
     * Decides what to do with the methods returned for an order. A list of any size other than one
     * goes to the picker. A single method is handled according to its kind, through a pre-order or
     * a bank lookup, and every asynchronous failure ends in handleError.
     */
    internal fun process(
        methods: List<PaymentMethod>,
        option: PaymentOption,
        order: Order
    ) {
        // An empty list also lands here, which keeps methods.first() below from running on zero
        // items.
        if (methods.size != 1) {
            this.navigate(
                PaymentAction.OrderMethodsAction(
                    order = order,
                    methods = methods
                )
            )
            return
        }
        when (val preferMethod = methods.first()) {
            is PaymentMethod.QRCode -> {
                // For an external QR method, one pre-order is created, and the QR codes it returns
                // are copied into the method for the redirect.
                if (!preferMethod.isInternal) {
                    this.getInteractor()
                        .createPreOrder(
                            clientToken = option.service,
                            order = order,
                            paymentMethod = preferMethod
                        ).observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ preOrderResponse ->
                            this.navigate(
                                PaymentAction.RedirectAction(
                                    method = preferMethod.copy(
                                        supportedQRS = preOrderResponse.supportedQRs.orEmpty()
                                    ),
                                    response = preOrderResponse
                                )
                            )
                        }, {
                            this.handleError(it)
                        }).addTo(getDisposable())
                } else {
                    // For an internal QR method, the QR setting is fetched first. Its default
                    // payment system goes into the pre-order, and both responses are carried
                    // together to the subscriber.
                    this.getInteractor()
                        .fetchQrSetting(paymentMethod = preferMethod, order = order)
                        .flatMap { qrSettingResponse ->
                            this.getInteractor().createPreOrder(
                                clientToken = option.service,
                                order = order,
                                paymentMethod = preferMethod,
                                paymentSystemsInfo = qrSettingResponse.paymentSystems.findDefaultPaymentSystem()
                            ).map { preOrderResponse ->
                                qrSettingResponse to preOrderResponse
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ (qrSettingResponse, preOrderResponse) ->
                            if (preOrderResponse.supportedQRs.orEmpty().isNotEmpty()) {
                                this.navigate(
                                    PaymentAction.PaymentSystemsAction(
                                        method = preferMethod.copy(
                                            supportedQRS = preOrderResponse.supportedQRs.orEmpty()
                                        ),
                                        order = order,
                                        response = preOrderResponse,
                                        paymentSystemsInfo = qrSettingResponse.paymentSystems.orEmpty()
                                    )
                                )
                            } else {
                                // A pre-order that returns no QR codes is turned into an error
                                // instead of opening an empty screen.
                                this.handleError(EmptyQRListException)
                            }
                        }, {
                            this.handleError(it)
                        }).addTo(getDisposable())
                }
            }

            is PaymentMethod.EWallet, is PaymentMethod.AppToApp, is PaymentMethod.PayAtStore,
            is PaymentMethod.PayTransfer, is PaymentMethod.CashOnDelivery, is PaymentMethod.SamsungPay ->
                this.getInteractor()
                    .createPreOrder(
                        clientToken = option.service,
                        order = order,
                        paymentMethod = preferMethod
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ preOrderResponse ->
                        when (preferMethod) {
                            is PaymentMethod.EWallet ->
                                this.navigate(
                                    PaymentAction.RedirectAction(
                                        method = preferMethod, response = preOrderResponse
                                    )
                                )

                            is PaymentMethod.PayAtStore ->
                                this.navigate(PaymentAction.ResponseAction(preOrderResponse))

                            is PaymentMethod.CashOnDelivery ->
                                this.completeAfterCreatePreOrder(
                                    10502,
                                    preferMethod,
                                    preOrderResponse
                                )

                            is PaymentMethod.SamsungPay -> {
                                // The internal variant of this method is refused after the
                                // pre-order has already been created.
                                if (preferMethod.isInternal) {
                                    this.handleError(InternalUnsupportedException)
                                } else {
                                    this.navigate(
                                        PaymentAction.RedirectAction(
                                            method = preferMethod, response = preOrderResponse
                                        )
                                    )
                                }
                            }

                            is PaymentMethod.AppToApp -> {
                                // The returned app list replaces the method's own list. An empty
                                // list becomes EmptyAppListException.
                                if (preOrderResponse.supportedApps.orEmpty().isNotEmpty()) {
                                    this.navigate(
                                        PaymentAction.OrderPaymentAction(
                                            order = order,
                                            method = preferMethod.copy(
                                                supportedApps = preOrderResponse.supportedApps.orEmpty()
                                            ),
                                            response = preOrderResponse
                                        )
                                    )
                                } else {
                                    // Ends through handleError, the same way as the empty-QR
                                    // cases.
                                    this.handleError(EmptyAppListException)
                                }
                            }

                            is PaymentMethod.PayTransfer -> {
                                // Uses the same empty-QR rule as the internal QR path, but opens
                                // the single-method screen instead of the payment-systems one.
                                if (preOrderResponse.supportedQRs.orEmpty().isNotEmpty()) {
                                    this.navigate(
                                        PaymentAction.PaymentMethodAction(
                                            method = preferMethod.copy(
                                                supportedQRS = preOrderResponse.supportedQRs.orEmpty()
                                            ),
                                            response = preOrderResponse
                                        )
                                    )
                                } else {
                                    this.handleError(EmptyQRListException)
                                }
                            }

                            else ->
                                this.navigate(
                                    PaymentAction.OrderMethodsAction(
                                        order = order,
                                        methods = methods
                                    )
                                )
                        }
                    }, {
                        this.handleError(it)
                    }).addTo(getDisposable())


            else ->
                when {
                    // Every remaining method needs banks. The four branches cover each combination
                    // of the internal flag and whether the option names a bank code. Without a
                    // bank code, the bank list is mapped onto the method with no pre-order, and
                    // the response stays null.
                    !preferMethod.isInternal && option.bankCode.isEmpty() ->
                        this.getBanks(
                            paymentMethod = preferMethod,
                            itemCode = option.itemCode,
                            transactionType = option.transactionType.value,
                            bankCode = option.bankCode,
                            amount = order.cashAmount
                        ).map(BanksPaymentMethodMapper(preferMethod))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                this.navigate(
                                    PaymentAction.OrderPaymentAction(
                                        order = order, method = it, response = null
                                    )
                                )
                            }, {
                                this.handleError(it)
                            }).addTo(getDisposable())

                    // With a bank code, exactly one bank must come back. Zero or several banks
                    // give InvalidParameterException, which handleError ends with code 10001. If
                    // banks are not supported, getBanks returns an empty list, so this branch
                    // fails the same way.
                    !preferMethod.isInternal && option.bankCode.isNotEmpty() ->
                        this.getBanks(
                            paymentMethod = preferMethod,
                            itemCode = option.itemCode,
                            transactionType = option.transactionType.value,
                            bankCode = option.bankCode,
                            amount = order.cashAmount
                        )
                            .flatMap { banks ->
                                if (banks.size == 1) {
                                    val bank = banks.first()
                                    // The installment checks run in a fixed order: minimum amount,
                                    // then maximum amount, then period. The first one that fails
                                    // decides the error.
                                    if (preferMethod is PaymentMethod.Installment &&
                                        banks.none { it.validMinAmountInstallment }
                                    ) {
                                        // A missing minimum is reported as zero by orZero.
                                        return@flatMap Single.error<Pair<CreatePreOrderResponse, PaymentMethod>>(
                                            InvalidMinAmountInstallment(bank.bankName, bank.minAmount.orZero())
                                        )
                                    }
                                    if (preferMethod is PaymentMethod.Installment &&
                                        banks.none { it.validMaxAmountInstallment }
                                    ) {
                                        return@flatMap Single.error<Pair<CreatePreOrderResponse, PaymentMethod>>(
                                            InvalidMaxAmountInstallment(bank.bankName, bank.maxAmount.orZero())
                                        )
                                    }
                                    // A period of 0 or less skips the period check. For example,
                                    // with period 6 and bank periods ["3", "12"], the result is
                                    // InvalidPeriodInstallment(bankName, "6"). A bank with no
                                    // periods also fails when a period is set.
                                    if (preferMethod is PaymentMethod.Installment && option.period > 0) {
                                        if (bank.getPeriods().isEmpty() || bank.getPeriods().none { it == option.period.toString() }) {
                                            return@flatMap Single.error<Pair<CreatePreOrderResponse, PaymentMethod>>(
                                                InvalidPeriodInstallment(bank.bankName, option.period.toString())
                                            )
                                        }
                                    }
                                    // The pre-order carries the bank code, the method's payment
                                    // token for token methods, and the token chosen by
                                    // getAuthToken. The method is copied with the fetched banks
                                    // for the next screen.
                                    this.getInteractor()
                                        .createPreOrder(
                                            clientToken = option.service,
                                            order = order,
                                            bank = bank.bankCode,
                                            paymentMethod = preferMethod,
                                            paymentToken = (preferMethod as? PaymentMethod.Token)?.getPaymentToken(),
                                            token = this.getAuthToken(preferMethod)
                                        ).map { preOrderResponse ->
                                            preOrderResponse to preferMethod.copy(
                                                banks = banks
                                            )
                                        }
                                } else {
                                    // Typed to match the success branch, so both arms of the
                                    // flatMap produce the same Single.
                                    Single.error<Pair<CreatePreOrderResponse, PaymentMethod>>(
                                        InvalidParameterException()
                                    )
                                }
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ (preOrderResponse, method) ->
                                when {
                                    // Token methods continue on the order-payment screen. Every
                                    // other method redirects.
                                    method is PaymentMethod.Token ->
                                        this.navigate(
                                            PaymentAction.OrderPaymentAction(
                                                order = order,
                                                method = method,
                                                response = preOrderResponse
                                            )
                                        )

                                    else ->
                                        this.navigate(
                                            PaymentAction.RedirectAction(
                                                method = method, response = preOrderResponse
                                            )
                                        )
                                }
                            }, {
                                this.handleError(it)
                            }).addTo(getDisposable())

                    // For internal methods without a bank code, the bank list is applied to the
                    // method with a different function than the external branch uses, and no
                    // pre-order is made.
                    preferMethod.isInternal && option.bankCode.isEmpty() ->
                        this.getBanks(
                            paymentMethod = preferMethod,
                            itemCode = option.itemCode,
                            transactionType = option.transactionType.value,
                            bankCode = option.bankCode,
                            amount = order.cashAmount
                        ).map(BanksPaymentMethodCopier(preferMethod))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                this.navigate(
                                    PaymentAction.OrderPaymentAction(
                                        order = order, method = it, response = null
                                    )
                                )
                            }, {
                                this.handleError(it)
                            }).addTo(getDisposable())

                    // Applies the same single-bank and installment rules as the external branch.
                    // It takes the token from getSinglePaymentToken and keeps the chosen bank, so
                    // the subscriber can check whether that bank is internal.
                    preferMethod.isInternal && option.bankCode.isNotEmpty() ->
                        this.getBanks(
                            paymentMethod = preferMethod,
                            itemCode = option.itemCode,
                            transactionType = option.transactionType.value,
                            bankCode = option.bankCode,
                            amount = order.cashAmount
                        ).flatMap { banks ->
                            if (banks.size == 1) {
                                val bank = banks.first()
                                if (preferMethod is PaymentMethod.Installment &&
                                    banks.none { it.validMinAmountInstallment }
                                ) {
                                    return@flatMap Single.error<Triple<CreatePreOrderResponse, PaymentMethod, Bank>>(
                                        InvalidMinAmountInstallment(bank.bankName, bank.minAmount.orZero())
                                    )
                                }
                                if (preferMethod is PaymentMethod.Installment &&
                                    banks.none { it.validMaxAmountInstallment }
                                ) {
                                    return@flatMap Single.error<Triple<CreatePreOrderResponse, PaymentMethod, Bank>>(
                                        InvalidMaxAmountInstallment(bank.bankName, bank.maxAmount.orZero())
                                    )
                                }
                                if (preferMethod is PaymentMethod.Installment && option.period > 0) {
                                    if (bank.getPeriods().isEmpty() || bank.getPeriods().none { it == option.period.toString() }) {
                                        return@flatMap Single.error<Triple<CreatePreOrderResponse, PaymentMethod, Bank>>(
                                            InvalidPeriodInstallment(bank.bankName, option.period.toString())
                                        )
                                    }
                                }
                                this.getInteractor()
                                    .createPreOrder(
                                        clientToken = option.service,
                                        order = order,
                                        bank = bank.bankCode,
                                        paymentMethod = preferMethod,
                                        paymentToken = (preferMethod as? PaymentMethod.Token)?.getSinglePaymentToken(),
                                        token = this.getAuthToken(preferMethod)
                                    ).map { preOrderResponse ->
                                        Triple(
                                            preOrderResponse,
                                            preferMethod.copy(banks = banks),
                                            bank
                                        )
                                    }
                            } else {
                                Single.error<Triple<CreatePreOrderResponse, PaymentMethod, Bank>>(
                                    InvalidParameterException()
                                )
                            }
                        }.observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ (preOrderResponse, method, bank) ->
                                when {
                                    method is PaymentMethod.Token ->
                                        this.navigate(
                                            PaymentAction.OrderPaymentAction(
                                                order = order,
                                                method = method,
                                                response = preOrderResponse
                                            )
                                        )

                                    // An internal bank that is not a token method opens the
                                    // method-response screen instead of redirecting.
                                    bank.isInternal ->
                                        this.navigate(
                                            PaymentAction.MethodResponseAction(
                                                method = method, response = preOrderResponse
                                            )
                                        )

                                    else ->
                                        this.navigate(
                                            PaymentAction.RedirectAction(
                                                method = method, response = preOrderResponse
                                            )
                                        )
                                }
                            }, {
                                this.handleError(it)
                            }).addTo(getDisposable())
                }
        }
    }

    /**
     * Loads saved payment tokens into the method list when possible and then shows the method
     * picker. The token method is the first one whose type is 4. Tokens are fetched only when that
     * method, a user id and an auth token all exist. Otherwise the methods pass through unchanged.
     */
    internal fun <T> processWithSelectMethod(
        methods: List<PaymentMethod>,
        activity: AppCompatActivity,
        data: T,
        option: PaymentOption,
        listener: OnWellarenPaymentCompleteListener
    ) {
        val tokenMethod = methods.firstOrNull { it.type == 4 }
        val userId = option.userId
        // Reading the token through getAuthToken can remove the locally stored token when the
        // method uses client-side tokens.
        val authToken = getInstance().getAuthToken(tokenMethod).orEmpty()
        val source = if (tokenMethod != null && userId.isNotEmpty() && authToken.isNotEmpty()) {
            getInstance().getInteractor()
                .fetchPaymentTokens(userId, authToken, methods)
                .map(TokenMethodsMerger(methods, tokenMethod, option, authToken))
        } else {
            Single.just(methods)
        }
        // Errors go to the shared error consumer. The picker is shown on the main thread by
        // PaymentCallbackHolder.
        source.map(CopyListFunction.instance)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PaymentCallbackHolder(this, activity, data, option, listener), ErrorHandlerConsumer.instance)
            .addTo(getInstance().getDisposable())
    }

    /**
     * Shows the method picker for the loaded methods; the choice comes back through
     * PaymentSelectionListener, which pays again with the chosen method.
     */
    class PaymentCallbackHolder(
        val owner: WellarenPaymentSDK,
        val activity: AppCompatActivity,
        val payload: Any?,
        val option: PaymentOption,
        val extra: OnWellarenPaymentCompleteListener
    ) : Consumer<Any> {
        /**
         * The result is cast to ArrayList<PaymentMethod>. The merchant's converter must be set and
         * must return an Order, or the cast to Order throws.
         */
        override fun accept(methods: Any) {
            val list = methods as ArrayList<PaymentMethod>
            getInstance().progressDialog?.dismiss()
            val order = getInstance().wellarenMerchant.converter?.convert(payload) as Order
            // The order is kept in appSettings as well as passed to the dialog.
            getCoreComponent().appSettings.order = order
            val dialog = SelectPaymentMethodDialog()
            dialog.arguments = Bundle().apply {
                // The order and the method list reach the dialog only through these bundle keys.
                putParcelable("py_payment_select_method_order", order)
                putParcelableArrayList("py_payment_select_method_methods", list)
            }
            // The holder itself is handed to the selection listener, which gives it the activity,
            // the data, the option and the completion listener to pay again.
            dialog.listener = PaymentSelectionListener(this)
            dialog.show(activity.supportFragmentManager, SelectPaymentMethodDialog::class.java.simpleName)
        }
    }

    /**
     * Returns the banks for a method, or an empty list when SupportedBanksCallable reports that
     * the method does not use banks. The itemCode and transactionType arguments are not used. The
     * values come from currentPaymentOption, with UNKNOWN as the fallback type.
     */
    internal fun getBanks(
        paymentMethod: PaymentMethod,
        itemCode: String = "",
        transactionType: Int,
        bankCode: String = "",
        amount: Double? = null
    ): Single<List<Bank>> {
        // The support check runs inside the Single, so it is evaluated only when the chain is
        // subscribed.
        return Single.fromCallable(SupportedBanksCallable(paymentMethod))
            .flatMap { support ->
                if (support) {
                    // Item code and transaction type are taken from the current payment option
                    this.getInteractor()
                        .fetchBanks(
                            itemCode = currentPaymentOption?.itemCode,
                            transactionType = (currentPaymentOption?.transactionType ?: SDKTransactionType.UNKNOWN).value,
                            bankCode = bankCode,
                            paymentMethod = paymentMethod,
                            amount = amount
                        )
                } else {
                    // An empty list is a success, not an error. Callers that need exactly one bank
                    // turn it into InvalidParameterException.
                    Single.just(listOf())
                }
            }
    }

    /**
     * Finishes a flow that needs no further screen once the pre-order exists. process uses it for
     * cash on delivery with code 10502 and reports groupType 0, with the order id, payment code,
     * amount, expiry and method value taken from the pre-order.
     */
    private fun completeAfterCreatePreOrder(
        code: Int,
        method: PaymentMethod,
        response: CreatePreOrderResponse
    ) {
        progressDialog?.dismiss()
        this.finish(
            activity = null, groupType = 0, responseObject = ResponseObject(
                code = code, data = ResponseData.create(
                    orderId = response.orderId,
                    paymentCode = response.paymentCode,
                    totalAmount = response.cashAmount,
                    paymentExpired = response.paymentExpired,
                    paymentMethodValue = method.value,
                    customerEmail = currentPaymentOption?.customerEmail
                )
            )
        )
    }

    /**
     * Bundles what navigateToCustomerInfo needs. The token argument is accepted but not stored.
     * Only the order, the method and the pre-order response stay reachable.
     */
    class PreOrderContext(
        val order: Order,
        token: PaymentToken,
        val paymentMethod: PaymentMethod,
        response: CreatePreOrderResponse
    ) {
        val preOrderResponse: CreatePreOrderResponse = response
    }

    @Keep
    companion object {

        /**
         * The key under which navigate puts the PaymentAction into the activity intent.
         */
        const val NAVIGATION_OPTION_EXTRA = "pm_navigation_extra"
        private val tag = WellarenPaymentSDK::class.java.simpleName
        /**
         * Volatile so that the check outside the lock in initialize sees an instance published by
         * another thread.
         */
        @Volatile
        private var current: WellarenPaymentSDK? = null

        /**
         * Both properties are aliases for the static getters. Their JVM names differ so they do
         * not collide with getInstance and getCoreComponent.
         */
        val instance: WellarenPaymentSDK
            @JvmName("instanceValue") get() = getInstance()

        val coreComponent: CoreComponentImpl
            @JvmName("coreComponentValue") get() = getInstance().coreComponent

        /**
         * Rebuilds an option through its builder with a new method list. A given bank replaces the
         * bank code, and no bank gives an empty code. A null token wrapper keeps the current one.
         * An empty appCode keeps the current app code. For example, copy(methods, bank = null,
         * appCode = "") keeps the app code but clears the bank code.
         */
        fun PaymentOption.copy(
            paymentMethods: List<PaymentMethod>,
            bank: Bank? = null,
            tokenWrapper: TokenWrapper? = null,
            appCode: String = ""
        ): PaymentOption {
            return PaymentOption.newBuilder()
                .withLanguage(language)
                .withStyleResId(styleResId)
                .withCustomerEmail(customerEmail)
                .withCustomerPhone(customerPhone)
                .withUserId(userId)
                .withAuthToken(authToken)
                .withBankCode(bank?.bankCode.orEmpty())
                .withShopId(shopId)
                .withItemCode(itemCode)
                .withSupportedPaymentMethods(paymentMethods)
                .withSDKTransactionType(transactionType)
                .withPaymentToken(tokenWrapper ?: this.tokenWrapper)
                .withAppCode(if (appCode.isEmpty()) this.appCode else appCode)
                .withPeriod(period)
                .build()
        }

        /**
         * Exposes the core component only through its ServiceLocator type, such as the appSettings
         * and tokenManager that this file uses.
         */
        @JvmStatic
        fun getCoreComponent(): ServiceLocator = getInstance().coreComponent

        /**
         * Throws until initialize has run, and again after clearInstance.
         */
        @JvmStatic
        fun getInstance(): WellarenPaymentSDK {
            return current ?: throw IllegalArgumentException(
                "WellarenPaymentSDK has to be initialized before using. " +
                        "Call `WellarenPaymentSDK.initialize()` in your Application."
            )
        }

        /**
         * Uses double-checked locking, so only the first call creates the instance. Later calls
         * are ignored even when they pass a different application or merchant.
         */
        @JvmStatic
        fun initialize(application: Application, wellarenMerchant: WellarenMerchant) {
            if (current == null) {
                synchronized(WellarenPaymentSDK::class.java) {
                    if (current == null) {
                        current = WellarenPaymentSDK(application, wellarenMerchant)
                    }
                }
            }
        }

        /**
         * Posted to the UI thread, so the dialog may appear after the caller has already started
         * the network chain.
         */
        private fun showProgressDialog(activity: Activity) {
            activity.runOnUiThread(ShowProgressDialogRunnable(activity))
        }

        /**
         * Detaches the current flow. The listener is dropped, pending subscriptions are disposed
         * through clear (which leaves the container reusable), and the context wrapper and dialog
         * are released. The activity reference and the current option are kept.
         */
        @JvmStatic
        fun unregisterOnPaymentCompleteListener() {
            getInstance().apply {
                this.onPaymentCompleteListener?.clear()
                this.onPaymentCompleteListener = null
                this.getDisposable().clear()
                this.contextWrapper = null
                this.progressDialog?.dismiss()
                this.progressDialog = null
            }
        }

        @JvmStatic
        fun clearInstance() {
            // Does nothing when not initialized. Otherwise it detaches the flow before dropping
            // the instance, so later calls throw until initialize runs again.
            if (current != null) {
                unregisterOnPaymentCompleteListener()
                current = null
            }
        }

        /**
         * Synchronized on the companion object, so the debounce check and update on lastClickTime
         * cannot interleave with the other synchronized entry points.
         */
        @JvmStatic
        @Synchronized
        fun getPaymentTokens(
            activity: Activity,
            paymentOption: PaymentOption,
            listener: OnPaymentTokenListener
        ) {
            // A call within 1500 ms of the last accepted one is dropped without any callback. For
            // example, with the last accepted call at 10000 ms, a call at 11200 ms (1200 ms apart)
            // is ignored, and a call at 11600 ms is accepted and becomes the new mark.
            if (abs(SystemClock.elapsedRealtime() - getInstance().lastClickTime) < 1500) {
                return
            } else {
                getInstance().lastClickTime = SystemClock.elapsedRealtime()
            }

            // Stored in both places, so getPaymentOption still works if one of them is cleared
            // later.
            getInstance().currentPaymentOption = paymentOption
            getCoreComponent().appSettings.paymentOption = paymentOption

            showProgressDialog(activity)

            // Fetches the methods, turns them into the token list and reports to the token
            // listener on success or failure. No activity reference is stored for this flow.
            getInstance().getInteractor()
                .fetchPaymentMethods(paymentOption.paymentMethods)
                .flatMap(TokenMethodsFunction(paymentOption))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TokenListConsumer(listener), TokenListErrorConsumer(listener))
                .addTo(getInstance().getDisposable())
        }

        /**
         * Pays directly when the single method already carries what it needs. Otherwise it loads
         * the promotion-adjusted methods and lets ProcessMethodConsumer continue with them.
         */
        @JvmStatic
        @Synchronized
        fun <T> selectMethod(
            activity: AppCompatActivity,
            data: T,
            paymentOption: PaymentOption,
            listener: OnWellarenPaymentCompleteListener
        ) {
            // For an empty list the value is null, which falls to the false case below.
            val method = paymentOption.paymentMethods.firstOrNull()?.value
            // Whether a single method can be paid directly without showing the method picker
            val canPayDirectly = when (method) {
                // Method values 2, 4, 1024 and 32 need a bank code, 128 needs an app code, 16
                // needs a token wrapper, and 1, 8, 64, 2048 and 512 need nothing more. For
                // example, value 128 with appCode "" cannot pay directly.
                2, 4, 1024, 32 -> paymentOption.bankCode.isNotEmpty()
                128 -> paymentOption.appCode.isNotEmpty()
                16 -> paymentOption.tokenWrapper != null
                1, 8, 64, 2048, 512 -> true
                else -> false
            }

            // The direct path hands over to pay before this method's own debounce runs, so only
            // pay's check applies there.
            if (paymentOption.paymentMethods.size == 1 && canPayDirectly) {
                pay(activity, data, paymentOption, listener)
                return
            }

            if (abs(SystemClock.elapsedRealtime() - getInstance().lastClickTime) < 1500) {
                return
            } else {
                getInstance().lastClickTime = SystemClock.elapsedRealtime()
            }

            getInstance().currentPaymentOption = paymentOption
            getCoreComponent().appSettings.paymentOption = paymentOption

            // Unlike pay, this path sets no activity reference or context wrapper.
            getInstance().setOnPaymentCompleteListener(listener)
            showProgressDialog(activity)
            val order = getInstance().wellarenMerchant.converter?.convert(data) as Order
            getCoreComponent().appSettings.order = order

            // The data is converted again here only to read the cash amount for
            // MethodsConcatFunction.
            val orderConverter = getInstance().wellarenMerchant.converter?.convert(data) as Order
            val amount = orderConverter.cashAmount

            // Errors on this path go to a consumer built with the listener, not to handleError.
            getInstance().getInteractor()
                .fetchPromotionMethods(
                    request = PromotionSettingRequest(orderInfo = order.orderInfo, checkSum = order.checksum),
                    paymentMethods = paymentOption.paymentMethods
                ).flatMap(MethodsConcatFunction(amount, paymentOption, order))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ProcessMethodConsumer(activity, data, paymentOption, listener),
                    PaymentErrorConsumer(listener)
                ).addTo(getInstance().getDisposable())
        }

        /**
         * The main entry point. It records the listener, the activity, the option and the order,
         * then picks the token, app-to-app or generic payment path.
         */
        @JvmStatic
        @Synchronized
        fun <T> pay(activity: Activity, data: T, paymentOption: PaymentOption, onPaymentComplete: OnWellarenPaymentCompleteListener) {
            if (abs(SystemClock.elapsedRealtime() - getInstance().lastClickTime) < 1500) {
                return
            } else {
                getInstance().lastClickTime = SystemClock.elapsedRealtime()
            }

            getInstance().setOnPaymentCompleteListener(onPaymentComplete)
            // navigate and handleError depend on this reference, and no other entry point in this
            // file sets it.
            getInstance().activityReference = WeakReference(activity)

            getInstance().currentPaymentOption = paymentOption
            getCoreComponent().appSettings.paymentOption = paymentOption

            showProgressDialog(activity)

            // Error texts are later read from this wrapped context, so they follow the option's
            // language.
            getInstance().contextWrapper = activity.wrap(paymentOption.language)

            val paymentMethods = paymentOption.paymentMethods
            val order = getInstance().wellarenMerchant.converter?.convert(data) as Order
            getCoreComponent().appSettings.order = order

            // With exactly one method, a token method with a non-empty paymentTokenId uses
            // payWithToken, and an app-to-app method with an app code uses payWithApp. Every other
            // case, including several methods, goes through pay(order, option).
            if (paymentMethods.size == 1) {
                val preferMethod = paymentMethods.first()
                when {
                    preferMethod is PaymentMethod.Token -> {
                        val tokenWrapper = paymentOption.tokenWrapper
                        if (tokenWrapper != null && tokenWrapper.paymentTokenId.isNotEmpty()) {
                            payWithToken(order, paymentOption, tokenWrapper)
                        } else {
                            pay(order, paymentOption)
                        }
                    }
                    preferMethod is PaymentMethod.AppToApp ->
                        if (paymentOption.appCode.isEmpty()) {
                            pay(order, paymentOption)
                        } else {
                            payWithApp(activity, order, paymentOption)
                        }
                    else ->
                        pay(order, paymentOption)
                }
            } else {
                pay(order, paymentOption)
            }
        }

        /**
         * Clears the saved token of the option's user, behind the same 1500 ms debounce. The
         * outcome is reported only through the given listener.
         */
        @JvmStatic
        @Synchronized
        fun clearToken(paymentOption: PaymentOption, listener: TokenManagerListener) {
            if (abs(SystemClock.elapsedRealtime() - getInstance().lastClickTime) < 1500) {
                return
            } else {
                getInstance().lastClickTime = SystemClock.elapsedRealtime()
            }

            getInstance().currentPaymentOption = paymentOption
            getCoreComponent().appSettings.paymentOption = paymentOption

            getCoreComponent().tokenManager.removeToken(paymentOption.userId, listener)
        }

        /**
         * Not debounced itself; pay reaches it after its own check. Promotion methods are combined
         * with the given token, and the result goes to CustomerInfoConsumer.
         */
        @JvmStatic
        @Synchronized
        fun payWithToken(order: Order, paymentOption: PaymentOption, tokenWrapper: TokenWrapper) {
            getInstance().getInteractor()
                .fetchPromotionMethods(
                    request = PromotionSettingRequest(orderInfo = order.orderInfo, checkSum = order.checksum),
                    paymentMethods = paymentOption.paymentMethods
                ).flatMap(TokenizedPaymentFunction(paymentOption, tokenWrapper, order))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CustomerInfoConsumer.instance, ErrorHandlerConsumer.instance)
                .addTo(getInstance().getDisposable())
        }

        /**
         * The generic path: promotion methods are combined with token data by
         * MethodsWithTokenFunction and then handled by PayOrderConsumer for this order.
         */
        @JvmStatic
        @Synchronized
        fun pay(order: Order, paymentOption: PaymentOption) {
            getInstance().getInteractor()
                .fetchPromotionMethods(
                    request = PromotionSettingRequest(orderInfo = order.orderInfo, checkSum = order.checksum),
                    paymentMethods = paymentOption.paymentMethods
                ).flatMap(MethodsWithTokenFunction(paymentOption))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PayOrderConsumer(paymentOption, order), ErrorHandlerConsumer.instance)
                .addTo(getInstance().getDisposable())
        }

        /**
         * Requires the first method to be app-to-app, since the cast throws otherwise. A pre-order
         * response already stored on the method is reused, and the promotion and pre-order
         * requests are skipped.
         */
        @JvmStatic
        @Synchronized
        fun payWithApp(activity: Activity, order: Order, paymentOption: PaymentOption) {
            val appPaymentMethod = paymentOption.paymentMethods.first() as PaymentMethod.AppToApp

            val createPreOrderResponse = appPaymentMethod.createPreOrderResponse
            // Both arms end as a Single of the pre-order response. SupportedAppLinkFunction then
            // resolves the app link, and AppToAppNavigateConsumer opens it.
            val observable = if (createPreOrderResponse == null) {
                getInstance().getInteractor().fetchPromotionMethods(
                    request = PromotionSettingRequest(orderInfo = order.orderInfo, checkSum = order.checksum),
                    paymentMethods = paymentOption.paymentMethods
                ).flatMap(AppToAppPaymentFunction(paymentOption, appPaymentMethod, order))
            } else {
                Single.just(createPreOrderResponse)
            }

            (observable as Single<CreatePreOrderResponse>).flatMap(SupportedAppLinkFunction(paymentOption))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AppToAppNavigateConsumer(appPaymentMethod), ErrorHandlerConsumer.instance)
                .addTo(getInstance().getDisposable())
        }
    }

    /**
     * The in-memory option takes precedence over the one stored in appSettings.
     */
    fun getPaymentOption(): PaymentOption =
        currentPaymentOption ?: requireNotNull(coreComponent.appSettings.paymentOption)

    /**
     * Goes through the singleton rather than this instance, so it also throws when the SDK has not
     * been initialized.
     */
    fun getInteractor(): PaymentRepository = getInstance().coreComponent.interactor
    val interactor: PaymentRepository
        @JvmName("interactorValue") get() = getInteractor()
    internal fun getDisposable(): CompositeDisposable = coreComponent.compositeDisposable

    private fun getClientAuthToken() = currentPaymentOption?.authToken.orEmpty()
    /**
     * The token is loaded under the current user id, with "" when there is no user id, and "" is
     * returned when nothing is stored.
     */
    private fun getLocalAuthToken() =
        coreComponent.tokenManager.loadToken(currentPaymentOption?.userId.orEmpty()).orEmpty()

    /**
     * Uses getPaymentOption, so it throws when no option is held anywhere. The removal result goes
     * to a fresh TokenRemoveListener.
     */
    private fun clearLocalToken() {
        getCoreComponent().tokenManager.removeToken(getPaymentOption().userId, TokenRemoveListener())
    }

    /**
     * Every screen change starts a new WellarenPaymentSDKActivity from the stored activity, with
     * the action under NAVIGATION_OPTION_EXTRA. The dialog is dismissed first. With no live
     * activity the action is dropped, and the listener is not called.
     */
    internal fun navigate(context: PaymentAction) {
        progressDialog?.dismiss()
        val currentActivity = this.activityReference?.get() ?: return
        val intent = Intent(currentActivity, WellarenPaymentSDKActivity::class.java)
        intent.putExtra(NAVIGATION_OPTION_EXTRA, context)
        currentActivity.startActivity(intent)
    }
}
