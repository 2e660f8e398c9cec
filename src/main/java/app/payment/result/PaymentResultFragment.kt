/*
 * Shows a payment's outcome, read from the fragment argument, then counts down toward ending the
 * SDK flow. The presenter reads the argument through observeResult and renders states back through
 * setPresenter. Rendering a result calls showResultDetails, which emits on tickingSubject so that
 * the presenter starts a per-second countdown. Each tick state rewrites the redirect text. An idle
 * state, like the back action installed on resume, calls the SDK's finish with the argument's
 * groupType and response.
 */
package app.payment.result

import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import app.GroupPaymentResult
import app.base2.MvpFragment
import app.base2.Presenter
import app.render.state.StateReducer
import app.render.state.ViewState
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.visible
import vn.wellaren.core.util.CurrencyUtils
import vn.wellaren.core.widget.WellarenButton
import vn.wellaren.core.widget.WellarenImageView
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R

class PaymentResultFragment : MvpFragment(), PaymentResultView {

    /**
     * Each true pushed here starts a new countdown in the presenter; being a PublishSubject, it
     * only delivers values emitted after the presenter has subscribed.
     */
    private val tickingSubject = PublishSubject.create<Boolean>()

    override fun getLayoutRes(): Int {
        return R.layout.fragment_payment_result
    }

    override fun getTitleResId(): Int {
        return R.string.text_payment_result
    }

    override fun releaseViews() {
        super.releaseViews()
    }

    override fun createPresenter(): Presenter<PaymentResultView> {
        val interactor = PayArgs()
        val stateReducer = StateReducer()
        return ResultPresenter(stateReducer, interactor)
    }

    private val resultArg: GroupPaymentResult?
        get() {
            // Read fresh from the arguments bundle on every access; null when the key is absent.
            return arguments?.getParcelable("py_payment_process_result")
        }

    override fun observeResult(): Observable<GroupPaymentResult> {
        // Emits the argument once, and the presenter maps it to a result action.
        return Observable.just(resultArg)
    }

    override fun observeProcessing(): Observable<Boolean> {
        return tickingSubject.hide()
    }

    /**
     * The back action is reinstalled on every resume and does nothing when no result argument is
     * present.
     */
    override fun onResume() {
        super.onResume()
        // Lets the host finish the SDK flow with the stored result.
        hostActivity.backAction = {
            resultArg?.let { result ->
                WellarenPaymentSDK.getInstance().finish(activity, result.groupType, result.response)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set on every view creation, so the shared app settings carry the flag whenever this
        // screen is built.
        WellarenPaymentSDK.coreComponent.appSettings.shouldFinishSdk = true
    }

    /**
     * Called from both the success and failure branches, so the countdown starts whatever the
     * outcome.
     */
    private fun showResultDetails(result: GroupPaymentResult) {
        tickingSubject.onNext(true)
        // Builds the first redirect text from the full TIME_IN_SECOND, so it reads 5 before any
        // tick arrives.
        val redirectMessage = String.format(getString(R.string.text_payment_time_remaining, TIME_IN_SECOND))
        view!!.findViewById<WellarenTextView>(R.id.tv_redirect).text = HtmlCompat.fromHtml(redirectMessage, HtmlCompat.FROM_HTML_MODE_COMPACT)
        // The total falls back in order: order cash, then the response data's total, then the
        // result's own total. For example, with no orderInfo but a response total of 100000,
        // 100000 is shown.
        view!!.findViewById<WellarenTextView>(R.id.tv_total).text = CurrencyUtils.format(resources, result.orderInfo?.orderCash ?: result.response.data?.totalAmount ?: result.totalAmount)
    }

    companion object {
        /**
         * Countdown length in seconds, shared with CountdownFilter and CountdownMapper.
         */
        internal const val TIME_IN_SECOND = 5
    }

    override fun setPresenter(state: ViewState) {
        when (state) {
            is ViewState.RenderState -> {
                // A render state without a result leaves the screen unchanged.
                val result = state.result ?: return
                view.let { v ->
                    if (result.groupType == 0) {
                        v!!.findViewById<WellarenImageView>(R.id.iv_status)
                                .setImageResource(R.drawable.ic_payment_success)
                        v.findViewById<WellarenTextView>(R.id.tv_status)
                                .setText(R.string.text_payment_success)
                        v.findViewById<WellarenTextView>(R.id.tv_description).gone()
                        showResultDetails(result)
                    } else {
                        v!!.findViewById<WellarenImageView>(R.id.iv_status)
                                .setImageResource(R.drawable.ic_payment_failed)
                        v.findViewById<WellarenTextView>(R.id.tv_status)
                                .setText(R.string.text_payment_failed)
                        v.findViewById<WellarenTextView>(R.id.tv_description).text = result.response.message
                        v.findViewById<WellarenTextView>(R.id.tv_description).visible()
                        showResultDetails(result)
                    }
                    // The continue button is wired after either branch, using the same result.
                    v!!.findViewById<WellarenButton>(R.id.btn_continue)
                            .setOnClickListener(PayClickListener(this, result))
                }
            }
            is ViewState.OnTickState -> {
                view.let {
                    // state.second is the number of seconds left; a value of 3 shows the redirect
                    // message with 3.
                    val message = String.format(getString(R.string.text_payment_time_remaining, state.second))
                    it!!.findViewById<WellarenTextView>(R.id.tv_redirect).text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
            }
            is ViewState.IdleState -> {
                // Ends the SDK flow with the stored argument, as the back action does; nothing
                // happens without one.
                resultArg?.let { result ->
                    WellarenPaymentSDK.getInstance().finish(activity, result.groupType, result.response)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Views are released after the superclass's view teardown.
        releaseViews()
    }
}
