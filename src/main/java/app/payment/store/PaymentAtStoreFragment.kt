/*
 * Shows the pay-at-store details of one pre-order and a store page in a WebView, then ends the
 * payment flow with that pre-order's result. Taps are fed as streams to StorePresenter. It maps a
 * close tap to UiState.Active and a find-store tap to UiState.Idle. render turns Active into
 * finishPayment, and Idle into hiding the loading indicator and showing a message. Back press also
 * calls finishPayment, so each exit returns the same result built from the arguments.
 */
package app.payment.store

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import app.base2.Condition
import app.base2.MvpFragment
import app.base2.Presenter
import app.base2.StateRenderer
import app.payment.checkout.PaymentNavigator
import app.state.transition.StateHolder
import app.state.transition.StateReducer
import app.state.transition.UiState
import app.ui.loading.PaymentPreference
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_payment_at_store.*
import vn.wellaren.core.ext.clicks
import vn.wellaren.core.util.CurrencyUtils
import vn.wellaren.core.util.DateUtils
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.ResponseData
import vn.wellaren.paymentsdk.data.model.ResponseObject

/**
 * Holds one pre-order result; every field shown and the result returned on finish both come from
 * it. It travels in the arguments, so a screen that the system rebuilds shows it again.
 */
class PaymentAtStoreFragment() :
    MvpFragment(), LoadingView, StateRenderer<Any> {

    constructor(preOrderResponse: CreatePreOrderResponse) : this() {
        // The getter reads this same key; a fragment made with the no-argument constructor and
        // never given arguments throws on first access to the pre-order.
        arguments = Bundle().apply { putParcelable("py_payment_process_pre_order", preOrderResponse) }
    }

    /**
     * Reads the arguments again on every access rather than caching, and throws if the parcel is
     * absent.
     */
    private val preOrderResponse: CreatePreOrderResponse
        get() = requireArguments().getParcelable("py_payment_process_pre_order")!!

    override fun getTitleResId(): Int = R.string.text_at_store_title

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Switched off again only in the Idle branch of render; the lazy property creates the
        // indicator here on first use.
        loadingIndicator.setLoading(true)
        // Back press ends the flow with the pre-order result
        hostActivity.backPressHandler = {
            finishPayment()
        }
        tv_payment_code.text = preOrderResponse.paymentCode
        tv_paid_by_desc.text =
            DateUtils.parse(preOrderResponse.paymentExpired, "HH:mm dd/MM/yyyy")
        tv_order_no_desc.text = preOrderResponse.orderId
        tv_amount_desc.text =
            CurrencyUtils.format(resources, preOrderResponse.cashAmount)

        wv_store.settings.javaScriptEnabled = true
        // Together with the next line, pinch zoom works while the on-screen zoom buttons stay
        // hidden.
        wv_store.settings.builtInZoomControls = true //noraml zoom
        wv_store.settings.displayZoomControls = false //+ zoom by tool

        wv_store.settings.loadWithOverviewMode = true
        // The client shows prg_store as soon as it is built and hides it when the page finishes,
        // so it has to be set before loadUrl.
        wv_store.webViewClient =
            ProgressWebViewClient(prg_store)
        wv_store.webChromeClient = WebChromeClient()

        wv_store.loadUrl("https://store-payments.example/v2/merchants/logo_shop_paylater.php")
    }

    private val loadingIndicator: PaymentPreference by lazy {
        LoadingIndicatorFactory.instance()
    }

    override fun createPresenter(): Presenter<*> {
        return StorePresenter(StateReducer())
    }

    override fun observeShowLoading(): Observable<Boolean> {
        // Debounce passes a tap on only after 150 ms with no further tap, so a quick double tap on
        // close yields one event; RxJava's debounce emits on a computation thread, which is why
        // the presenter adds observeOn.
        return btn_close.clicks()
            .debounce(150L, TimeUnit.MILLISECONDS)
    }


    override fun observeDismiss(): Observable<Boolean> {
        // Same 150 ms debounce; the presenter maps these taps to UiState.Idle.
        return btn_find_store.clicks()
            .debounce(150L, TimeUnit.MILLISECONDS)
    }

    override fun getLayoutRes(): Int = R.layout.fragment_payment_at_store

    override fun render(action: Condition, state: Any) {
        state as StateHolder

        // Idle comes from find-store taps; the host's activityDelegate must be a PaymentNavigator
        // or the cast throws.
        if (action is UiState.Idle) {
            loadingIndicator.setLoading(false)
            (activityDelegate as PaymentNavigator).showMessage(
                resources.getString(R.string.text_at_store_url_map)
            )
        } else if (action is UiState.Active) {
            // Active comes from close taps, so closing ends the flow exactly as back press does.
            finishPayment()
        } else {
            TODO("Nothing to do")
        }
    }

    private fun finishPayment() {
        val paymentCode = preOrderResponse.paymentCode
        val responseData = ResponseData.create(
            orderId = preOrderResponse.orderId,
            paymentCode = paymentCode,
            totalAmount = preOrderResponse.cashAmount,
            paymentExpired = preOrderResponse.paymentExpired
        )
        val responseObject = ResponseObject(
            10500,
            responseData, ""
        )

        // Hands the result to the SDK singleton together with the hosting activity; back press and
        // the close tap both reach here.
        WellarenPaymentSDK.getInstance().finish(activity, 0, responseObject)
    }

    override fun setPresenter(state: StateHolder) {
        TODO("Not yet implemented")
    }

    companion object
}
