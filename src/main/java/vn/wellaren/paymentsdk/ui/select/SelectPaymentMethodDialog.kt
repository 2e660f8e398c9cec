/*
 * Shows the payment-method picker as a bottom sheet and reports the chosen method, or a cancel, to
 * an attached OnWellarenPaymentSelectedListener. The presenter from createPresenter reads the
 * method list and order from the fragment arguments through observeMethods, hears taps and list
 * selections through the observe streams, and sends states back to setPresenter and one-off
 * actions to render. setPresenter switches between a draggable, expandable list
 * (PaymentMethodShowing) and a fixed, collapsed summary of the pick (ItemSelected). render turns
 * Dismiss, Reload, Close and RemoveToken actions into stream emissions, listener calls and row
 * updates. The sheet behaviour is assigned only once the dialog is shown, so every step that
 * touches it relies on that order.
 */
package vn.wellaren.paymentsdk.ui.select

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseBottomSheetFragment
import app.base2.Condition
import app.base2.Presenter
import app.base2.StateRenderer
import app.payment.adapter.AppListAdapter
import app.payment.adapter.BankListAdapter
import app.payment.adapter.PaymentTokenAdapter
import app.payment.methods.DialogResultEmitter
import app.payment.methods.ItemUpdater
import app.payment.methods.PaymentMethodAdapter
import app.payment.methods.PaymentMethodPresenter
import app.payment.methods.PaymentMethodsView
import app.payment.methods.SelectComponent
import app.payment.methods.SheetLayoutAdjuster
import app.payment.method.state.PaymentAction
import app.payment.method.state.PaymentMethodState
import app.payment.ui.snackbar.GridSpacingItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.dialog_select_payment_method_2.*
import vn.wellaren.core.ext.clicks
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.orZero
import vn.wellaren.core.ext.visible
import vn.wellaren.core.service.ProgressService
import vn.wellaren.core.util.CurrencyUtils
import vn.wellaren.core.widget.WellarenAlertDialog
import vn.wellaren.core.widget.WellarenImageView
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.exception.InvalidMaxAmountInstallment
import vn.wellaren.paymentsdk.data.exception.InvalidMinAmountInstallment
import vn.wellaren.paymentsdk.data.model.AppWrapper
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.ResponseObject
import vn.wellaren.paymentsdk.data.model.SelectPaymentMethodItem
import vn.wellaren.paymentsdk.data.model.SelectPaymentMethodResponse
import vn.wellaren.paymentsdk.data.model.TokenWrapper
import vn.wellaren.paymentsdk.data.model.findPaymentMethod

class SelectPaymentMethodDialog : BaseBottomSheetFragment(), PaymentMethodsView, StateRenderer<PaymentMethodState> {

    /**
     * Built on first access, which is the first createPresenter call, and then reused for the
     * presenter's collaborators.
     */
    private val dependencies = lazy { SelectComponent(WellarenPaymentSDK.getCoreComponent()) }

    /**
     * Gets exactly one outcome per selection flow: a success response from Reload or the
     * single-token shortcut, or a cancel from onCancel or Close; when null the outcome is dropped
     * but the sheet still closes.
     */
    var listener: OnWellarenPaymentSelectedListener? = null

    private var adapter: PaymentMethodAdapter? = null

    /**
     * Fed by the adapter's selection callback created in setPresenter; the presenter reads it
     * through observeMethodSelection.
     */
    private val switchBankSubject = PublishSubject.create<Pair<Int, SelectPaymentMethodItem>>()

    override fun observeMethodSelection(): Observable<Pair<Int, SelectPaymentMethodItem>> =
        switchBankSubject.hide()

    /**
     * Internal rather than private so other code in the module can push into it; the presenter
     * only sees the hidden read side from observeMethodClicks.
     */
    internal val tokenLongClickSubject = PublishSubject.create<Pair<Int, SelectPaymentMethodItem>>()

    override fun observeMethodClicks(): Observable<Pair<Int, SelectPaymentMethodItem>> =
        tokenLongClickSubject.hide()

    /**
     * Written only by the Dismiss branch of render, which emits the current method index paired
     * with the item built from the state.
     */
    private val showPaymentMethodSubject = PublishSubject.create<Pair<Int, SelectPaymentMethodItem>>()

    override fun observeSelectedMethod(): Observable<Pair<Int, SelectPaymentMethodItem>> =
        showPaymentMethodSubject.hide()

    /**
     * debounce emits a click only after 250 ms with no further click, so a burst of rapid taps on
     * the next button reaches the presenter once, delayed by that interval.
     */
    override fun observeEmpty(): Observable<Boolean> =
        btn_next.clicks().debounce(250, TimeUnit.MILLISECONDS)

    override fun getLayoutRes(): Int = R.layout.dialog_select_payment_method_2

    /**
     * Assigned in the show listener of onCreateDialog; reading it before the dialog has been shown
     * throws UninitializedPropertyAccessException, which setPresenter would hit if a state arrived
     * that early.
     */
    internal lateinit var behavior: BottomSheetBehavior<*>

    /**
     * Read lazily because the activity must be attached; the first read fixes the value, so a
     * later rotation or resize does not update it.
     */
    private val screenHeight by lazy {
        requireActivity().resources.displayMetrics.heightPixels
    }

    override fun observeVisible(): Observable<Boolean> =
        textView_done.clicks().debounce(250, TimeUnit.MILLISECONDS)

    override fun observeEnabled(): Observable<Boolean> =
        textView_change.clicks().debounce(250, TimeUnit.MILLISECONDS)

    /**
     * Emits a single pair and completes; missing arguments give an empty method list and a null
     * order rather than an error.
     */
    override fun observeMethods(): Observable<Pair<List<PaymentMethod>, Order?>> =
        Observable.just(getPaymentMethods() to arguments?.getParcelable<Order>("py_payment_select_method_order"))

    private fun getPaymentMethods(): List<PaymentMethod> {
        return arguments?.getParcelableArrayList<PaymentMethod>("py_payment_select_method_methods") ?: emptyList()
    }

    /**
     * Pulls both lazy values out of the component, so the component and its members are created
     * here on first use.
     */
    override fun createPresenter(): Presenter<PaymentMethodsView> =
        PaymentMethodPresenter(
            dependencies.value.presenterLazy.value,
            dependencies.value.loaderLazy.value,
            ProgressService(requireActivity())
        )

    /**
     * Labels come from localizedContext and overwrite whatever text the layout declares; the safe
     * calls skip any view not present in the inflated layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(true)

        textView_payment_method?.text = localizedContext.getString(R.string.text_method_title)
        textView_done?.text = localizedContext.getString(R.string.py_text_done)
        textView_change?.text = localizedContext.getString(R.string.py_text_change)
        tv_estimated_title?.text = localizedContext.getString(R.string.text_estimated_amount)
        btn_next?.text = localizedContext.getString(R.string.text_action_next)

        // Looked up on the root view by id, so a layout without this view leaves nothing to set
        // and no error.
        view?.findViewById<WellarenTextView>(R.id.textView_pci_dss)?.text =
            localizedContext.getString(R.string.py_text_pci_dss)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The sheet container exists only after the dialog is shown, which is why the behaviour,
        // heights and callback are set up here instead of directly in onCreateDialog; the !! fails
        // if the container id is absent.
        dialog.setOnShowListener { var bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet: FrameLayout? =
                bottomSheetDialog.findViewById(
                    com.google.android.material.R.id.design_bottom_sheet
                )
            behavior = BottomSheetBehavior.from(bottomSheet!!)
            // Falls back to 0 when the platform dimen is not found, in which case the expanded
            // sheet grows to the full screen height.
            val statusBarHeight: Int = run {
                val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
                if (resourceId > 0) {
                    resources.getDimensionPixelSize(resourceId)
                } else {
                    0
                }
            }

            // Example: on a 2000 px tall screen the sheet peeks at 1000 px, and with an 80 px
            // status bar the expand animation later grows the container from 1000 to 1920 px.
            behavior.peekHeight = screenHeight / 2

            // Matches the content container to the peek height so the collapsed sheet shows the
            // whole container instead of clipping it.
            cl_container.layoutParams.height = behavior.peekHeight

            behavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            println("BEHAVIOUR: STATE_EXPANDED")
                            // ItemSelected turns dragging off, so an expansion in that mode is
                            // undone straight back to the collapsed summary.
                            if (!behavior.isDraggable) {
                                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                            } else {

                                // Grow the sheet to the full screen height below the status bar.
                                val valueAnimator = ValueAnimator.ofInt(cl_container.layoutParams.height, screenHeight - statusBarHeight)
                                valueAnimator.duration = 150
                                // Each frame applies the new height and requests layout, shows the
                                // footer, and sets the sheet content's bottom margin to the bottom
                                // bar's current height so the content ends above that bar.
                                valueAnimator.addUpdateListener {
                                    val value = it.animatedValue as Int
                                    cl_container.layoutParams.height = value
                                    cl_container.requestLayout()

                                    setViewVisibility(py_layout_copyright_footer, true)

                                    val layoutParams =
                                        (bottomsheet_behavior.layoutParams as (CoordinatorLayout.LayoutParams))
                                    layoutParams.bottomMargin = bottom_bar.height
                                    bottomsheet_behavior.layoutParams = layoutParams
                                }

                                valueAnimator.start()
                            }
                        }
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            println("BEHAVIOUR: STATE_COLLAPSED")
                            // Posted 200 ms later so the collapse has settled first; setPresenter
                            // posts the same runnable when the sheet is already collapsed, because
                            // no state change would be reported then.
                            cl_container?.postDelayed(SheetLayoutAdjuster(this@SelectPaymentMethodDialog), 200L)
                        }
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            println("BEHAVIOUR: STATE_HIDDEN")
                            // Hiding the sheet by swiping closes the fragment outright.
                            dismiss()
                        }
                        else -> {
                            println("BEHAVIOUR: STATE_OTHER")
                        }
                    }
                }
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
        return dialog
    }

    private val shouldHideViews = lazy { false }
    /**
     * With shouldHideViews true the view is always gone; as it evaluates to false, the visible
     * argument decides between visible and gone. A null view is ignored.
     */
    internal fun setViewVisibility(view: View?, visible: Boolean) {
        if (shouldHideViews.value) {
            view?.gone()
        } else {
            if (visible) view?.visible() else view?.gone()
        }
    }

    /**
     * Reports a cancel with code -1 and the localized cancel message before the base class handles
     * the cancel; Close in render sends the same response.
     */
    override fun onCancel(dialog: DialogInterface) {
        listener?.onSelectMethodCancel(
            ResponseObject(
                code = -1,
                data = null,
                message = getString(R.string.text_payment_status_cancel)
            )
        )
        super.onCancel(dialog)
    }

    override fun render(action: Condition, state: PaymentMethodState) {
        when {
            action is PaymentAction.BitmapLoaded -> {
                rv_payment_methods.let {
                    // The listener runs ItemUpdater once, just before the list's next draw, and
                    // then removes itself, so the update acts on rows that have been laid out.
                    OneShotPreDrawListener.add(
                        it,
                        ItemUpdater(
                            view = it,
                            dialog = this,
                            adapterItem = action
                        )
                    )
                }
            }
            action == PaymentAction.Dismiss -> {
                // methodIndex must be valid here or the lookup throws. Example: methodIndex 2
                // pointing at a DomesticCard with itemIndex 0 emits (2, ItemBank(banks[0])); a
                // Token with itemIndex -1 emits (2, Empty). Recurring, AppToApp and any other type
                // also emit Empty on this path.
                val method = state.paymentMethods[state.methodIndex]
                val item = when (method) {
                    is PaymentMethod.Token -> when {
                        state.itemIndex != -1 -> SelectPaymentMethodItem.ItemToken(
                            method.paymentTokens[state.itemIndex]
                        )
                        else -> SelectPaymentMethodItem.Empty
                    }
                    is PaymentMethod.DomesticCard,
                    is PaymentMethod.InternationalCard,
                    is PaymentMethod.Installment,
                    -> when {
                        state.itemIndex != -1 -> SelectPaymentMethodItem.ItemBank(
                            method.banks[state.itemIndex]
                        )
                        else -> SelectPaymentMethodItem.Empty
                    }
                    else -> SelectPaymentMethodItem.Empty
                }
                showPaymentMethodSubject.onNext(state.methodIndex to item)
            }
            action is PaymentAction.RemoveToken -> {
                // The message is formatted with the removed token's bank number.
                val message = getString(R.string.text_token_removed, action.paymentToken.bankNumber)
                Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
                (rv_payment_methods
                    .findViewHolderForAdapterPosition(action.index) as PaymentMethodAdapter.PaymentMethodViewHolder)
                    .also {
                        // The row at action.index must be laid out, since a null holder fails the
                        // cast; the token leaves the row's nested adapter and the row's check mark
                        // is hidden while keeping its space.
                        it.tokenAdapter?.removeToken(action.paymentToken)
                        it.itemView.findViewById<WellarenImageView>(R.id.imageView_check)?.visibility = View.INVISIBLE
                    }
            }
            action == PaymentAction.Close -> {
                listener?.onSelectMethodCancel(
                    ResponseObject(
                        code = -1,
                        data = null,
                        message = getString(R.string.text_payment_status_cancel)
                    )
                )
                dismiss()
            }
            action == PaymentAction.Reload -> {
                // Reload finishes the selection. methodIndex, and itemIndex for item-based
                // methods, must point into the current lists. Only bank-based methods accept an
                // itemIndex of -1, meaning no bank was picked.
                val method = state.paymentMethods[state.methodIndex]
                // Without a listener nothing is reported, but the sheet is still dismissed below.
                listener?.apply {
                    val response = when (method) {
                        is PaymentMethod.Token -> {
                            // Null token fields become empty strings in the wrapper, while logoUrl
                            // is passed through as is.
                            val token = method.paymentTokens[state.itemIndex]
                            SelectPaymentMethodResponse(
                                paymentMethod = method,
                                tokenWrapper = TokenWrapper(
                                    bankCode = token.bankCode.orEmpty(),
                                    bankNumber = token.bankNumber.orEmpty(),
                                    paymentTokenId = token.paymentTokenId.orEmpty(),
                                    logoUrl = token.logoUrl
                                )
                            )
                        }
                        is PaymentMethod.DomesticCard,
                        is PaymentMethod.InternationalCard,
                        is PaymentMethod.Recurring,
                        is PaymentMethod.Installment,
                        -> if (state.itemIndex != -1) SelectPaymentMethodResponse(
                            paymentMethod = method,
                            bank = method.banks[state.itemIndex]
                        ) else SelectPaymentMethodResponse(paymentMethod = method)
                        is PaymentMethod.AppToApp -> {
                            // AppToApp, like Token, indexes its list directly, so itemIndex must
                            // not be -1 for it.
                            val app = method.supportedApps[state.itemIndex]
                            SelectPaymentMethodResponse(
                                paymentMethod = method,
                                appWrapper = AppWrapper(
                                    appCode = app.appCode,
                                    appName = app.appName
                                )
                            )
                        }
                        else -> SelectPaymentMethodResponse(paymentMethod = method)
                    }
                    // Called inside apply, so it goes to the listener, before dismiss closes the
                    // sheet.
                    onSelectMethodSuccess(response)
                }
                dismiss()
            }
        }
    }

    override fun setPresenter(state: PaymentMethodState) {
        // All other states leave the view untouched, including the estimated amount below.
        if (state is PaymentMethodState.PaymentMethodShowing || state is PaymentMethodState.ItemSelected) {
            val isPaymentMethodsEmpty = state.paymentMethods.isEmpty()

            if (!isPaymentMethodsEmpty) {
                // Only the entry that findPaymentMethod(4) returns counts, and only when it is a
                // Token.
                val indexToken = state.paymentMethods.findPaymentMethod(4) as? PaymentMethod.Token
                // A single saved token is returned right away without showing the list.
                if (
                    state.paymentMethods.size == 1 &&
                    indexToken != null &&
                    (indexToken.paymentTokens.size == 1)
                ) {
                    // This path reports the token and dismisses before any adapter or list is set
                    // up.
                    val paymentToken = indexToken.paymentTokens.first()
                    listener?.onSelectMethodSuccess(
                        SelectPaymentMethodResponse(
                            paymentMethod = indexToken,
                            tokenWrapper = TokenWrapper(
                                bankCode = paymentToken.bankCode.orEmpty(),
                                bankNumber = paymentToken.bankNumber.orEmpty(),
                                paymentTokenId = paymentToken.paymentTokenId.orEmpty(),
                                logoUrl = paymentToken.logoUrl
                            )
                        )
                    )
                    dismiss()
                    return
                }

                // The adapter is created on the first state with methods and kept afterwards; it
                // gets a copy of that state's list, and later states do not feed a new list into
                // it here.
                adapter ?: run {
                    adapter = PaymentMethodAdapter(
                        state.paymentMethods.toMutableList(),
                        { pair ->
                            switchBankSubject.onNext(pair)
                        },
                        { pair ->
                            WellarenAlertDialog.Builder(activity!!)
                                .setTitle(R.string.text_payment_sdk_title)
                                .setMessage(R.string.text_token_confirm_remove)
                                .setConfirmMode(true)
                                .setPositiveButtonTitle(R.string.py_text_ok)
                                .setPositiveButtonListener(DialogResultEmitter(this, pair))
                                .setNegativeButtonTitle(R.string.py_text_close)
                                .create()
                                .show()
                        },
                        {
                            // Installment limit errors name the bank and the formatted limit when
                            // a bank name is known, otherwise a generic limit text; any other
                            // error uses its string resource unless messageResId is -1, in which
                            // case its own message is shown.
                            val message = when (it) {
                                is InvalidMinAmountInstallment -> {
                                    when {
                                        it.bankName.isEmpty() -> localizedContext.getString(R.string.text_installment_min_amount)
                                        else -> {
                                            localizedContext.getString(
                                                R.string.text_installment_specific_bank_min_amount,
                                                it.bankName,
                                                CurrencyUtils.format(resources, it.minAmount)
                                            )
                                        }
                                    }
                                }
                                is InvalidMaxAmountInstallment -> {
                                    when {
                                        it.bankName.isEmpty() -> localizedContext.getString(R.string.text_installment_max_amount)
                                        else -> {
                                            localizedContext.getString(
                                                R.string.text_installment_specific_bank_max_amount,
                                                it.bankName,
                                                CurrencyUtils.format(resources, it.maxAmount)
                                            )
                                        }
                                    }
                                }
                                else -> {
                                    if (it.messageResId != -1) {
                                        localizedContext.getString(it.messageResId)
                                    } else {
                                        it.message
                                    }
                                }
                            }
                            Toast.makeText(localizedContext, message, Toast.LENGTH_SHORT).show()
                        }
                    )
                    // The divider drawable must exist or the !! throws while the list is set up.
                    rv_payment_methods.adapter = adapter
                    val itemDecorator =
                        DividerItemDecoration(localizedContext, DividerItemDecoration.VERTICAL)
                    itemDecorator.setDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.recycler_horizontal_divider,
                            null
                        )!!
                    )
                    rv_payment_methods.addItemDecoration(itemDecorator)
                }
            }

            // In list mode the done label shows, the change label hides, and the list replaces the
            // selected-item panel.
            if (state is PaymentMethodState.PaymentMethodShowing) {
                textView_done.visible()
                textView_change.gone()
                rv_payment_methods.visible()
                layout_selected.gone()
                // With a method already chosen, its row is marked and the sheet is made draggable,
                // reset to half-screen peek and expanded, which starts the grow animation in the
                // callback.
                if (state.methodIndex != -1) {
                    updateItemSelection(state.methodIndex, state.itemIndex, true)
                    behavior.isDraggable = true
                    behavior.peekHeight = screenHeight / 2
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
                // Example: a Token method with no token picked (item not ItemToken) keeps next
                // disabled; any other chosen method enables it, and no chosen method (-1) disables
                // it.
                btn_next.isEnabled = when {
                    state.methodIndex != -1 -> when (val method = state.paymentMethods[state.methodIndex]) {
                        is PaymentMethod.Token -> state.item is SelectPaymentMethodItem.ItemToken
                        else -> true
                    }
                    else -> false
                }
            }

            if (state is PaymentMethodState.ItemSelected) {
                textView_done.gone()
                textView_change.visible()

                // In summary mode the footer is hidden, since it is only shown again by the expand
                // animation.
                setViewVisibility(py_layout_copyright_footer, false)

                rv_payment_methods.gone()
                layout_selected.visible()
                behavior.isDraggable = false
                // Peek equals app bar plus selected panel plus footer heights, so the collapsed
                // sheet fits the summary exactly.
                behavior.peekHeight =
                    resources.getDimensionPixelSize(R.dimen.py_layoutAppBarHeight) +
                        resources.getDimensionPixelSize(R.dimen.py_layoutSelectedHeight) +
                        resources.getDimensionPixelSize(R.dimen.py_layoutFooterHeight)

                // Setting a state the sheet already has reports no change, so when already
                // collapsed the adjuster is posted here; otherwise collapsing fires the callback,
                // which posts it.
                if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    cl_container?.postDelayed(SheetLayoutAdjuster(this@SelectPaymentMethodDialog), 200L)
                } else {
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }

                // methodIndex must be valid in this state, since it is used without a -1 check.
                val method = state.paymentMethods[state.methodIndex]
                imageView_select_method_logo.setImageResource(method.stylizedDrawableResId)

                // Example: a token shows its bank code as title and its bank number as
                // description; a bank or app shows its name with an empty description; Empty falls
                // back to the method's localized name.
                textView_select_title.text = when (val item = state.item) {
                    is SelectPaymentMethodItem.ItemToken -> item.token.bankCode
                    is SelectPaymentMethodItem.ItemBank -> item.bank.bankName
                    is SelectPaymentMethodItem.ItemApp -> item.app.appName
                    is SelectPaymentMethodItem.Empty -> method.supportMethod?.localizedName
                }
                textView_select_description.text = when (val item = state.item) {
                    is SelectPaymentMethodItem.ItemToken -> item.token.bankNumber
                    else -> ""
                }
                // Clears the check and nested selection left on the previously chosen row, if
                // there was one.
                if (state.preMethodIndex != -1) {
                    updateItemSelection(state.preMethodIndex, state.preItemIndex, false)
                }
                // Only a Token method with an Empty item keeps next disabled in this mode.
                btn_next.isEnabled = when (method) {
                    is PaymentMethod.Token -> when (state.item) {
                        is SelectPaymentMethodItem.Empty -> false
                        else -> true
                    }
                    else -> true
                }
            }
            // Runs for both handled states; a missing order or cash amount is shown as a formatted
            // zero.
            tv_estimated_amount.text = CurrencyUtils.format(resources, state.order?.cashAmount.orZero())
        }
    }

    /**
     * Does nothing when the row at methodIndex is not laid out, since every step is null-safe.
     */
    private fun updateItemSelection(methodIndex: Int, itemIndex: Int, selected: Boolean) {
        val holder = rv_payment_methods.findViewHolderForAdapterPosition(methodIndex)
        val v = holder?.itemView
        v?.findViewById<WellarenImageView>(R.id.imageView_check)?.run {
            // INVISIBLE rather than gone keeps the check mark's space so the row layout does not
            // shift.
            visibility = if (selected) View.VISIBLE else View.INVISIBLE
        }
        // Only one nested list type is expected per row; its selection is set to the (itemIndex,
        // selected) pair and that item redrawn. Example: (3, true) redraws nested item 3 as
        // selected, while an itemIndex of -1 stores the pair without redrawing anything.
        when (val adapter = v?.findViewById<RecyclerView?>(R.id.rv_banks)?.adapter) {
            is BankListAdapter -> {
                adapter.selection = itemIndex to selected
                if (adapter.selection.first != -1) {
                    adapter.notifyItemChanged(adapter.selection.first)
                }
            }
            is PaymentTokenAdapter -> {
                adapter.selectedToken = itemIndex to selected
                if (adapter.selectedToken.first != -1) {
                    adapter.notifyItemChanged(adapter.selectedToken.first)
                }
            }
            is AppListAdapter -> {
                adapter.selection = itemIndex to selected
                if (adapter.selection.first != -1) {
                    adapter.notifyItemChanged(adapter.selection.first)
                }
            }
        }
    }

    private val gridLayoutSpaceItemDecoration: GridSpacingItemDecoration by lazy {
        GridSpacingItemDecoration(4, resources.getDimensionPixelSize(R.dimen.py_spacing_8), false, true)
    }

    @Keep
    interface OnWellarenPaymentSelectedListener {

        /**
         * Receives the chosen method with its token, bank or app wrapper as filled in by render or
         * the single-token shortcut.
         */
        fun onSelectMethodSuccess(response: SelectPaymentMethodResponse)

        /**
         * Receives a response with code -1, null data and the localized cancel message.
         */
        fun onSelectMethodCancel(response: ResponseObject)
    }

    companion object
}
