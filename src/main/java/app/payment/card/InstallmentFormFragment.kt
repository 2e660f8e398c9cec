/*
 * Runs an installment card-payment form: it turns clicks and focused text edits into streams for
 * the presenter built by PaymentComponent, then redraws the form from each
 * PaymentInstallmentViewState in dispatch and reacts to one-off PaymentAction events in render.
 * The tag of each TextInputLayout holds the message chosen for that field, or null once the field
 * is valid. dispatch and render both write these tags, so the order of actions and states decides
 * which message stays. defaultMessage is lateinit and set in onViewCreated, so that must run
 * before any state or action arrives. On BankFeesLoaded the collected data is bundled into
 * FullPaymentDetails and handed to the hosting PaymentNavigator.
 */
package app.payment.card

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import app.FullPaymentDetails
import app.PreOrderMethod
import app.base2.Condition
import app.base2.MvpFragment
import app.base2.Presenter
import app.base2.StateRenderer
import app.customerinfo.FocusListener
import app.payment.checkout.PaymentNavigator
import app.payment.adapter.BankListAdapter
import app.payment.checkout2.PaymentAction
import app.payment.checkout2.PaymentInstallmentViewState
import app.payment.ui.snackbar.GridSpacingItemDecoration
import app.di.PaymentRepository.PaymentUtils
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_payment_installment.*
import vn.wellaren.core.ext.clicks
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.hideError
import vn.wellaren.core.ext.orZero
import vn.wellaren.core.ext.setBitmapIfNotSame
import vn.wellaren.core.ext.showError
import vn.wellaren.core.ext.tagStringExtra
import vn.wellaren.core.ext.textChanges
import vn.wellaren.core.ext.textIfEmpty
import vn.wellaren.core.ext.visible
import vn.wellaren.core.util.CurrencyUtils
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.exception.InvalidMaxAmountInstallment
import vn.wellaren.paymentsdk.data.exception.InvalidMinAmountInstallment
import vn.wellaren.paymentsdk.data.exception.InvalidPeriodInstallment
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.CustomerContact
import vn.wellaren.paymentsdk.data.model.InputCardField
import vn.wellaren.paymentsdk.data.model.InputField
import vn.wellaren.paymentsdk.data.model.TokenizationInfo

/**
 * Serves as both the view of the presenter, through the ExpiryView stream methods, and the
 * renderer of its output, through dispatch for full states and render for single actions.
 */
internal class InstallmentFormFragment : MvpFragment(), ExpiryView,
    StateRenderer<PaymentInstallmentViewState> {
    /**
     * Built lazily on the first createPresenter call, with this fragment passed as the view whose
     * streams the presenter reads.
     */
    private val presenterProvider: ExpiryComponentProvider by lazy {
        PaymentComponent(this, WellarenPaymentSDK.coreComponent)
    }
    /**
     * Read once and then reused by the bank click handler for its period check; onViewCreated
     * calls getPaymentOption directly instead.
     */
    private val paymentOptionLazy by lazy { WellarenPaymentSDK.instance.getPaymentOption() }
    private lateinit var bankAdapter: BankListAdapter
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException, so dispatch and render depend on onViewCreated having
     * run.
     */
    private lateinit var defaultMessage: String

    override fun getTitleResId() = R.string.text_installment_input_title

    override fun getLayoutRes() = R.layout.fragment_payment_installment

    override fun createPresenter(): Presenter<*> =
        presenterProvider.components

    /**
     * Emits one value taken from the fragment arguments under the process payment info key, then
     * completes.
     */
    override fun observeStep(): Observable<PreOrderMethod?> =
        Observable
            .just<PreOrderMethod?>(arguments?.getParcelable<PreOrderMethod>("py_payment_process_payment_info"))

    /**
     * debounce sends one emission 250 ms after the last tap, so several taps within that window
     * count as one.
     */
    override fun observeValid(): Observable<Boolean> =
        btn_next.clicks().debounce(250, TimeUnit.MILLISECONDS)

    /**
     * Keeps only the text before the first space, so "6 months" becomes "6"; text with no space
     * passes whole. distinctUntilChanged stops dispatch from re-emitting when it writes the same
     * period text back.
     */
    override fun observePeriod(): Observable<String> =
        textView_period.textChanges()
            .map { it.substringBefore(" ") }
            .distinctUntilChanged()

    /**
     * The focus filter lets through only edits made while the phone field has focus, so setText
     * calls on an unfocused field are dropped. sample passes the latest value once per 150 ms
     * window. startWith seeds the current trimmed text, read when this method is called, so the
     * presenter gets a first value before any typing.
     */
    override fun observeMonth(): Observable<String> =
        et_customer_phone
            .textChanges()
            .filter { et_customer_phone.isFocused }
            .sample(150, TimeUnit.MILLISECONDS)
            .startWith(et_customer_phone.text.toString().trim())

    /**
     * Same focus-and-sample pattern but not seeded, so nothing is emitted until the user edits the
     * field.
     */
    override fun observeYear(): Observable<String> =
        et_expiration_date
            .textChanges()
            .filter { et_expiration_date.isFocused }
            .sample(150, TimeUnit.MILLISECONDS)

    /**
     * Seeded with the current trimmed email text, like the phone stream, so defaults set in
     * onViewCreated still reach the presenter.
     */
    override fun observeErrorMessage(): Observable<String> =
        et_customer_email
            .textChanges()
            .filter { et_customer_email.isFocused }
            .sample(150, TimeUnit.MILLISECONDS)
            .startWith(et_customer_email.text.toString().trim())

    /**
     * Not seeded; a value appears only after a focused edit of the CVV field.
     */
    override fun observeHint(): Observable<String> =
        et_card_cvv
            .textChanges()
            .filter { et_card_cvv.isFocused }
            .sample(150, TimeUnit.MILLISECONDS)

    override fun observeFormatted(): Observable<String> =
        et_issue_date
            .textChanges()
            .filter { et_issue_date.isFocused }
            .sample(150, TimeUnit.MILLISECONDS)

    override fun observeCardIcon(): Observable<String> =
        et_card_holder_name
            .textChanges()
            .filter { et_card_holder_name.isFocused }
            .sample(150, TimeUnit.MILLISECONDS)

    /**
     * Card number edits pass only while et_card_number is focused, which is also the condition
     * dispatch checks before it can return early.
     */
    override fun observeLabel(): Observable<String> =
        et_card_number
            .textChanges()
            .filter { et_card_number.isFocused }
            .sample(150, TimeUnit.MILLISECONDS)

    /**
     * Shared by the BankListAdapter, the GridLayoutManager and the spacing decoration; changing it
     * in one place changes all three together.
     */
    private val columnCount = 4

    /**
     * The same list object is passed to every InstallmentDialog created on a period click;
     * PeriodsLoaded clears and refills it in place and never replaces it.
     */
    private val periodList = mutableListOf<String>()

    /**
     * Fills contact defaults, sets the initial focus, gives every input layout the default message
     * and a focus listener, and then wires the period field. Clicking the period field adds an
     * InstallmentDialog with the order cash amount (zero when the arguments or response are
     * missing) and periodList. The dialog callback writes "<period> <months>" into
     * textView_period, which observePeriod turns back into the period.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init default
        if (et_customer_phone.text.toString().trim().isEmpty()) {
            et_customer_phone.setText(
                WellarenPaymentSDK.instance.getPaymentOption().customerPhone.trim()
            )
        }
        if (et_customer_email.text.toString().trim().isEmpty()) {
            et_customer_email.setText(
                WellarenPaymentSDK.instance.getPaymentOption().customerEmail.trim()
            )
        }
        til_card_number.requestFocus()
        // Must be set before the loop below, which stores it in every layout tag.
        defaultMessage = wrappedContext.getString(R.string.text_error_please_input_field)

        // Every listed field starts with the "please input" message as its tag; dispatch later
        // sets a tag to null once that field is valid.
        getInputLayouts().forEach { inputLayout ->
            inputLayout.tag = defaultMessage
            inputLayout.editText?.let { editText ->
                if (null == editText.onFocusChangeListener) {
                    editText.onFocusChangeListener = FocusListener(inputLayout)
                }
            }
        }

        // init dialog
        textView_period?.setOnClickListener {

            (childFragmentManager.beginTransaction()).add(
                InstallmentDialog(
                    arguments?.getParcelable<PreOrderMethod>("py_payment_process_payment_info")?.preOrderResponse?.cashAmount.orZero(),
                    periodList,
                    null,
                    { textView_period?.text = "%s %s".format(it, getString(R.string.text_installment_months)) }
                ), InstallmentDialog::class.java.name
            ).commit()
        }
    }

    /**
     * The seven layouts that get the default tag and a FocusListener; a layout missing from this
     * list gets neither.
     */
    private fun getInputLayouts(): List<TextInputLayout> {
        return listOf(
            til_card_number,
            til_card_holder_name,
            til_customer_phone,
            til_customer_email,
            til_installment_expiry_date,
            til_installment_cvv,
            til_installment_issue_date
        )
    }

    /**
     * Redraws the whole form from one state, in this order: order amount, period and bank section;
     * card number tag; holder name, CVV and issue date tags; contact section; email and phone
     * tags; button enablement; IME actions. The early return at the card number check skips
     * everything after it.
     */
    override fun dispatch(state: PaymentInstallmentViewState) {
        // The amount, period and bank section is handled only once the order response is present.
        state.orderResponse?.let { preOrderResponse ->
            tv_estimated_amount.textIfEmpty(
                CurrencyUtils.format(resources, preOrderResponse.cashAmount)
            )
            // A cleared card number gets the default message back, replacing any earlier specific
            // error.
            if (state.cardNumber.isEmpty()) {
                til_card_number.tag = defaultMessage
            }
            if (state.period.isNotEmpty()) {
                textView_period?.text = "%s %s".format(
                    state.period,
                    getString(R.string.text_installment_months)
                )
            }

            // Bank Input Layout
            if (state.banks.size == 1) {
                // With exactly one bank no grid is shown; its logo and fields are applied directly
                // from the single pair.
                val bank = state.banks.first().first
                val logo = state.banks.first().second
                iv_bank_logo.setBitmapIfNotSame(logo)
                applyBankFields(state.inputFields, bank)
            } else if (state.banks.size > 1) {
                // The adapter is built once, on the first state with more than one bank; later
                // states reuse it, so a changed bank list in a later state is not passed to the
                // adapter here.
                if (!::bankAdapter.isInitialized) {
                    // The click handler checks minimum amount, then maximum amount, then period,
                    // and shows a dialog only for the first failing check; a bank that passes all
                    // three shows nothing here.
                    bankAdapter = BankListAdapter(
                        columnCount,
                        false,
                        state.banks.toMutableList()
                    ) { (bank, _) ->
                        if (!bank.validMinAmountInstallment) {
                            showMessageDialog(
                                throwable = InvalidMinAmountInstallment(
                                    message = wrappedContext.getString(
                                        R.string.text_installment_specific_bank_min_amount,
                                        bank.bankName,
                                        CurrencyUtils.format(
                                            wrappedContext.resources,
                                            bank.minAmount.orZero()
                                        )
                                    )
                                )
                            )
                        } else if (!bank.validMaxAmountInstallment) {
                            showMessageDialog(
                                throwable = InvalidMaxAmountInstallment(
                                    message = wrappedContext.getString(
                                        R.string.text_installment_specific_bank_max_amount,
                                        bank.bankName,
                                        CurrencyUtils.format(
                                            wrappedContext.resources,
                                            bank.maxAmount.orZero()
                                        )
                                    )
                                )
                            )
                        } else if (paymentOptionLazy.period > 0 && bank.getPeriods().none { it == paymentOptionLazy.period.toString() }) {
                            // Runs only when the configured period is above zero and matches none
                            // of the bank's periods; for example, period 6 against bank periods
                            // "3" and "12" fails, while period 0 skips the check.
                            showMessageDialog(
                                throwable = InvalidPeriodInstallment(
                                    message = wrappedContext.getString(R.string.text_installment_invalid_period)
                                )
                            )
                        }
                    }
                    // Shown once, when the adapter is created; applyBankFields can hide it again
                    // when a bank is selected.
                    layout_supported_bank_list.visible()
                }
                // The adapter is attached separately from its creation so that a RecyclerView
                // without an adapter, for example after the view was recreated while the adapter
                // field survived, gets it again, with its grid manager and spacing.
                if (rv_banks.adapter == null) {
                    // The layout manager and spacing decoration are set together with the adapter,
                    // so the grid is configured once per RecyclerView without an adapter.
                    rv_banks.layoutManager = GridLayoutManager(context, columnCount)
                    rv_banks.addItemDecoration(
                        GridSpacingItemDecoration(
                            columnCount,
                            resources.getDimensionPixelOffset(R.dimen.py_bankItemSpacing),
                            false,
                            false
                        )
                    )
                    rv_banks.adapter = bankAdapter
                }
                // A selected bank shows its logo and fields; with none selected the logo is
                // cleared and applyBankFields(null) empties the card fields and shows the bank
                // list again.
                state.selectedBank?.let { pair ->
                    val bank = pair.first
                    val logo = pair.second
                    iv_bank_logo.setBitmapIfNotSame(logo)
                    applyBankFields(state.inputFields, bank)
                } ?: run {
                    iv_bank_logo.setImageBitmap(null)
                    applyBankFields(state.inputFields, null)
                }
            }
        }

        // While the user is typing the card number and the presenter marks it unacceptable,
        // dispatch stops here, leaving the other fields, the button and the IME actions as they
        // were set by the previous state.
        if (et_card_number.isFocused) {
            if (!state.isCardNumberAcceptable) {
                return
            }
            // Any one of the three flags is enough to clear the visible error and drop the tag.
            if (state.isCardPrefixRecognized || state.isValid || state.isCardNumberChecksumValid) {
                til_card_number.hideError()
                til_card_number.tag = null
            }
        }

        // When any card number check fails on a non-empty number, a message is chosen in the order
        // length, prefix, checksum. The prefix and checksum messages are written only when the tag
        // is null, so a message already stored, for example by ResetAction, stays. For example, a
        // valid length with an unknown prefix and a null tag gets the not-supported message.
        if (!state.isCardPrefixRecognized || !state.isCardNumberLengthValid || !state.isCardNumberChecksumValid) {
            if (state.cardNumber.isNotEmpty()) {
                if (state.cardNumber.isEmpty()) {
                    til_card_number.tag = defaultMessage
                } else if (!state.isCardNumberLengthValid) {
                    til_card_number.tag =
                        wrappedContext.getString(R.string.text_error_card_number_invalid)
                } else if (!state.isCardPrefixRecognized) {
                    if (til_card_number.tag == null) {
                        til_card_number.tag = wrappedContext.getString(
                            R.string.text_error_card_number_not_supported
                        )
                    }
                } else if (!state.isCardNumberChecksumValid) {
                    if (til_card_number.tag == null) {
                        til_card_number.tag = wrappedContext.getString(
                            R.string.text_error_card_number_incorrect
                        )
                    }
                }
            }
        }
        // Field-specific validation below applies only to fields listed in the state's input
        // fields, the same list applyBankFields uses for visibility.
        val inputFieldList =
            state.inputFields.map(InputCardField::inputField)
        // The specific invalid-name message is used only while the field is focused and non-empty;
        // otherwise the default message is used.
        if (inputFieldList.contains(InputField.CARD_HOLDER_NAME)) {
            if (state.holderNameValid) {
                til_card_holder_name.hideError()
                til_card_holder_name.tag = null
            } else {
                if (et_card_holder_name.isFocused && state.holderName.isNotEmpty()) {
                    til_card_holder_name.tagStringExtra(
                        wrappedContext.getString(R.string.text_error_card_holder_name_invalid)
                    )
                } else {
                    til_card_holder_name.tagStringExtra(defaultMessage)
                }
            }
        }
        // Same rule as the holder name: the CVV-specific message only while focused and non-empty,
        // otherwise the default.
        if (inputFieldList.contains(InputField.CARD_CVV)) {
            if (state.cvvValid) {
                til_installment_cvv.hideError()
                til_installment_cvv.tag = null
            } else {
                if (et_card_cvv.isFocused && state.cvv.isNotEmpty()) {
                    til_installment_cvv.tagStringExtra(
                        tag = wrappedContext.getString(R.string.text_error_cvv_invalid)
                    )
                } else {
                    til_installment_cvv.tagStringExtra(defaultMessage)
                }
            }
        }

        // Unlike holder name and CVV there is no fallback branch, so an invalid issue date that is
        // unfocused or empty keeps whatever tag it already had.
        if (inputFieldList.contains(InputField.CARD_ISSUANCE_DATE)) {
            if (state.issueDateValid) {
                til_installment_issue_date.hideError()
                til_installment_issue_date.tag = null
            } else {
                if (et_issue_date.isFocused && state.issueDate.isNotEmpty()) {
                    til_installment_issue_date.tagStringExtra(
                        tag = wrappedContext.getString(R.string.text_error_invalid_issue_date)
                    )
                }
            }
        }

        // applyBankFields runs earlier in this method and also toggles layout_contact_info, so
        // this block decides the final visibility in each dispatch. Each row is shown only when
        // its field is present, and its label gets the optional text appended when that field is
        // not required.
        if (state.emailField == null && state.phoneField == null) {
            layout_contact_info.gone()
        } else {
            layout_contact_info.visible()

            state.emailField?.let { customerContact ->
                (layout_email as View).visible()
                tv_customer_email.text = if (customerContact.isRequired) {
                    getString(R.string.text_email)
                } else {
                    getString(R.string.text_email) + " " + getString(R.string.text_optional)
                }
            } ?: run {
                (layout_email as View).gone()
            }

            state.phoneField?.let { customerContact ->
                (layout_phone_number as View).visible()
                tv_customer_phone.text = if (customerContact.isRequired) {
                    getString(R.string.text_phone)
                } else {
                    getString(R.string.text_phone) + " " + getString(R.string.text_optional)
                }
            } ?: run {
                (layout_phone_number as View).gone()
            }
        }

        // Email validity is applied whether or not the email field is shown; the
        // focused-and-non-empty rule picks the specific message, as for the card fields.
        if (state.emailValid) {
            til_customer_email.hideError()
            til_customer_email.tag = null
        } else {
            if (et_customer_email.isFocused && state.email.isNotEmpty()) {
                til_customer_email.tagStringExtra(wrappedContext.getString(R.string.text_error_mail_invalid))
            } else {
                til_customer_email.tagStringExtra(defaultMessage)
            }
        }
        // Phone follows the same rule as email.
        if (state.phoneValid) {
            til_customer_phone.hideError()
            til_customer_phone.tag = null
        } else {
            if (et_customer_phone.isFocused && state.phone.isNotEmpty()) {
                til_customer_phone.tagStringExtra(
                    wrappedContext.getString(R.string.text_error_phone_invalid)
                )
            } else {
                til_customer_phone.tagStringExtra(defaultMessage)
            }
        }

        // Seven flags must all be true; a failing card number check is covered only through
        // isValid.
        btn_next.isEnabled =
            (
                state.isValid &&
                    state.holderNameValid &&
                    state.issueDateValid && state.expiryDateValid &&
                    state.cvvValid && state.emailValid && state.phoneValid
                )

        // Gives every collected EditText the Next action except the last one, which gets Done;
        // with four fields, indexes 0 to 2 get Next and index 3 gets Done. An empty list leaves
        // nothing to set.
        val editTexts = with(PaymentUtils) { root_view.collectVisibleEditTexts() }
        editTexts.forEachIndexed { index, et ->
            (et as EditText).imeOptions =
                if (index < editTexts.size - 1) {
                    EditorInfo.IME_ACTION_NEXT
                } else {
                    EditorInfo.IME_ACTION_DONE
                }
        }
    }

    /**
     * Handles single events: navigation, dialogs, period list updates and error messages for the
     * card number, expiry date and issue date. A Condition that matches none of the branches is
     * ignored.
     */
    override fun render(action: Condition, state: PaymentInstallmentViewState) {
        when (action) {
            is PaymentAction.BankFeesLoaded -> {
                // Missing paymentMethod or orderResponse makes requireNotNull throw
                // IllegalArgumentException; only the first bank fee is used, so the list must not
                // be empty.
                val paymentMethod = requireNotNull(state.paymentMethod)
                val preOrderResponse = requireNotNull(state.orderResponse)
                val savedCard = FullPaymentDetails(
                    method = paymentMethod,
                    preOrderResponse = preOrderResponse,
                    bankFee = action.bankFees[0],
                    cardInfo = state.toCardInfo(),
                    contactInfo = CustomerContact.Builder()
                        .email(state.email)
                        .showEmail(state.emailField != null)
                        .phone(state.phone)
                        .showPhone(state.phoneField != null)
                        .build(),
                    tokenizationInfo = TokenizationInfo.create(
                        authToken = WellarenPaymentSDK.instance.getAuthToken(state.paymentMethod),
                        userId = WellarenPaymentSDK.instance.getPaymentOption().userId,
                        merchantId = WellarenPaymentSDK.instance.wellarenMerchant.merchantId
                    )
                )
                // Hides the keyboard and clears focus before navigating; after that,
                // activityDelegate is cast to PaymentNavigator, so the host must implement it.
                hostActivity.currentFocus?.let {
                    with(PaymentUtils) { hideKeyboard(it) }
                    it.clearFocus()
                }

                (activityDelegate as PaymentNavigator).navigate(savedCard)
            }
            is PaymentAction.ErrorOccurred -> {
                showMessageDialog(throwable = action.throwable)
            }
            is PaymentAction.PeriodsLoaded -> {
                // Refilled in place so that InstallmentDialog instances created later receive the
                // same list object, now holding the new periods.
                periodList.clear()
                periodList.addAll(action.periods)
            }
            is PaymentAction.ResetAction -> {
                // The error is shown and also stored in the tag; because the tag is no longer
                // null, dispatch's prefix and checksum branches will not overwrite it.
                val errorString =
                    wrappedContext.getString(R.string.text_error_card_number_not_supported)
                til_card_number.also {
                    it.showError(errorString)
                    it.tag = errorString
                }
            }
            is PaymentAction.CancelAction -> {
                // Same show-and-tag pattern, with the incorrect-number message.
                val errorString =
                    wrappedContext.getString(R.string.text_error_card_number_incorrect)
                til_card_number.also {
                    it.showError(errorString)
                    it.tag = errorString
                }
            }
            is PaymentAction.CardNumberSubmitted -> {
                // The message is formatted with the submitted card number and kept in the tag like
                // the other card number errors.
                val s = wrappedContext.getString(
                    R.string.text_installment_card_number_not_detect,
                    action.cardNumber
                )
                til_card_number.also {
                    it.showError(s)
                    it.tag = s
                }
            }
            is PaymentAction.BankCardChanged -> {
                // Formatted with the card name and bank number carried by the action.
                val errorString = wrappedContext.getString(
                    R.string.text_error_card_number_banned,
                    action.cardName,
                    action.bankNumber
                )
                til_card_number.also {
                    it.showError(errorString)
                    it.tag = errorString
                }
            }
            is PaymentAction.BankFeeSelected -> {
                // Formats the message with the bank code, while the adapter click path uses the
                // bank name; a null minimum amount is shown as 0.0.
                showMessageDialog(
                    throwable = InvalidMinAmountInstallment(
                        bankName = action.bank.bankName,
                        minAmount = action.bank.minAmount ?: 0.0,
                        message = getString(
                            R.string.text_installment_specific_bank_min_amount,
                            action.bank.bankCode,
                            CurrencyUtils.format(resources, action.bank.minAmount ?: 0.0)
                        )
                    )
                )
            }
            is PaymentAction.BankFeeCleared -> {
                // Mirrors the minimum case with the maximum amount, which also defaults to 0.0
                // when null.
                showMessageDialog(
                    throwable = InvalidMaxAmountInstallment(
                        bankName = action.bank.bankName,
                        maxAmount = action.bank.maxAmount ?: 0.0,
                        message = getString(
                            R.string.text_installment_specific_bank_max_amount,
                            action.bank.bankCode,
                            CurrencyUtils.format(resources, action.bank.maxAmount ?: 0.0)
                        )
                    )
                )
            }
            is PaymentAction.SubmitStarted -> {
                // Expiry messages depend on entry length: empty restores the default tag, exactly
                // five characters sets the tag and shows the error at once, and any other length
                // only sets the tag. For example, a four-character entry stores the message
                // without showing it.
                when (state.expiryDate.length) {
                    0 -> {
                        til_installment_expiry_date.tag = defaultMessage
                    }
                    5 -> {
                        val message =
                            wrappedContext.getString(R.string.text_payment_invalid_card_expiry_date)
                        til_installment_expiry_date.tag = message
                        til_installment_expiry_date.showError(message)
                    }
                    else -> {
                        til_installment_expiry_date.also {
                            it.tag =
                                wrappedContext.getString(R.string.text_error_invalid_expiry_date)
                        }
                    }
                }
            }
            is PaymentAction.VerifyStarted -> {
                // Same length rule, with the less-than-present message.
                when (state.expiryDate.length) {
                    0 -> {
                        til_installment_expiry_date.tag = defaultMessage
                    }
                    5 -> {
                        val message = wrappedContext.getString(
                            R.string.text_error_expiry_date_less_than_present
                        )
                        til_installment_expiry_date.also {
                            it.tag = message
                            it.showError(message)
                        }
                    }
                    else -> {
                        til_installment_expiry_date.also {
                            it.tag = wrappedContext.getString(
                                R.string.text_error_expiry_date_less_than_present
                            )
                        }
                    }
                }
            }
            is PaymentAction.RefreshStarted -> {
                // Same length rule, with the greater-than-or-equal installment message.
                when (state.expiryDate.length) {
                    0 -> {
                        til_installment_expiry_date.tag = defaultMessage
                    }
                    5 -> {
                        val message = wrappedContext.getString(
                            R.string.text_payment_installment_greater_than_or_equal
                        )
                        til_installment_expiry_date.also {
                            it.tag = message
                            it.showError(message)
                        }
                    }
                    else -> {
                        til_installment_expiry_date.also {
                            it.tag = wrappedContext.getString(
                                R.string.text_payment_installment_greater_than_or_equal
                            )
                        }
                    }
                }
            }
            is PaymentAction.ValidationStarted -> {
                // Same length rule, with the greater-than installment message.
                when (state.expiryDate.length) {
                    0 -> {
                        til_installment_expiry_date.tag = defaultMessage
                    }
                    5 -> {
                        val message =
                            wrappedContext.getString(R.string.text_payment_installment_greater_than)
                        til_installment_expiry_date.also {
                            it.tag = message
                            it.showError(message)
                        }
                    }
                    else -> {
                        til_installment_expiry_date.also {
                            it.tag = wrappedContext.getString(
                                R.string.text_payment_installment_greater_than
                            )
                        }
                    }
                }
            }
            is PaymentAction.StepChanged -> {
                // Same length rule; the message is formatted with the step carried by the action.
                when (state.expiryDate.length) {
                    0 -> {
                        til_installment_expiry_date.tag = defaultMessage
                    }
                    5 -> {
                        val message = wrappedContext.getString(
                            R.string.text_payment_installment_greater_than_specific_month,
                            action.step.toString()
                        )
                        til_installment_expiry_date.also {
                            it.tag = message
                            it.showError(message)
                        }
                    }
                    else -> {
                        til_installment_expiry_date.also {
                            it.tag = wrappedContext.getString(
                                R.string.text_payment_installment_greater_than_specific_month,
                                action.step.toString()
                            )
                        }
                    }
                }
            }
            is PaymentAction.ConfirmRequired -> {
                // Clears both the visible expiry error and its tag, so the field counts as having
                // no pending message.
                til_installment_expiry_date.also {
                    it.hideError()
                    it.tag = null
                }
            }
            is PaymentAction.Retry -> {
                // Shown only when an order response exists; the OK button's listener receives the
                // response, this fragment and the current state.
                state.orderResponse?.let {
                    showConfirmDialog(
                        hostActivity,
                        messageResId = R.string.text_error_card_not_support_internal,
                        positiveButtonTitle = R.string.py_text_ok,
                        positiveButtonListener = InstallmentSelectLambda(
                            response = it,
                            fragment = this,
                            state = state
                        )
                    )
                }
            }
            is PaymentAction.OtpRequested -> {
                // Clears the issue date error and tag, as ConfirmRequired does for expiry.
                til_installment_issue_date.also {
                    it.hideError()
                    it.tag = null
                }
            }
            is PaymentAction.PaymentStarted -> {
                // Issue date by length: empty restores the default tag, one to four characters
                // only sets the tag, and five or more shows the error without changing the tag.
                // For example, a length of 5 shows the message while the tag keeps its earlier
                // value.
                when (state.issueDate.length) {
                    0 -> {
                        til_installment_issue_date.tag = defaultMessage
                    }
                    in 1..4 -> {
                        til_installment_issue_date.tag = wrappedContext.getString(
                            R.string.text_error_issue_date_greater_than_present
                        )
                    }
                    else -> {
                        til_installment_issue_date.showError(
                            wrappedContext.getString(
                                R.string.text_error_issue_date_greater_than_present
                            )
                        )
                    }
                }
            }
            is PaymentAction.LoadStarted -> {
                // Same length rule as PaymentStarted, with the invalid issue date message.
                when (state.issueDate.length) {
                    0 -> {
                        til_installment_issue_date.tag = defaultMessage
                    }
                    in 1..4 -> {
                        til_installment_issue_date.tag = wrappedContext.getString(
                            R.string.text_error_invalid_issue_date
                        )
                    }
                    else -> {
                        til_installment_issue_date.showError(
                            wrappedContext.getString(
                                R.string.text_error_invalid_issue_date
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows each card field layout only when its field is in inputFields, and shows the period row
     * when any field is listed. With a bank, the bank list is hidden and contact info shown.
     * Without a bank it is the reverse, and holder name, issue date, expiry and CVV are emptied
     * and their errors hidden so that nothing entered for an earlier bank remains.
     */
    private fun applyBankFields(inputFields: List<InputCardField>, bank: Bank?) {
        val inputFieldList = inputFields.map(InputCardField::inputField)
        val isHolderNameVisible =
            inputFieldList.contains(InputField.CARD_HOLDER_NAME)
        layout_card_holder_name.visibility = if (isHolderNameVisible) View.VISIBLE else View.GONE
        layout_issue_date.visibility =
            if (inputFieldList.contains(InputField.CARD_ISSUANCE_DATE)) View.VISIBLE else View.GONE
        layout_expiration_date.visibility =
            if (inputFieldList.contains(InputField.CARD_EXPIRATION_DATE)) View.VISIBLE else View.GONE
        layout_cvv.visibility =
            if (inputFieldList.contains(InputField.CARD_CVV)) View.VISIBLE else View.GONE
        layout_periods.visibility = if (inputFields.isNotEmpty()) View.VISIBLE else View.GONE
        if (bank != null) {
            (layout_supported_bank_list as View).gone()
            (layout_contact_info as View).visible()
        } else {
            (layout_supported_bank_list as View).visible()
            (layout_contact_info as View).gone()
            // Clearing text changes the field; the focus filters in the observe methods pass this
            // edit on only if that field has focus.
            et_card_holder_name.text?.clear()
            til_card_holder_name.hideError()
            et_issue_date.text?.clear()
            til_installment_issue_date.hideError()
            et_expiration_date.text?.clear()
            til_installment_expiry_date.hideError()
            et_card_cvv.text?.clear()
            til_installment_cvv.hideError()
        }
    }

    companion object
}
