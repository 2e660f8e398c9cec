/*
 * The view half of the transfer QR screen. Button clicks and back presses reach QrPayPresenter
 * through the observe methods, and each new state is painted in setPresenter. One-off conditions
 * arrive in render, which opens the cancel confirmation, toasts the save result, or, once order
 * info is loaded, decides where the flow goes next. The bitmap from the last state is kept in
 * qrImage so that save clicks can carry it. Back presses go through the host activity's
 * backPressHandler until the screen hands off, when the handler is cleared.
 */
package app.pay.transfer.qr

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import app.GroupPaymentResult
import app.base2.Condition
import app.base2.MvpFragment
import app.base2.Presenter
import app.base2.StateRenderer
import app.pay.transfer.qr.PaymentState.PaymentOutcome
import app.pay.transfer.state.PayTransferAction
import app.pay.transfer.state.PayTransferViewState
import app.payment.checkout.DeepLinkNavigator
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import vn.wellaren.core.ext.clicks
import vn.wellaren.core.ext.orZero
import vn.wellaren.core.util.CurrencyUtils
import vn.wellaren.core.widget.WellarenButton
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse
import vn.wellaren.paymentsdk.data.model.OrderStatus
import vn.wellaren.paymentsdk.data.model.ResponseData
import vn.wellaren.paymentsdk.data.model.ResponseObject
import vn.wellaren.paymentsdk.ui.transfer.PayTransferActivity

/**
 * The bank-transfer QR screen: shows the amount and the transfer QR, saves it, explains how to
 * pay, and leaves for the result once the server has seen the transfer.
 */
class QrPayFragment : MvpFragment(), QrView, StateRenderer<PayTransferViewState> {

    /**
     * Read from the fragment arguments on first use, which happens in createPresenter. A missing
     * entry fails there through the !!.
     */
    private val qrPay by lazy { requireArguments().getParcelable<PaymentState.QrPay>("py_progress_extra")!! }
    /**
     * Back presses are pushed here from onViewCreated and reach the presenter through
     * observeSuccess, which turns them into Back.
     */
    private val backSubject = PublishSubject.create<Boolean>()
    /**
     * Holds the last drawn QR. It is null whenever the latest state has no image, for example
     * after a failed load.
     */
    private var qrImage: Bitmap? = null

    override fun getLayoutRes() = R.layout.fragment_pay_transfer_qr

    override fun getTitleResId() = R.string.text_qr_code_title

    override fun createPresenter(): Presenter<*> {
        val services = (requireActivity() as PayTransferActivity).presenter
        return QrPayPresenter(
            qrPay,
            services.cachedPaymentApi,
            WellarenPaymentSDK.coreComponent.networkConfig,
            services.contentResolver,
            WellarenPaymentSDK.instance.paymentOption
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<WellarenTextView>(R.id.tv_transfer_amount).text =
            CurrencyUtils.format(resources, qrPay.preOrderResponse.cashAmount)
        view.findViewById<WellarenTextView>(R.id.tv_transfer_ref).text = qrPay.preOrderResponse.payTransferRefNo.orEmpty()
        view.findViewById<WellarenButton>(R.id.btn_transfer_guideline).setOnClickListener {
            GuidelineDialog(requireContext()).show()
        }
        // Sends the system back press into the presenter instead of leaving directly, so render
        // can ask for confirmation first.
        hostActivity.backPressHandler = { backSubject.onNext(true) }
    }

    /**
     * Save taps made while no QR exists are dropped rather than passed on with nothing to save.
     */
    override fun observeQrCode(): Observable<Pair<Boolean, Bitmap>> =
        requireView().findViewById<WellarenButton>(R.id.btn_transfer_save).clicks()
            .filter { qrImage != null }
            .map { true to qrImage!! }

    override fun observeReady(): Observable<Boolean> =
        requireView().findViewById<WellarenButton>(R.id.btn_transfer_cancel).clicks()

    override fun observeSuccess(): Observable<Boolean> = backSubject.hide()

    override fun observeFailure(): Observable<Boolean> =
        requireView().findViewById<WellarenButton>(R.id.btn_transfer_retry).clicks()

    override fun setPresenter(state: PayTransferViewState) {
        // Kept for the save button, whose click stream reads it outside the state stream.
        qrImage = state.qrImage
        requireView().findViewById<ImageView>(R.id.iv_transfer_qr).setImageBitmap(state.qrImage)
        // The retry button is visible exactly when the state holds no QR, so a failed load can be
        // repeated.
        requireView().findViewById<View>(R.id.btn_transfer_retry).visibility =
            if (state.qrImage == null) View.VISIBLE else View.GONE
    }

    override fun render(condition: Condition, state: PayTransferViewState) {
        when (condition) {
            // Both the cancel button (Close) and back (Back) only open the confirmation; the SDK
            // finishes only through its confirm callback.
            PayTransferAction.Close, PayTransferAction.Back ->
                ConfirmDialogFragment { cancelPayment() }.show(childFragmentManager, ConfirmDialogFragment::class.java.name)
            is PayTransferAction.SaveQrImage -> Toast.makeText(
                requireContext(),
                if (condition.succeeded) R.string.text_qr_code_downloaded else R.string.text_qr_code_download_failure,
                Toast.LENGTH_SHORT
            ).show()
            is PayTransferAction.OrderInfoLoaded -> showOutcome(condition.orderInfoResponse)
            else -> {}
        }
    }

    /** Leaving the transfer ends the SDK as cancelled, as backing out of the only method does. */
    private fun cancelPayment() {
        // Cleared first so that later back presses no longer feed backSubject while the SDK
        // closes.
        hostActivity.backPressHandler = null
        WellarenPaymentSDK.instance.finish(activity, 2, ResponseObject(-1, null, ""))
    }

    /**
     * An exact transfer goes to the result screen; a transfer above or below the order amount
     * goes to the transfer result, which lets the user finish or pay the rest.
     */
    private fun showOutcome(info: GetOrderInfoResponse) {
        // The flow leaves this screen from here on, so back presses stop feeding it.
        hostActivity.backPressHandler = null
        // Uses the order amount when it is given; otherwise the pre-order's cash amount is what
        // was due.
        val amount = qrPay.orderAmount ?: qrPay.preOrderResponse.cashAmount
        val received = info.receivedAmount.orZero()
        val response = ResponseObject(
            info.orderStatus?.code ?: -1,
            ResponseData(orderId = info.orderId, totalAmount = amount, receivedAmount = received),
            ""
        )
        // Falls back to the due amount when no original amount was carried in.
        val original = qrPay.originalAmount ?: amount
        val order = qrPay.preOrderResponse
        // Worked example with 100,000 due. SUCCESS_EXTRA and SUCCESS_INSUFFICIENT become success
        // outcomes with group 0. FAILURE with 150,000 received becomes ExtraOutcome, and FAILURE
        // with 40,000 received becomes InsufficientOutcome, both with group 1. FAILURE with
        // nothing received, plain SUCCESS, or any other status gives null.
        val outcome: PaymentOutcome? = when {
            info.orderStatus == OrderStatus.SUCCESS_EXTRA ->
                PaymentOutcome.SuccessExtraOutcome(0, info, response, original, order, qrPay.method)
            info.orderStatus == OrderStatus.SUCCESS_INSUFFICIENT ->
                PaymentOutcome.SuccessInsufficientOutcome(0, info, response, original, order, qrPay.method)
            info.orderStatus == OrderStatus.FAILURE && received > amount ->
                PaymentOutcome.ExtraOutcome(1, info, response, original, order, qrPay.method)
            info.orderStatus == OrderStatus.FAILURE && received > 0 ->
                PaymentOutcome.InsufficientOutcome(1, info, response, original, order, qrPay.method)
            else -> null
        }
        // The host activity must implement DeepLinkNavigator, otherwise this cast throws.
        val navigator = activityDelegate as DeepLinkNavigator
        // Outcomes go through routeAction. Everything else ends as a plain GroupPaymentResult,
        // with group 0 only for SUCCESS and 1 for every other status.
        if (outcome != null) navigator.routeAction(outcome)
        else navigator.routeResult(
            GroupPaymentResult(if (info.orderStatus == OrderStatus.SUCCESS) 0 else 1, amount, info, response)
        )
    }
}
