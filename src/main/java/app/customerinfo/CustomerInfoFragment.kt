/*
 * Drives the customer contact screen: it gives email, phone, click and argument streams to the
 * presenter it builds in createPresenter, then draws what comes back. Results arrive in two ways.
 * dispatch receives a whole CustomerInfoViewState and sets field visibility, labels, the amount,
 * the Next button and keyboard actions. render receives an action plus state and shows field
 * errors or error dialogs, or, on bank fees, builds FullPaymentDetails and hands it to the host's
 * PaymentNavigator. Every stream getter and view lookup needs the view to exist, because
 * requireView throws otherwise.
 */
package app.customerinfo

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.PaymentBundle
import app.FullPaymentDetails
import app.base2.Condition
import app.base2.MvpFragment
import app.base2.Presenter
import app.base2.StateRenderer
import app.customerinfo.state.CustomerInfoAction
import app.customerinfo.state.CustomerInfoViewState
import app.customerinfo.state.CustomerInfoReducer
import app.payment.checkout.PaymentNavigator
import app.di.PaymentRepository.PaymentUtils
import app.di.PaymentRepository.PaymentUtils.collectVisibleEditTexts
import app.di.PaymentRepository.PaymentUtils.hideKeyboard
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import vn.wellaren.core.ext.clicks
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.hideError
import vn.wellaren.core.ext.showError
import vn.wellaren.core.ext.textChanges
import vn.wellaren.core.ext.visible
import vn.wellaren.core.service.ProgressService
import vn.wellaren.core.util.CurrencyUtils
import vn.wellaren.core.widget.ClearableEditText
import vn.wellaren.core.widget.WellarenButton
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.core.widget.RetainBackgroundTextInputLayout
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R

class CustomerInfoFragment : MvpFragment(), EmailFormView, StateRenderer<Any> {
    private val titleResId = R.string.text_customer_info_title

    /**
     * Email input stream. Each access builds a new chain on the current view, so it must be read
     * after onViewCreated.
     */
    private val emailTextChangeIntent: Observable<String>
        get() {
            val et = requireView().findViewById<ClearableEditText>(R.id.et_customer_email)
            // The focus filter drops changes made while the field is unfocused, such as
            // programmatic setText calls. sample then passes on at most the latest text in each
            // 150 ms window, and startWith makes the current trimmed text the first value, so
            // subscribers get a value without any typing.
            return et.textChanges().filter { requireView().findViewById<ClearableEditText>(R.id.et_customer_email).isFocused }.sample(150, TimeUnit.MILLISECONDS).startWith(et.text.toString().trim())
        }

    /**
     * Emits the bundle stored under py_payment_process_customer_info once. The argument must be
     * present, since RxJava's just rejects a null item.
     */
    private val screenIntent: Observable<PaymentBundle>
        get() = Observable.just<PaymentBundle>(arguments?.getParcelable("py_payment_process_customer_info"))

    override fun observeEmail(): Observable<String> = emailTextChangeIntent

    /**
     * debounce emits a click only after 250 ms with no further click, so a burst of quick taps
     * yields one emission, delayed by 250 ms.
     */
    override fun observeEnabled(): Observable<Boolean> {
            val btnPay = requireView().findViewById<WellarenButton>(R.id.btn_next)
            return btnPay.clicks().debounce(250, TimeUnit.MILLISECONDS)
        }

    private val phoneTextChangeIntent: Observable<String>
        get() {
            val et = requireView().findViewById<ClearableEditText>(R.id.et_customer_phone)
            // Same chain as the email stream: only focused edits, sampled every 150 ms, starting
            // with the current trimmed phone text.
            return et.textChanges().filter { requireView().findViewById<ClearableEditText>(R.id.et_customer_phone).isFocused }.sample(150, TimeUnit.MILLISECONDS).startWith(et.text.toString().trim())
        }

    /**
     * The phone text stream is what this fragment supplies for observeError.
     */
    override fun observeError(): Observable<String> = phoneTextChangeIntent

    override fun observeScreen(): Observable<PaymentBundle> = screenIntent

    override fun getLayoutRes(): Int {
        return R.layout.fragment_customer_info
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Phone and email are prefilled from the SDK payment option only when the field is blank,
        // so text already in the field is kept.
        val et = requireView().findViewById<ClearableEditText>(R.id.et_customer_phone)
        if (et.text.toString().trim().isEmpty()) {
            val sdk = WellarenPaymentSDK.getInstance()
            et.setText(sdk.paymentOption.customerPhone.trim())
        }
        val etEmail = requireView().findViewById<ClearableEditText>(R.id.et_customer_email)
        if (etEmail.text.toString().trim().isEmpty()) {
            val sdk = WellarenPaymentSDK.getInstance()
            etEmail.setText(sdk.paymentOption.customerEmail.trim())
        }
        // A FocusListener is attached only where the edit text has no focus listener yet, so an
        // existing one is not replaced.
        for (inputLayout in inputLayouts) {
            if (inputLayout.editText?.onFocusChangeListener == null) {
                inputLayout.editText?.onFocusChangeListener = FocusListener(inputLayout)
            }
        }
        requireView().findViewById<View>(R.id.line).gone()
    }

    override fun getTitleResId(): Int {
        return titleResId
    }

    /**
     * Builds the presenter with a fresh reducer, a progress service tied to the host activity, a
     * state mapper over the SDK payment API and the SDK's payment option.
     */
    override fun createPresenter(): Presenter<*> {
        return CustomerInfoPresenter(
                CustomerInfoReducer(),
                ProgressService(hostActivity),
                CustomerInfoStateMapper(WellarenPaymentSDK.coreComponent.paymentApi),
                WellarenPaymentSDK.getInstance().paymentOption)
    }

    /**
     * Phone layout first, then email, looked up anew on each access.
     */
    private val inputLayouts: List<TextInputLayout>
        get() = listOf(requireView().findViewById<RetainBackgroundTextInputLayout>(R.id.til_customer_phone),
                requireView().findViewById<RetainBackgroundTextInputLayout>(R.id.til_customer_email))

    override fun render(action: Condition, state: Any) {
        // The state arrives as Any and is cast here, so any other type throws ClassCastException.
        // Actions not matched below are ignored.
        val viewState = state as CustomerInfoViewState
        when (action) {
            is CustomerInfoAction.BankFeesAction -> {
                // If the argument bundle is missing, run is skipped and nothing happens.
                val bundle = arguments?.getParcelable<PaymentBundle>("py_payment_process_customer_info")
                bundle?.run {
                    // Throws if orderResponse, cardInfo or tokenizationInfo is null, and
                    // bankFees[0] throws on an empty list. Only the first fee is passed on.
                    val fullDetail = FullPaymentDetails(
                            method = method,
                            preOrderResponse = requireNotNull(viewState.orderResponse),
                            bankFee = action.bankFees[0],
                            cardInfo = requireNotNull(viewState.cardInfo),
                            contactInfo = viewState.customerContact,
                            tokenizationInfo = requireNotNull(viewState.tokenizationInfo)
                    )
                    // Before navigating, the keyboard is hidden and focus is cleared from whatever
                    // view holds it; with no focused view this step is skipped. The activity
                    // delegate must be a PaymentNavigator, or the cast throws.
                    val currentFocusedView: View? = hostActivity.currentFocus
                    if (currentFocusedView != null) {
                        hideKeyboard(currentFocusedView)
                        currentFocusedView.clearFocus()
                    }
                    (activityDelegate as PaymentNavigator).navigate(fullDetail)
                }
            }
            is CustomerInfoAction.ErrorAction -> showMessageDialog(throwable = action.throwable)
            is CustomerInfoAction.PhoneValidAction -> {
                // The layout's tag mirrors the error text shown, and is null when the phone is
                // valid. An invalid non-empty phone gets the invalid-phone message and an empty
                // one the please-input message; for example, phone "" with isValid false shows
                // text_error_please_input_field.
                val phoneLayout = requireView().findViewById<RetainBackgroundTextInputLayout>(R.id.til_customer_phone)
                if (action.isValid) {
                    phoneLayout.hideError()
                    phoneLayout.tag = null
                } else {
                    if (viewState.phone.isNotEmpty()) {
                        val errorMessage = wrappedContext.getString(R.string.text_error_phone_invalid)
                        phoneLayout.tag = errorMessage
                        phoneLayout.showError(errorMessage)
                    } else {
                        val errorMessage = wrappedContext.getString(R.string.text_error_please_input_field)
                        phoneLayout.tag = errorMessage
                        phoneLayout.showError(errorMessage)
                    }
                }
            }
            is CustomerInfoAction.EmailValidAction -> {
                // Same rules as the phone branch, using viewState.email and the invalid-mail
                // message.
                val emailLayout = requireView().findViewById<RetainBackgroundTextInputLayout>(R.id.til_customer_email)
                if (action.isValid) {
                    emailLayout.hideError()
                    emailLayout.tag = null
                } else {
                    if (viewState.email.isNotEmpty()) {
                        val errorMessage = wrappedContext.getString(R.string.text_error_mail_invalid)
                        emailLayout.tag = errorMessage
                        emailLayout.showError(errorMessage)
                    } else {
                        val errorMessage = wrappedContext.getString(R.string.text_error_please_input_field)
                        emailLayout.tag = errorMessage
                        emailLayout.showError(errorMessage)
                    }
                }
            }
        }
    }

    override fun dispatch(state: CustomerInfoViewState) {
        // The contact block is hidden only when neither field is configured. Otherwise each
        // configured field is shown and each null one is hidden.
        if (state.emailField == null && state.phoneField == null) {
            requireView().findViewById<LinearLayout>(R.id.layout_contact_info).gone()
        } else {
            requireView().findViewById<LinearLayout>(R.id.layout_contact_info).visible()
            state.emailField?.let { it ->
                requireView().findViewById<LinearLayout>(R.id.layout_email).visible()
                // Required fields show the bare label. Optional ones get the label, a space and
                // text_optional.
                requireView().findViewById<WellarenTextView>(R.id.tv_customer_email).text =
                        when {
                            it.isRequired -> {
                                getString(R.string.text_email)
                            }
                            else -> {
                                getString(R.string.text_email) + " " + getString(R.string.text_optional)
                            }
                        }
            } ?: run {
                requireView().findViewById<LinearLayout>(R.id.layout_email).gone()
            }

            state.phoneField?.let { it ->
                requireView().findViewById<LinearLayout>(R.id.layout_phone_number).visible()
                requireView().findViewById<WellarenTextView>(R.id.tv_customer_phone).text =
                        when {
                            it.isRequired -> {
                                getString(R.string.text_phone)
                            }
                            else -> {
                                getString(R.string.text_phone) + " " + getString(R.string.text_optional)
                            }
                        }
            } ?: run {
                requireView().findViewById<LinearLayout>(R.id.layout_phone_number).gone()
            }
        }

        // Shows 0.0 formatted as currency while the state has no order response.
        requireView().findViewById<WellarenTextView>(R.id.tv_estimated_amount).text = CurrencyUtils.format(resources, state.orderResponse?.cashAmount ?: 0.0)

        // Next is enabled only when the state flags both email and phone as valid.
        requireView().findViewById<WellarenButton>(R.id.btn_next).isEnabled = state.isEmailValid && state.isPhoneValid

        // every visible field moves to the next one, the last one finishes input
        val visibleEditTexts = requireView().findViewById<RelativeLayout>(R.id.root_view).collectVisibleEditTexts()
        // With three visible fields, indexes 0 and 1 get IME_ACTION_NEXT and index 2 gets
        // IME_ACTION_DONE. A single field gets DONE.
        visibleEditTexts.forEachIndexed { index, editText ->
            editText.imeOptions = if (index < visibleEditTexts.size - 1) EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_DONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
