/*
 * Bottom-sheet fragment that lists promotion vouchers and shows a detail pane for one voucher,
 * turning clicks and adapter callbacks into Rx streams for a VoucherPresenter and redrawing itself
 * from VoucherState. The observe methods are the inputs the presenter subscribes to. setPresenter
 * switches between the list and detail layouts to match the current state. render handles one-off
 * actions: it shows error alerts, reports results to listener and dismisses, or fills the adapter.
 * The adapter is built in onViewCreated but is attached to rv_vouchers only when the first
 * Vouchers action arrives.
 */
package app.pay.voucher.ui

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.base2.Condition
import app.base2.BaseBottomSheetFragment
import app.base2.Presenter
import app.base2.StateRenderer
import app.voucher.reducer.VoucherAction
import app.voucher.reducer.VoucherState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.dialog_select_promotion_vouchers.*
import vn.wellaren.core.ext.clicks
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.orZero
import vn.wellaren.core.ext.visible
import vn.wellaren.core.service.ProgressService
import vn.wellaren.core.util.CurrencyUtils
import vn.wellaren.core.widget.WellarenAlertDialog
import vn.wellaren.model.WellarenException
import vn.wellaren.model.WellarenException.Companion.getMessage
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.exception.InvalidPromotionAmountException
import vn.wellaren.paymentsdk.data.model.ListVoucherWrapper
import vn.wellaren.paymentsdk.data.model.VoucherInfo

class PromotionVoucherDialog : BaseBottomSheetFragment(), VoucherView, StateRenderer<VoucherState> {

    /**
     * Every callback is called with ?., so nothing is reported while this is unset.
     */
    var listener: VoucherCallback? = null
    /**
     * Built on first use; createPresenter reads presenterLazy and paymentLazy from it.
     */
    private val coreComponent by lazy {
        DependencyContainer(WellarenPaymentSDK.coreComponent)
    }
    private val selectVoucherSubject = PublishSubject.create<VoucherInfo>()
    private val navigateToDetailSubject = PublishSubject.create<VoucherInfo>()
    private val loadVoucherBannerSubject = PublishSubject.create<VoucherInfo>()
    /**
     * Kept across view recreation; the null check in onViewCreated keeps a single instance.
     */
    private var adapter: VoucherAdapter? = null
    /**
     * Needs an attached activity when first read, which happens inside the show listener.
     */
    private val screenHeight by lazy { requireActivity().resources.displayMetrics.heightPixels }

    /**
     * The field text is read at click time, then throttleFirst drops taps within 1000 ms of an
     * emitted one: taps at 0, 400 and 1200 ms emit at 0 and 1200.
     */
    override fun observeCode(): Observable<String> = btn_apply_voucher.clicks()
        .flatMap { Observable.just(et_add_voucher.text.toString()) }
        .throttleFirst(1000, TimeUnit.MILLISECONDS)

    /**
     * hide() gives the presenter a read-only view of the subject, so it cannot push items into it.
     */
    override fun observeSelectedVoucher(): Observable<VoucherInfo> = navigateToDetailSubject.hide()

    override fun observeApplying(): Observable<Boolean> = btn_voucher_detail_apply.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog)
            .apply {
                // On show, the sheet is sized to nearly full screen and slides up from below.
                setOnShowListener { dialogInterface ->
                    val bottomSheetDialog = dialogInterface as BottomSheetDialog
                    // The !! throws if the dialog has no view with the material bottom-sheet id.
                    val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
                    bottomSheet
                        .apply {
                            val behavior = BottomSheetBehavior.from(this)
                            // getIdentifier returns 0 when no such dimen exists, and the status
                            // bar height then falls back to 0.
                            val resourceId = this@PromotionVoucherDialog.resources.getIdentifier("status_bar_height", "dimen", "android")
                            val statusBarHeight = if (resourceId > 0) this@PromotionVoucherDialog.resources.getDimensionPixelSize(resourceId) else 0
                            // For example, 2340 - 63 = 2277 px; the container gets the same height
                            // so the content fills the sheet.
                            behavior.peekHeight = screenHeight - statusBarHeight
                            this@PromotionVoucherDialog.cl_container.layoutParams.height = behavior.peekHeight
                            // Starts a full screen height below its place, then animates to 0 over
                            // 300 ms; setListener(null) clears any listener left on the view's
                            // animator.
                            translationY = screenHeight.toFloat()
                            animate()
                                .translationY(0f)
                                .setDuration(300)
                                .setInterpolator(DecelerateInterpolator())
                                .setListener(null)
                                .start()
                        }
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (adapter == null) {
            adapter = VoucherAdapter(
                selectedVoucher = getVoucherWrapperArgument().selectedVoucher,
                onClickVoucher = { voucherInfo ->
                    if (!voucherInfo.isUserInputVoucher) {
                        navigateToDetailSubject.onNext(voucherInfo)
                        // Only the animations run here; the layouts are shown and hidden by
                        // setPresenter when a DetailState arrives.
                        layout_promotion_detail_voucher.startAnimation(AnimationUtils.loadAnimation(context, R.anim.py_anim_enter))
                        layout_promotion_list_voucher.startAnimation(AnimationUtils.loadAnimation(context, R.anim.py_anim_exit))
                    }
                },
                onSelectVoucher = { voucherInfo ->
                    selectVoucherSubject.onNext(voucherInfo)
                },
                onDeselectVoucher = {
                    listener?.clearVouchers()
                    dismiss()
                }
            )
        }
        // The lookup is nullable, so a layout without this icon just gets no close handler.
        view.findViewById<AppCompatImageView>(R.id.iv_promotion_dialog_close)?.setOnClickListener { dismiss() }
    }

    override fun observeApplied(): Observable<Boolean> =
        iv_promotion_dialog_back.clicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .doOnEach {
                // doOnEach runs these animations on every notification, including completion and
                // error; the switch back to the list layout comes from state.
                layout_promotion_list_voucher.startAnimation(AnimationUtils.loadAnimation(context, R.anim.py_anim_pop_enter))
                layout_promotion_detail_voucher.startAnimation(AnimationUtils.loadAnimation(context, R.anim.py_anim_pop_exit))
            }

    /**
     * Selections from the adapter are forwarded as the best-voucher stream.
     */
    override fun observeBestVoucher(): Observable<VoucherInfo> = selectVoucherSubject.hide()

    /**
     * Reading .value forces both lazies; the ProgressService is tied to the current activity.
     */
    override fun createPresenter(): Presenter<*> = VoucherPresenter(
        coreComponent.presenterLazy.value,
        coreComponent.paymentLazy.value,
        WellarenPaymentSDK.instance.paymentOption,
        ProgressService(requireActivity())
    )

    override fun getLayoutRes() = R.layout.dialog_select_promotion_vouchers

    override fun observeFirstVoucher(): Observable<VoucherInfo> = loadVoucherBannerSubject.hide()


    /**
     * requireNotNull throws IllegalArgumentException if there are no arguments or no wrapper under
     * this key.
     */
    fun getVoucherWrapperArgument(): ListVoucherWrapper =
        requireNotNull(arguments?.getParcelable<ListVoucherWrapper>("py_payment_list_voucher_wrapper"))


    /**
     * Emits the argument once, then completes.
     */
    override fun observeVouchers(): Observable<ListVoucherWrapper> =
        Observable.just(getVoucherWrapperArgument())

    override fun setPresenter(state: VoucherState) {
        when (state) {
            is VoucherState.DetailState -> {
                textView_promotion_title.text = getString(R.string.text_promotion_detail_voucher)
                layout_promotion_list_voucher.gone()
                layout_promotion_detail_voucher.visible()
                iv_promotion_dialog_back?.visible()

                // The amount goes through orZero before formatting, so a missing detail voucher
                // still yields a title.
                tv_voucher_detail_title.text = "${getString(R.string.text_promotion_voucher_discount)} ${
                    CurrencyUtils.format(
                        requireContext()
                            .resources, state.detailVoucher?.amount.orZero()
                    )
                }"

                val banners = state.banners

                // Banners are looked up by voucher code; with no entry the default drawable is
                // shown.
                val bitmap = banners[state.detailVoucher?.code]

                if (bitmap != null) {
                    iv_voucher_banner.setImageBitmap(bitmap)
                } else {
                    iv_voucher_banner.setImageResource(R.drawable.ic_py_payment_voucher_banner)
                }

                tv_voucher_detail_content.text = state.detailVoucher?.fullName

                // The description is hidden when null or empty; otherwise it is parsed as HTML,
                // using compact mode on API 24 and later and the legacy overload below that.
                if (state.detailVoucher?.description.isNullOrEmpty()) {
                    tv_voucher_detail_description.gone()
                } else {
                    tv_voucher_detail_description.visible()
                    val spanned = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                        Html.fromHtml(state.detailVoucher?.description, Html.FROM_HTML_MODE_COMPACT)
                    else
                        @Suppress("DEPRECATION")
                        Html.fromHtml(state.detailVoucher?.description)
                    tv_voucher_detail_description.text = spanned
                }

                // When the shown voucher is already the selected one, the button offers to
                // unselect it instead of applying it.
                if (state.selectedVoucher == state.detailVoucher?.code) {
                    btn_voucher_detail_apply.text = getString(R.string.text_action_unselected)
                } else {
                    btn_voucher_detail_apply.text = getString(R.string.text_action_apply)
                }
                // Only an isEnable value of exactly true enables the button; a null voucher or
                // flag disables it.
                if (state.detailVoucher?.isEnable == true) {
                    btn_voucher_detail_apply.isEnabled = true
                } else {
                    btn_voucher_detail_apply.isEnabled = false
                }
            }
            is VoucherState.ListState -> {
                textView_promotion_title.text = getString(R.string.text_promotion)
                layout_promotion_list_voucher.visible()
                layout_promotion_detail_voucher.gone()
                iv_promotion_dialog_back?.gone()
                // A null or empty list shows the empty placeholder instead of the recycler.
                if (state.vouchers.isNullOrEmpty()) {
                    layout_promotion_empty.visible()
                    rv_vouchers.gone()
                } else {
                    layout_promotion_empty.gone()
                    rv_vouchers.visible()
                }
            }
        }
    }

    /**
     * Actions not listed here fall to the empty else branch and are ignored.
     */
    override fun render(action: Condition, state: VoucherState) {
        when (action) {
            is VoucherAction.VoucherVerifyError -> {
                // InvalidPromotionAmountException builds its text from its own string resource,
                // filled with the formatted minimum amount; other errors go through getMessage.
                val error: String = when (val throwable = action.throwable) {
                    is InvalidPromotionAmountException -> {
                        getString(
                            throwable.messageResId,
                            CurrencyUtils.format(resources, throwable.minAmount)
                        )
                    }

                    else -> {
                        action.throwable.getMessage(requireContext())
                    }
                }
                WellarenAlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.text_payment_sdk_title))
                    .setMessage(error)
                    .setSingleButtonTitle(R.string.py_text_close)
                    .create()
                    .show()
            }
            is VoucherAction.FeeUpdated -> {
                // The !! throws if the state has no verified voucher when FeeUpdated arrives; the
                // listener receives the voucher paired with the bank fee.
                listener?.showVoucherResult(state.selectedVoucherVerified!! to action.bankFee)
                dismiss()
            }
            VoucherAction.Idle -> {
                listener?.clearVouchers()
                dismiss()
            }
            is VoucherAction.Vouchers -> {
                // Only the first Vouchers action fills the list; once the adapter is attached
                // below, later ones are skipped.
                if (rv_vouchers.adapter == null) {
                    // The listener gets only the API vouchers; the adapter also shows the input
                    // ones.
                    listener?.showVouchers(action.apiVouchers)

                    // union keeps input vouchers first and drops equal duplicates: [A, B] union
                    // [B, C] gives [A, B, C].
                    val list = (action.inputVouchers union action.apiVouchers).toList()
                    adapter?.apply {
                        vouchers.clear()
                        vouchers.addAll(list)
                        notifyDataSetChanged()
                    }

                    // Attaching the adapter here is what makes the guard above false for every
                    // later Vouchers action.
                    rv_vouchers.adapter = adapter
                }
            }
            else -> {}
        }
    }

    companion object
}
