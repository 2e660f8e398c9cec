/*
 * Runs a card-entry form. Each input's text, the save-card switch, the terms checkbox and the next
 * button are exposed as Rx streams for the presenter, and the presenter's results come back
 * through dispatch (whole PaymentCardState) and render (one-off CardFormAction plus state).
 * Validation messages are usually staged in each TextInputLayout's tag and shown by a focus
 * listener when the field loses focus; some actions also show them at once. updateBankFields
 * switches between the supported-bank list and the domestic or credit card fields. defaultMessage
 * is set in onViewCreated, so dispatch and render must not run before it.
 */
package app.checkout.cardinput

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_customer_input.*
import app.FullPaymentDetails
import app.PreOrderMethod
import app.base2.Condition
import app.base2.MvpFragment
import app.base2.Presenter
import app.base2.StateRenderer
import app.payment.checkout.PaymentNavigator
import app.payment.adapter.BankListAdapter
import app.payment.card.form.CardFormAction
import app.payment.card.form.PaymentCardState
import app.di.PaymentRepository.PaymentUtils.collectVisibleEditTexts
import app.di.PaymentRepository.PaymentUtils.hideKeyboard
import app.payment.ui.snackbar.GridSpacingItemDecoration
import vn.wellaren.core.ext.checkChanges
import vn.wellaren.core.ext.clicks
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.hideError
import vn.wellaren.core.ext.showError
import vn.wellaren.core.ext.textChanges
import vn.wellaren.core.ext.textIfEmpty
import vn.wellaren.core.ext.visible
import vn.wellaren.core.util.CurrencyUtils
import vn.wellaren.core.widget.ClearableEditText
import vn.wellaren.core.widget.WellarenAlertDialog
import vn.wellaren.core.widget.WellarenButton
import vn.wellaren.core.widget.WellarenCardDateEditText
import vn.wellaren.core.widget.WellarenCardNumberEditText
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.CustomerContact
import vn.wellaren.paymentsdk.data.model.InputCardField
import vn.wellaren.paymentsdk.data.model.InputField
import vn.wellaren.paymentsdk.data.model.TokenizationInfo

/**
 * Acts as CardFormView, supplying input streams to the presenter, and as StateRenderer, receiving
 * PaymentCardState updates and CardFormAction events back.
 */
internal class CustomerInputFragment :
    MvpFragment(),
    CardFormView,
    StateRenderer<PaymentCardState> {

    companion object

    /**
     * Stays null until the first dispatched state with a non-empty bank list. The null check in
     * dispatch uses it so the adapter and decoration are attached only once per view.
     * onDestroyView resets it so a recreated view builds a fresh adapter.
     */
    private var bankAdapter: BankListAdapter? = null

    /**
     * Lazy so the component is only built on the first createPresenter call, once the fragment
     * instance exists.
     */
    private val presenterHolder = lazy {
        CardInputComponent(
            this, WellarenPaymentSDK.coreComponent
        )
    }

    /**
     * Assigned in onViewCreated. Any dispatch or render branch that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var defaultMessage: String

    /**
     * Lazy and held in a field so the exact instance added in dispatch is the one passed to
     * removeItemDecoration in onDestroyView.
     */
    private val bankDecorationLazy = lazy {
        GridSpacingItemDecoration(
            4, resources.getDimensionPixelSize(
                R.dimen.py_bankItemSpacing
            ),
            includeEdge = false,
            reverse = false
        )
    }


    /**
     * Emits card-number text only while that field has focus, so programmatic text changes made
     * while it is unfocused are dropped. sample passes at most the latest value per 150 ms window:
     * typing "4", "41" and "411" inside one window yields only "411". Unlike the other text
     * streams, it has no startWith seed, so nothing is emitted until the user types.
     */
    override fun observeCardNumber(): Observable<String> {
        return requireView().findViewById<WellarenCardNumberEditText>(R.id.et_card_number).textChanges()
            .filter { requireView().findViewById<WellarenCardNumberEditText>(R.id.et_card_number).isFocused }
            .sample(
                150L,
                TimeUnit.MILLISECONDS
            )
    }

    /**
     * Streams the expiration-date field's text, focus-filtered and sampled every 150 ms like the
     * card number. startWith first emits the field's current trimmed text, so the presenter gets a
     * starting value before any typing.
     */
    override fun observeCvv(): Observable<String> {
        return requireView().findViewById<WellarenCardDateEditText>(R.id.et_expiration_date).textChanges()
            .filter { requireView().findViewById<WellarenCardDateEditText>(R.id.et_expiration_date).isFocused }
            .sample(
                150L,
                TimeUnit.MILLISECONDS
            )
            .startWith(requireView().findViewById<WellarenCardDateEditText>(R.id.et_expiration_date).text.toString().trim())
    }

    /**
     * Streams the customer-phone field's text. The trimmed startWith seed matters here: if the
     * stream is built after onViewCreated, it carries the phone prefilled there, which the focus
     * filter would otherwise drop because the field is unfocused when setText runs.
     */
    override fun observeCardType(): Observable<String> {
        return requireView().findViewById<ClearableEditText>(R.id.et_customer_phone).textChanges()
            .filter { requireView().findViewById<ClearableEditText>(R.id.et_customer_phone).isFocused }
            .sample(
                150L,
                TimeUnit.MILLISECONDS
            )
            .startWith(requireView().findViewById<ClearableEditText>(R.id.et_customer_phone).text.toString().trim())
    }

    /**
     * Streams the card-holder-name field's text, focus-filtered, sampled every 150 ms and seeded
     * with the current trimmed text.
     */
    override fun observeFormError(): Observable<String> {
        return requireView().findViewById<ClearableEditText>(R.id.et_card_holder_name).textChanges()
            .filter { requireView().findViewById<ClearableEditText>(R.id.et_card_holder_name).isFocused }
            .sample(
                150L,
                TimeUnit.MILLISECONDS
            )
            .startWith(requireView().findViewById<ClearableEditText>(R.id.et_card_holder_name).text.toString().trim())
    }

    /**
     * Streams the credit expiry-date field's text with the same focus filter, 150 ms sampling and
     * trimmed seed.
     */
    override fun observeMessage(): Observable<String> {
        return requireView().findViewById<WellarenCardDateEditText>(R.id.et_credit_expiry_date).textChanges()
            .filter { requireView().findViewById<WellarenCardDateEditText>(R.id.et_credit_expiry_date).isFocused }
            .sample(
                150L,
                TimeUnit.MILLISECONDS
            )
            .startWith(requireView().findViewById<WellarenCardDateEditText>(R.id.et_credit_expiry_date).text.toString().trim())
    }

    /**
     * Streams the customer-email field's text. The seed includes an email prefilled in
     * onViewCreated if the stream is built afterwards.
     */
    override fun observeExpiry(): Observable<String> {
        return requireView().findViewById<ClearableEditText>(R.id.et_customer_email).textChanges()
            .filter { requireView().findViewById<ClearableEditText>(R.id.et_customer_email).isFocused }
            .sample(
                150L,
                TimeUnit.MILLISECONDS
            )
            .startWith(requireView().findViewById<ClearableEditText>(R.id.et_customer_email).text.toString().trim())
    }

    /**
     * Emits next-button clicks through debounce. An event passes only after 250 ms with no further
     * click, so a burst of taps becomes one event, delivered 250 ms after the last tap.
     */
    override fun observeExpiryValid(): Observable<Boolean> {
        return requireView().findViewById<WellarenButton>(R.id.btn_next).clicks()
            .debounce(
                250L,
                TimeUnit.MILLISECONDS
            )
    }

    /**
     * Emits save-card switch changes through throttleFirst. The first change passes immediately
     * and further changes within the next 250 ms are dropped.
     */
    override fun observeCardValid(): Observable<Boolean> {
        return requireView().findViewById<SwitchCompat>(R.id.sw_save_card).checkChanges()
            .throttleFirst(
                250L,
                TimeUnit.MILLISECONDS
            )
    }

    /**
     * Emits terms-checkbox changes, throttled the same way: the first change passes and others
     * within 250 ms are dropped.
     */
    override fun observeSubmitEnabled(): Observable<Boolean> {
        return requireView().findViewById<AppCompatCheckBox>(R.id.cb_term).checkChanges()
            .throttleFirst(
                250L,
                TimeUnit.MILLISECONDS
            )
    }

    /**
     * Streams the issue-date field's text, focus-filtered, sampled every 150 ms and seeded with
     * the current trimmed text.
     */
    override fun observeIssuer(): Observable<String> {
        return requireView().findViewById<WellarenCardDateEditText>(R.id.et_issue_date).textChanges()
            .filter { requireView().findViewById<WellarenCardDateEditText>(R.id.et_issue_date).isFocused }
            .sample(
                150L,
                TimeUnit.MILLISECONDS
            )
            .startWith(requireView().findViewById<WellarenCardDateEditText>(R.id.et_issue_date).text.toString().trim())
    }

    /**
     * Streams the credit CVV field's text with the same focus filter, sampling and trimmed seed.
     */
    override fun observeHolderName(): Observable<String> {
        return requireView().findViewById<ClearableEditText>(R.id.et_credit_cvv).textChanges()
            .filter { requireView().findViewById<ClearableEditText>(R.id.et_credit_cvv).isFocused }
            .sample(
                150L,
                TimeUnit.MILLISECONDS
            )
            .startWith(requireView().findViewById<ClearableEditText>(R.id.et_credit_cvv).text.toString().trim())
    }

    /**
     * Emits once the PreOrderMethod stored in the fragment arguments under this key. The argument
     * is read when the method is called, not when the stream is subscribed.
     */
    override fun observeStep(): Observable<PreOrderMethod> {
        return Observable.just(
            arguments?.getParcelable<PreOrderMethod>("py_payment_process_payment_info")
        )
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_customer_input
    }

    override fun getTitleResId(): Int {
        return R.string.text_domestic_card_input_title
    }

    /**
     * Uses the lazily built component, so the first call here also creates the component.
     */
    override fun createPresenter(): Presenter<*> {
        return presenterHolder.value.presenter.value
    }

    /**
     * Redraws the form from the full state. Every step is inside the wrapper check, so a state
     * whose wrapper is null leaves the view untouched.
     */
    override fun dispatch(state: PaymentCardState) {
        state.wrapper?.run {
            tv_estimated_amount.textIfEmpty(CurrencyUtils.format(resources, preOrderResponse.cashAmount))
            // The bank list is built from the first state that has banks. The banks are copied
            // into a mutable list, and later states do not replace the adapter's data.
            if (state.banks.isNotEmpty()) {
                if (bankAdapter == null) {
                    bankAdapter = BankListAdapter(
                        4,
                        reverseItemBackground = false,
                        state.banks.toMutableList()
                    )
                    rv_banks.addItemDecoration(bankDecorationLazy.value)
                    rv_banks.adapter = bankAdapter
                    layout_supported_bank_list.visible()
                    // When fields are already known as the list is first built, updateBankFields
                    // with true hides the list that was just shown and opens the card form.
                    if (state.inputFields.isNotEmpty()) {
                        updateBankFields(state, state.inputFields, true)
                    }
                }
            } else if (state.inputFields.isNotEmpty()) {
                // With no banks, the card fields are laid out directly.
                updateBankFields(state, state.inputFields, true)
            }
            // Sets the logo only when none is drawn, so a later dispatch does not overwrite a logo
            // set by BitmapLoaded.
            if (state.selectedBank != null &&
                iv_bank_logo.drawable == null
            ) {
                iv_bank_logo.setImageBitmap(state.lastSelectedBankLogo)
            }
            // While the user is in the card-number field, clears the shown and staged error as
            // soon as the number matches the bank or is valid. A null tag means that leaving the
            // field passes null to showError.
            if (et_card_number.isFocused) {
                if (state.isCardNumberMatchingBank ||
                    state.isCardNumberMatchingBank && state.isCardNumberLengthValid && state.isCardNumberValid ||
                    state.isCardNumberValid
                ) {
                    til_card_number.hideError()
                    til_card_number.tag = null
                }
            }

            // Stages a card-number error when any check fails on a non-empty number. The order
            // gives priority to length, then unsupported bank, then incorrect number. The last two
            // are only staged when no message is pending, so a message set by a render action is
            // not overwritten. For example, with the length valid, the bank unmatched and the tag
            // null, the not-supported message is staged.
            if (!state.isCardNumberMatchingBank || !state.isCardNumberLengthValid || !state.isCardNumberValid) {
                if (state.cardNumber.isNotEmpty()) {
                    if (state.cardNumber.isEmpty()) {
                        til_card_number.tag = defaultMessage
                    } else if (!state.isCardNumberLengthValid) {
                        til_card_number.tag = fragmentContext.getString(R.string.text_error_card_number_invalid)
                    } else if (!state.isCardNumberMatchingBank && til_card_number.tag == null) {
                        til_card_number.tag =
                            fragmentContext.getString(R.string.text_error_card_number_not_supported)
                    } else if (!state.isCardNumberValid && til_card_number.tag == null) {
                        til_card_number.tag = fragmentContext.getString(R.string.text_error_card_number_incorrect)
                    }
                }
            }

            // The save-card block appears only when tokenization is supported and the bank list is
            // not on screen. The checkbox mirrors the state, and the terms row and expanded
            // background appear only when save-card is enabled.
            if (state.isTokenSupported) {
                if (!layout_supported_bank_list.isShown) {
                    layout_save_card.visible()
                    cb_term.isChecked = state.isTermAndConditionEnabled
                    if (state.isSaveCardEnabled) {
                        layout_term.visible()
                        layout_save_card.setBackgroundResource(R.drawable.bg_save_card_container_expand_wrapped)
                    } else {
                        layout_term.gone()
                        layout_save_card.setBackgroundResource(R.drawable.bg_save_card_container_collapse_wrapped)
                    }
                } else {
                    layout_save_card.gone()
                }
            } else {
                layout_save_card.gone()
            }
            // The contact section shows if either field is configured. Each label gets a space and
            // the optional text appended when its field is not required, and an unconfigured
            // field's row is hidden.
            if (state.emailField != null || state.phoneField != null) {
                layout_contact_info.visible()

                state.emailField?.let { field ->
                    layout_email.visible()
                    tv_customer_email.text = if (field.isRequired) {
                        getString(R.string.text_email)
                    } else {
                        getString(R.string.text_email) +
                                " " +
                                getString(R.string.text_optional)
                    }
                } ?: run {
                    layout_email.gone()
                }

                state.phoneField?.let { field ->
                    layout_phone_number.visible()
                    tv_customer_phone.text = if (field.isRequired) {
                        getString(R.string.text_phone)
                    } else {
                        getString(R.string.text_phone) +
                                " " +
                                getString(R.string.text_optional)
                    }
                } ?: run {
                    layout_phone_number.gone()
                }
            } else {
                layout_contact_info.gone()
            }

            // Next is enabled only when the overall state is valid and all three card-number
            // checks pass.
            btn_next.isEnabled =
                state.isStateValid && state.isCardNumberMatchingBank && state.isCardNumberLengthValid && state.isCardNumberValid

            // Every field moves focus to the next one; the last one finishes input
            val etList = root_view.collectVisibleEditTexts()
            // Recomputed on every dispatch because visibility changes decide which field comes
            // last. With three visible fields, the first two get NEXT and the third gets DONE.
            etList.forEachIndexed { i, et ->
                if (i < etList.size - 1) {
                    et.imeOptions = EditorInfo.IME_ACTION_NEXT
                } else {
                    et.imeOptions = EditorInfo.IME_ACTION_DONE
                }
            }
        }
    }

    /**
     * Lays out the card form for the given input fields. Each optional field is shown only if its
     * InputField type appears in the list. isHideBankList true shows the form with contact info;
     * false returns to the bank list and clears the entered card fields.
     */
    private fun updateBankFields(
        state: PaymentCardState,
        inputFields: List<InputCardField>,
        isHideBankList: Boolean
    ) {
        val inputFieldTypes = inputFields.map { it.inputField }
        layout_card_holder_name.isVisible =
            (inputFieldTypes.any { it == InputField.CARD_HOLDER_NAME })
        // The length-specific hint is set only when the selected bank has exactly one card
        // setting; with several, the previous hint stays.
        state.selectedBank?.cardSettings?.also { cardSettings ->
            if (cardSettings.size == 1) {
                val cardNumberLength = cardSettings.first().cardNumberLength

                et_card_number.hint = getString(R.string.text_hint_card_number, cardNumberLength)
            }
        }
        // Domestic cards use issue and expiry dates; credit cards use expiry and CVV. The optional
        // marker for the expiry appears only when the expiry field is present and not required; an
        // absent field yields false.
        when (state) {
            is PaymentCardState.DomesticCard -> {
                layout_domestic_card.visible()
                layout_international_card.gone()
                layout_issue_date.isVisible =
                    inputFieldTypes.any { it == InputField.CARD_ISSUANCE_DATE }
                layout_expiry_date.isVisible =
                    inputFieldTypes.any { it == InputField.CARD_EXPIRATION_DATE }
                tv_expiry_optional.isVisible =
                    inputFields.firstOrNull { it.inputField == InputField.CARD_EXPIRATION_DATE }
                        ?.let { !it.isRequired } ?: false
            }
            is PaymentCardState.CreditCard -> {
                layout_international_card.visible()
                layout_domestic_card.gone()

                layout_credit_expiry_date.isVisible =
                    inputFieldTypes.any { it == InputField.CARD_EXPIRATION_DATE }
                layout_credit_cvv.isVisible =
                    inputFieldTypes.any { it == InputField.CARD_CVV }
            }
        }
        // Going back to the bank list clears the card holder, date and CVV inputs and their shown
        // errors. The card number, phone and email are left as typed.
        if (isHideBankList) {
            layout_supported_bank_list.gone()
            layout_contact_info.visible()
        } else {
            layout_supported_bank_list.visible()
            layout_contact_info.gone()

            with(et_card_holder_name) {
                text?.clear()
                til_card_holder_name.hideError()
            }
            with(et_issue_date) {
                text?.clear()
                til_issue_date.hideError()
            }
            with(et_expiration_date) {
                text?.clear()
                til_expiration_date.hideError()
            }
            with(et_credit_expiry_date) {
                text?.clear()
                til_credit_expiry_date.hideError()
            }
            with(et_credit_cvv) {
                text?.clear()
                til_credit_cvv.hideError()
            }
        }
    }


    /**
     * Prefills phone and email from the SDK payment option only when the fields are blank, so text
     * the view already holds is kept.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (et_customer_phone.text.toString().trim().isEmpty()) {
            et_customer_phone.setText(
                WellarenPaymentSDK.instance.paymentOption.customerPhone.trim()
            )
        }
        if (et_customer_email.text.toString().trim().isEmpty()) {
            et_customer_email.setText(
                WellarenPaymentSDK.instance.paymentOption.customerEmail.trim()
            )
        }

        with(tv_term_condition) {
            val termsText = SpannableString(
                HtmlCompat.fromHtml(
                    context.getString(R.string.text_save_card_term_and_conditions),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            )
            // Linkify.addLinks on a Spannable removes existing URLSpans, so the HTML anchors and
            // their positions are captured first to be restored later.
            val htmlLinks = termsText.getSpans(0, termsText.length, URLSpan::class.java)
                .map { Triple(it, termsText.getSpanStart(it), termsText.getSpanEnd(it)) }
            // Linkify runs after the HTML is parsed so plain URLs, emails and numbers in the terms
            // text also become clickable; the anchor links from the HTML are added back
            // afterwards, and LinkMovementMethod is needed for taps on those spans to open them.
            Linkify.addLinks(termsText, Linkify.ALL)
            htmlLinks.forEach { (span, start, end) ->
                termsText.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            text = termsText
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Starts with focus on the card number, so its focus listener fires when the user first
        // moves elsewhere.
        til_card_number.requestFocus()
        defaultMessage = fragmentContext.getString(R.string.text_error_please_input_field)
        // Every layout starts with the please-input message staged, so leaving an untouched field
        // shows it. A listener is only attached when the edit text has none, so an existing
        // listener is not replaced.
        getTextInputLayouts().forEach {
            it.tag = defaultMessage
            if (it.editText?.onFocusChangeListener == null) {
                // The pending error message is kept in the tag and shown once the field loses focus
                it.editText?.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        it.showError(it.tag as? String)
                    }
                }
            }
        }
    }

    /**
     * Lists the eight layouts that share the staged-error mechanism set up in onViewCreated.
     */
    private fun getTextInputLayouts(): List<TextInputLayout> {
        return listOf(
            til_card_number,
            til_card_holder_name,
            til_customer_phone,
            til_customer_email,
            til_issue_date,
            til_expiration_date,
            til_credit_cvv,
            til_credit_expiry_date
        )
    }

    /**
     * Detaches the adapter and the same decoration instance before super, while the synthetic view
     * references still resolve. Clearing bankAdapter makes the next view's first dispatch with
     * banks rebuild the list.
     */
    override fun onDestroyView() {
        bankAdapter = null
        rv_banks.removeItemDecoration(bankDecorationLazy.value)
        rv_banks.adapter = null
        super.onDestroyView()
    }

    /**
     * Handles one-off actions. Most branches either clear a field's error and tag when the check
     * passed, or stage a message in the tag for the focus listener; some also show it at once.
     */
    override fun render(action: Condition, state: PaymentCardState) {
        when (action) {
            is CardFormAction.BankSelected -> {
                // A selected bank hides the list and opens its fields; a null bank brings the list
                // back and clears the card inputs.
                updateBankFields(state, action.inputFields, action.bank != null)
            }
            is CardFormAction.BankFeesLoaded -> {
                // The keyboard is hidden and focus cleared before leaving the screen.
                hostActivity.currentFocus?.also {
                    hideKeyboard(it)
                    it.clearFocus()
                }
                (navigator as PaymentNavigator).navigate(
                    FullPaymentDetails(
                        method = requireNotNull(state.wrapper?.method),
                        preOrderResponse = requireNotNull(state.wrapper?.preOrderResponse),
                        bankFee = action.bankFees.first(),
                        cardInfo = state.buildCardInfo(),
                        contactInfo = CustomerContact.Builder().email(state.email)
                            .showEmail(state.emailField != null)
                            .phone(state.phone)
                            .showPhone(state.phoneField != null)
                            .build(),
                        tokenizationInfo = WellarenPaymentSDK.instance.paymentOption.run {
                            // Token info is built from the auth token for the chosen method, the
                            // payment option's user id and the merchant id, with the remaining
                            // arguments null.
                            TokenizationInfo.create(
                                WellarenPaymentSDK.instance.getAuthToken(
                                    state.wrapper?.method
                                ),
                                null,
                                null,
                                this.userId,
                                WellarenPaymentSDK.instance.wellarenMerchant.merchantId,
                                null
                            )
                        }
                    )
                )
            }
            is CardFormAction.SetLoading -> {
                // Drives the card-holder-name error. true clears it. false stages the invalid-name
                // message if text was entered, or the please-input message if empty; either
                // appears only when the field loses focus.
                if (action.loading) {
                    til_card_holder_name.hideError()
                    til_card_holder_name.tag = null
                } else {
                    if (state.holderName.isNotEmpty()) {
                        til_card_holder_name.tag =
                            fragmentContext.getString(R.string.text_error_card_holder_name_invalid)
                    } else {
                        til_card_holder_name.tag = defaultMessage
                    }
                }
            }
            is CardFormAction.BitmapLoaded -> iv_bank_logo.setImageBitmap(action.bitmap)
            is CardFormAction.CardNumberChecked -> {
                // Whitespace is stripped before counting, so a formatted "1234 5678" counts as 8.
                // A non-empty number shows the domestic-incorrect message at once, formatted with
                // the action's card number.
                if (et_card_number.text.toString().replace("\\s".toRegex(), "").isEmpty()) {
                    til_card_number.tag = defaultMessage
                } else if (et_card_number.text.toString().replace("\\s".toRegex(), "").length > 0) {
                    fragmentContext
                        .getString(
                            R.string.text_error_card_number_domestic_incorrect,
                            action.cardNumber
                        )
                        .also {
                            til_card_number.tag = it
                            til_card_number.showError(it)
                        }
                }
            }
            is CardFormAction.Failed -> showMessageDialog(throwable = action.throwable)
            is CardFormAction.MessageShown -> {
                // Drives the issue-date error. visible true clears it, and messageRes -1 leaves it
                // unchanged. Otherwise the date length picks the outcome: 0 stages please-input, 1
                // to 4 stages invalid-issue-date, and 5 or more shows the action's message now. A
                // non-domestic state reads as length 0.
                if (action.visible) {
                    til_issue_date.hideError()
                    til_issue_date.tag = null
                } else if (action.messageRes != -1) {
                    when ((state as? PaymentCardState.DomesticCard)?.issueDate.orEmpty().length) {
                        0 -> {
                            til_issue_date.tag = defaultMessage
                        }
                        in 1..4 -> {
                            til_issue_date.tag =
                                fragmentContext.getString(R.string.text_error_invalid_issue_date)
                        }
                        else -> {
                            fragmentContext
                                .getString(action.messageRes)
                                .also {
                                    til_issue_date.tag = it
                                    til_issue_date.showError(it)
                                }
                        }
                    }
                }
            }
            is CardFormAction.SetProcessing -> {
                // Drives the CVV error. true clears it. false stages please-input for an empty CVV
                // and the invalid-CVV message otherwise. A non-credit state reads as length 0.
                if (action.processing) {
                    til_credit_cvv.hideError()
                    til_credit_cvv.tag = null
                } else {
                    when ((state as? PaymentCardState.CreditCard)?.cvv.orEmpty().length) {
                        0 -> til_credit_cvv.tag = defaultMessage
                        else -> {
                            til_credit_cvv.tag =
                                fragmentContext.getString(R.string.text_error_cvv_invalid)
                        }
                    }
                }
            }
            is CardFormAction.ErrorShown -> {
                // Drives the expiry error for whichever card form is active, using the same rules
                // as the issue date. Lengths 1 to 4 are only staged, while 5 or more show the
                // action's message at once; messageRes -1 changes nothing.
                when (state) {
                    is PaymentCardState.DomesticCard -> {
                        if (action.visible) {
                            til_expiration_date.hideError()
                            til_expiration_date.tag = null
                        } else if (action.messageRes != -1) {
                            when (state.expiryDate.length) {
                                0 -> til_expiration_date.tag = defaultMessage
                                in 1..4 -> {
                                    fragmentContext
                                        .getString(R.string.text_error_invalid_expiry_date)
                                        .also {
                                            til_expiration_date.tag = it
                                        }
                                }
                                else -> {
                                    fragmentContext
                                        .getString(action.messageRes)
                                        .also {
                                            til_expiration_date.tag = it
                                            til_expiration_date.showError(it)
                                        }
                                }
                            }
                        }
                    }
                    is PaymentCardState.CreditCard -> {
                        if (action.visible) {
                            til_credit_expiry_date.hideError()
                            til_credit_expiry_date.tag = null
                        } else if (action.messageRes != -1) {
                            when (state.expiryDate.length) {
                                0 -> til_credit_expiry_date.tag = defaultMessage
                                in 1..4 -> {
                                    fragmentContext
                                        .getString(R.string.text_error_invalid_expiry_date)
                                        .also {
                                            til_credit_expiry_date.tag = it
                                        }
                                }
                                else -> {
                                    fragmentContext
                                        .getString(action.messageRes)
                                        .also {
                                            til_credit_expiry_date.tag = it
                                            til_credit_expiry_date.showError(it)
                                        }
                                }
                            }
                        }
                    }
                }
            }
            // Tells the user the terms must be accepted. The single button's empty listener only
            // closes the dialog.
            CardFormAction.Cancel -> {
                WellarenAlertDialog.Builder(hostActivity)
                    .setTitle(getString(R.string.text_payment_sdk_title))
                    .setMessage(getString(R.string.text_error_require_term_and_condition))
                    .setSingleButtonTitle(R.string.py_text_close)
                    .setSingleButtonListener {}
                    .create()
                    .show()
            }
            // Only lengths 0, 16 and 19 act. For example, 17 digits leaves the tag and any shown
            // error as they were.
            CardFormAction.Reset -> {
                val cardNumberLength =
                    et_card_number.text.toString().replace("\\s".toRegex(), "").length
                when (cardNumberLength) {
                    0 -> til_card_number.tag = defaultMessage
                    16, 19 -> {
                        fragmentContext
                            .getString(R.string.text_error_card_number_incorrect)
                            .also {
                                til_card_number.tag = it
                                til_card_number.showError(it)
                            }
                    }
                }
            }
            // Six or more digits shows not-supported at once; 1 to 5 digits leaves the field
            // untouched.
            CardFormAction.Idle -> {
                val cardNumberLength =
                    et_card_number.text.toString().replace("\\s".toRegex(), "").length
                when (cardNumberLength) {
                    0 -> til_card_number.tag = defaultMessage
                    in 6..Int.MAX_VALUE -> {
                        fragmentContext
                            .getString(R.string.text_error_card_number_not_supported)
                            .also {
                                til_card_number.tag = it
                                til_card_number.showError(it)
                            }
                    }
                }
            }
            is CardFormAction.BankCardEntered -> {
                // For six or more digits, shows a not-detected message chosen by state type. The
                // domestic message includes the bank code and card number; the international one
                // includes only the card number.
                val cardNumberLength =
                    et_card_number.text.toString().replace("\\s".toRegex(), "").length
                when (cardNumberLength) {
                    0 -> til_card_number.tag = defaultMessage
                    in 6..Int.MAX_VALUE -> {
                        val errorMessage = when (state) {
                            is PaymentCardState.DomesticCard -> {
                                fragmentContext
                                    .getString(
                                        R.string.text_error_card_number_domestic_not_detect,
                                        action.bankCode,
                                        action.cardNumber
                                    )
                            }
                            is PaymentCardState.CreditCard -> {
                                fragmentContext
                                    .getString(
                                        R.string.text_error_card_number_international_not_detect,
                                        action.cardNumber
                                    )
                            }
                        }
                        errorMessage.also {
                            til_card_number.tag = it
                            til_card_number.showError(it)
                        }
                    }

                }

            }
            is CardFormAction.SetCompleted -> {
                // Drives the phone error. true clears it. false shows the invalid-phone message at
                // once if a phone was entered, or stages please-input if empty.
                if (action.completed) {
                    til_customer_phone.hideError()
                    til_customer_phone.tag = null
                } else {
                    if (state.phone.isNotEmpty()) {
                        fragmentContext
                            .getString(R.string.text_error_phone_invalid)
                            .also {
                                til_customer_phone.tag = it
                                til_customer_phone.showError(it)
                            }
                    } else {
                        til_customer_phone.tag = defaultMessage
                    }
                }
            }

            is CardFormAction.SetFinished -> {
                // Only when the wrapper exists, asks for confirmation and then sends the user back
                // to method selection with the selected bank's code, or an empty string if none.
                val preOrderRes = state.wrapper
                preOrderRes?.also {
                    showConfirmDialog(
                        hostActivity,
                        messageResId = R.string.text_error_card_not_support_internal,
                        positiveButtonTitle = R.string.py_text_ok
                    ) {
                        (navigator as PaymentNavigator).selectPaymentMethod(
                            it.method,
                            it.preOrderResponse,
                            state.selectedBank?.bankCode.orEmpty(),
                            false,
                            true
                        )
                    }
                }
            }
            is CardFormAction.SetVisible -> {
                // Drives the email error. true clears it. false shows the invalid-mail message at
                // once if an email was entered, or stages please-input if empty.
                if (action.visible) {
                    til_customer_email.hideError()
                    til_customer_email.tag = null
                } else {
                    if (state.email.isNotEmpty()) {
                        fragmentContext
                            .getString(R.string.text_error_mail_invalid)
                            .also {
                                til_customer_email.tag = it
                                til_customer_email.showError(it)
                            }
                    } else {
                        til_customer_email.tag = defaultMessage
                    }
                }
            }
        }
    }
}
