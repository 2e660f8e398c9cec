/*
 * Shows a dialog that waits on the status of a pending payment and then closes the SDK flow with a
 * result. createPresenter builds an OrderInfoPresenter from a reducer and StatusDependencies, and
 * the dialog hands that side its intents through two BehaviorSubjects. One subject carries a
 * ticking flag, set true on start and false on failure. The other carries the transaction and
 * callback string, pushed whenever loading finishes. The render methods react to actions and
 * states: Tick updates a countdown, Reset shows a timeout text, and a final order status or a
 * Failure leads to dismissWithResult.
 */
package app.orderinfo.presenter

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.core.text.HtmlCompat
import app.GroupPaymentResult
import app.base2.BaseMvpDialog
import app.base2.Condition
import app.base2.Presenter
import app.base2.StateRenderer
import app.orderinfo.state.OrderInfoAction
import app.orderinfo.state.OrderInfoReducer
import app.orderinfo.state.OrderInfoState
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.orZero
import vn.wellaren.core.util.Ln
import vn.wellaren.core.util.logWarning
import vn.wellaren.core.widget.WellarenButton
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse
import vn.wellaren.paymentsdk.data.model.MerchantTokenType
import vn.wellaren.paymentsdk.data.model.OrderStatus
import vn.wellaren.paymentsdk.data.model.PendingTransaction
import vn.wellaren.paymentsdk.data.model.ResponseData
import vn.wellaren.paymentsdk.data.model.ResponseObject
import vn.wellaren.paymentsdk.ui.home.WellarenPaymentSDKActivity

class PaymentStatusDialog(
    context: Context,
    private val pendingTransaction: PendingTransaction,
    private val callbackUrl: Uri?
) : BaseMvpDialog(context),
    PendingTransactionView,
    StateRenderer<OrderInfoState> {

    override var widthScaleRatio = 0.9f

    override val layoutResId: Int
        get() = R.layout.dialog_payment_status

    /**
     * The cast runs on first use and throws ClassCastException if the dialog was built with a
     * context that is not a WellarenPaymentSDKActivity.
     */
    private val activity: WellarenPaymentSDKActivity by lazy { context as WellarenPaymentSDKActivity }

    /**
     * A BehaviorSubject replays its latest value, so the true sent in onStart still reaches a
     * subscriber that attaches afterwards.
     */
    private val tickingIntentSubject: BehaviorSubject<Boolean> by lazy { BehaviorSubject.create<Boolean>() }

    /**
     * Each pair is the pending transaction plus the callback URL as a string; it is replayed to
     * late subscribers like the ticking subject.
     */
    private val getOrderInfoIntentSubject by lazy { BehaviorSubject.create<Pair<PendingTransaction, String>>() }

    override fun createPresenter(): Presenter<*> {
        return OrderInfoPresenter(
            reducer = OrderInfoReducer(),
            interactor = StatusDependencies(
                paymentRepo = WellarenPaymentSDK.coreComponent.paymentApi,
                transactionType = WellarenPaymentSDK.instance.paymentOption.transactionType,
                paymentOption = WellarenPaymentSDK.instance.paymentOption
            )
        )
    }

    override fun observePendingTransactions(): Observable<Pair<PendingTransaction, String>> {
        return getOrderInfoIntentSubject
    }

    override fun observeRetry(): Observable<Boolean> {
        return tickingIntentSubject
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside touches cannot close the dialog, so it ends only through the
        // close button or a result from render.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val warning = context.getString(R.string.text_payment_status_checking_warning)
        val spanned = HtmlCompat.fromHtml(warning, HtmlCompat.FROM_HTML_MODE_COMPACT)
        findViewById<WellarenTextView>(R.id.tv_message).text = spanned
        // Closing by hand reports resultCode 1 with status UNKNOWN and no order info, which
        // finishes the SDK directly in dismissWithResult.
        findViewById<WellarenButton>(R.id.btn_close).setOnClickListener {
            dismissWithResult(
                1,
                OrderStatus.UNKNOWN,
                pendingTransaction.preOrderResponse
            )
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so a dialog that is started again sends true once more.
        tickingIntentSubject.onNext(true)
    }

    override fun render(state: OrderInfoState) {
        if (state is OrderInfoState.Snapshot) {
            // A null response or null status falls to the else branch, as does any status other
            // than these three; the dialog then stays open.
            when (state.response?.orderStatus) {
                OrderStatus.SUCCESS -> {
                    dismissWithResult(
                        0,
                        OrderStatus.SUCCESS,
                        pendingTransaction.preOrderResponse,
                        state.response
                    )
                }
                OrderStatus.UNKNOWN -> {
                    dismissWithResult(
                        1,
                        OrderStatus.UNKNOWN,
                        pendingTransaction.preOrderResponse,
                        state.response
                    )
                }
                OrderStatus.FAILURE -> {
                    dismissWithResult(
                        -1,
                        OrderStatus.FAILURE,
                        pendingTransaction.preOrderResponse,
                        state.response
                    )
                }
                else -> {
                    Ln.logWarning("Order is processing")
                }
            }
        }
    }

    override fun render(action: Condition, state: OrderInfoState) {
        when (action) {
            is OrderInfoAction.Tick -> {
                // action.tick is the seconds left: with TickMapper, second 15 gives Tick(45), so
                // 45 is formatted into the text.
                val timerResource = context.getString(R.string.text_payment_time_remaining, action.tick)
                val text = String.format(timerResource)
                findViewById<WellarenTextView>(R.id.tv_remaining_time).text =
                    HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
            is OrderInfoAction.LoadingChanged -> {
                // Only the change to not-loading triggers a request, and each such change sends
                // the same transaction again.
                if (!action.loading) {
                    // When callbackUrl is null, an empty string is sent in the pair.
                    val callback = callbackUrl?.toString() ?: ""
                    getOrderInfoIntentSubject.onNext(pendingTransaction to callback)
                }
            }
            is OrderInfoAction.Reset -> {
                findViewById<WellarenTextView>(R.id.tv_remaining_time).gone()
                findViewById<WellarenTextView>(R.id.tv_message).setText(R.string.text_payment_status_timeout)
            }
            is OrderInfoAction.Failure -> {
                // The ticking subject gets false before the dialog closes with resultCode -1, and
                // the error's message (possibly null) goes into the result.
                tickingIntentSubject.onNext(false)
                val message = action.error.message
                dismissWithResult(
                    -1,
                    OrderStatus.FAILURE,
                    pendingTransaction.preOrderResponse,
                    message = message
                )
            }
        }
    }

    // resultCode: 0 on success, 1 when closed or unknown, -1 on failure
    private fun dismissWithResult(
        resultCode: Int,
        status: OrderStatus,
        response: CreatePreOrderResponse?,
        orderInfo: GetOrderInfoResponse? = null,
        message: String? = null
    ) {
        // The token is filled only on success and when the merchant token type differs from
        // IN_CLIENT_SIDE. It is taken from the callback URL's "token" query parameter, or left
        // empty if the URL or parameter is missing.
        var token = ""
        val notExternalToken =
            pendingTransaction.merchantTokenType != MerchantTokenType.IN_CLIENT_SIDE.value
        val isSuccess = resultCode == 0
        if (notExternalToken && isSuccess) {
            token = callbackUrl?.getQueryParameter("token").orEmpty()
        }
        // Every field but the token and payment method comes from the pre-order response, so a
        // null response leaves them null and the amount goes through orZero.
        val data = ResponseData.create(
            authToken = token,
            orderId = response?.orderId,
            paymentCode = response?.paymentCode,
            totalAmount = response?.cashAmount.orZero(),
            paymentExpired = response?.paymentExpired,
            paymentMethodValue = pendingTransaction.paymentMethodValue
        )
        val result = ResponseObject(
            code = status.code,
            message = message,
            data = data
        )
        // Code 1 always finishes the SDK at once. Codes 0 and -1 show the result screen with the
        // amount and order info unless the transaction disables the payment result.
        if (resultCode == 1) {
            WellarenPaymentSDK.instance.finish(activity, resultCode, result)
        } else {
            if (pendingTransaction.disabledPaymentResult) {
                WellarenPaymentSDK.instance.finish(activity, resultCode, result)
            } else {
                val cashAmount = response?.cashAmount.orZero()
                val navigation = GroupPaymentResult(resultCode, cashAmount, orderInfo, result)
                activity.navigator.showResult(navigation, false)
            }
        }
        // The dialog is dismissed on every path, after either finishing the SDK or navigating.
        dismiss()
    }
}
