/*
 * Turns the card form view's input streams into CardFormAction values and passes each one to
 * view.dispatch. bindView builds one observable per view stream: each reads store.state at the
 * moment its event arrives, validates or maps the input through the interactor or a helper, and
 * usually emits an "entered" action before the check's result. A final combineLatest stream
 * gathers five boolean results and decides whether saving is enabled; the branch it uses is chosen
 * from the card state's type once, when bindView runs. The small Function objects at the end wrap
 * view booleans into actions or read booleans back out of actions for that combined check.
 */
package app.checkout.cardinput

import app.di.PaymentRepository.PaymentUtils.removeAccents
import android.text.TextUtils
import app.base2.BasePresenter
import app.base2.Store
import app.payment.card.form.CardFormAction
import app.payment.card.form.CardFormReducer
import app.payment.card.form.PaymentCardState
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import vn.wellaren.core.service.ProgressService
import vn.wellaren.paymentsdk.data.model.InputField
import vn.wellaren.paymentsdk.data.model.PaymentFeeRequest
import vn.wellaren.paymentsdk.data.model.PaymentOption

class CardFormPresenter(
    reducer: CardFormReducer,
    initialState: PaymentCardState,
    internal val interactor: CardInputValidator,
    private val progressService: ProgressService,
    private val paymentOption: PaymentOption
) : BasePresenter<CardFormView, PaymentCardState, CardFormAction>() {

    init {
        // The store is created here, in the constructor, because every stream built in bindView
        // reads store.state when its events arrive.
        store = Store.FACTORY.create(reducer, initialState)
    }

    override fun bindView(view: CardFormView) {
        super.bindView(view)
        // Step events pass only while the state has no wrapper, so later step events are dropped
        // once a wrapper is set. For each step that passes, FormInitialized is emitted first, then
        // the BankListLoader result with the progress indicator applied.
        val observeWrapperAction = view.observeStep()
                .filter {
                    store.state.wrapper == null
                }
                .flatMap { wrapper ->
                    Observable.just(wrapper)
                    .flatMapSingle(BankListLoader(this, wrapper))
                    .compose(progressService.applyObservableLoading())
                    .startWith(CardFormAction.FormInitialized(wrapper))
                }

        // Spaces are stripped before anything else sees the number. CardNumberEntered is emitted
        // first, then whatever CardFeeRequestMapper produces from the number and the current
        // state.
        val observeInputAction = view.observeCardNumber()
                .map(CardNumberNormalizer)
                .flatMap {
                    // Observable.just captures the state as it is when this number arrives, not
                    // when the stream was built.
                    Observable.just(store.state)
                    .flatMap(CardFeeRequestMapper(this, it))
                    .startWith(CardFormAction.CardNumberEntered(it))
                }
                .observeOn(AndroidSchedulers.mainThread())

        val observeCardValidAction = view.observeCardValid()
                .map(SaveCardToggleMapper)
                .observeOn(AndroidSchedulers.mainThread())

        val onTermsCheckedAction = view.observeSubmitEnabled()
                .map(TermsToggleMapper)
                .observeOn(AndroidSchedulers.mainThread())

        // The text from observeFormError is upper-cased with the payment option's language locale,
        // so case rules follow that language, and then has its accents removed before validation.
        val actionHolderName = view.observeFormError()
                .map { it.uppercase(paymentOption.language.locale) }
                .map { it.removeAccents() }
                .flatMap {
                    val holderName = it
                    // NameEntered is emitted first. Because subscribeOn covers the whole inner
                    // chain, both it and the validation result are produced on the computation
                    // scheduler and reach the main thread only through the observeOn below.
                    Observable.fromCallable(HolderNameValidator(store.state.inputFields, holderName))
                    .map(HolderNameResultMapper)
                    .startWith(CardFormAction.NameEntered(holderName))
                    .subscribeOn(Schedulers.computation())
                }
                .observeOn(AndroidSchedulers.mainThread())

        // Only a DomesticCard state yields actions here: for any other state, ofType empties the
        // inner stream and the event produces nothing.
        val actionIssueDate = view.observeIssuer()
                .flatMap {
                    Observable.just(store.state)
                    .ofType(PaymentCardState.DomesticCard::class.java)
                    .flatMap(IssueDateMapper(this, it))
                }
                .observeOn(AndroidSchedulers.mainThread())

        // Events are dropped unless the current state is DomesticCard; the value is then checked
        // by interactor.validateExpiry against the state's input fields.
        val actionExpiry = view.observeCvv()
                .filter {
                    store.state is PaymentCardState.DomesticCard
                }
                .flatMap {
                    return@flatMap interactor.validateExpiry(
                        inputFields = store.state.inputFields,
                        expiry = it
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())


        // The same expiry check as above, but these events pass only when the current state is
        // CreditCard.
        val actionCardNumber = view.observeMessage()
                .filter {
                    store.state is PaymentCardState.CreditCard
                }
                .flatMap {
                    return@flatMap interactor.validateExpiry(
                        inputFields = store.state.inputFields,
                        expiry = it
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())

        // Each value goes to CvvUpdateMapper only when the current state is CreditCard; for other
        // states the inner stream is empty.
        val actionCVV = view.observeHolderName()
                .flatMap { cvv: String ->
                    return@flatMap Observable.just(store.state)
                    .ofType(PaymentCardState.CreditCard::class.java)
                    .flatMap(CvvUpdateMapper(this, cvv))
                }
                .observeOn(AndroidSchedulers.mainThread())

        val actionPhone = view.observeCardType()
                .flatMap { phone ->
                    val state = store.state
                    // If PHONE_NO is not among the input fields, field is null: inputRequired
                    // becomes false and optionRequired defaults to false.
                    val field = state.inputFields.firstOrNull { inputField -> inputField.inputField == InputField.PHONE_NO }
                    return@flatMap Observable.fromCallable(
                    PhoneNumberValidator(
                        optionRequired = field?.isRequired ?: false,
                        inputRequired = field != null,
                        phoneNumber = phone
                    )
                )
                    .map(ValidityResultMapper)
                    .startWith(CardFormAction.PhoneEntered(phone))
                }
                .observeOn(AndroidSchedulers.mainThread())

        val actionEmail = view.observeExpiry()
                .flatMap { email ->
                    val state = store.state
                    // The callable receives the EMAIL field's presence first and its isRequired
                    // flag second; isRequired is false when the field is absent. MailEntered is
                    // emitted before the validation result.
                    val field = state.inputFields.firstOrNull { inputField -> inputField.inputField == InputField.EMAIL }
                    return@flatMap Observable.fromCallable(
                    CardEmailValidationCallable(field != null, field?.isRequired ?: false, email)
                )
                    .map(ExpiryValidMapper.instance)
                    .startWith(CardFormAction.MailEntered(email))
                }
                .observeOn(AndroidSchedulers.mainThread())

        // Saving is enabled only when every present field passes its check and phone and email are valid
        val formUpdateAction = when (store.state) {
            is PaymentCardState.DomesticCard -> Observable.combineLatest(
                    actionHolderName.ofType(CardFormAction.SetLoading::class.java)
                            .map(HolderNameFormValue)
                            .distinctUntilChanged(),
                    actionIssueDate.ofType(CardFormAction.MessageShown::class.java)
                            .map(IssueDateValue)
                            .distinctUntilChanged(),
                    actionExpiry.ofType(CardFormAction.ErrorShown::class.java)
                            .map(ExpiryDateFormValue)
                            .distinctUntilChanged(),
                    actionPhone.ofType(CardFormAction.SetCompleted::class.java)
                            .map(PhoneFormValue)
                            .distinctUntilChanged(),
                    actionEmail.ofType(CardFormAction.SetVisible::class.java)
                            .map(EmailFormValue)
                            .distinctUntilChanged(),
                    CardFormCombiner.instance
            )
                    .withLatestFrom(Observable.just(store.state),
                            BiFunction<CardFormState, PaymentCardState, CardFormAction>
                            { state, cardState ->
                                val fieldSpec = ((store.state) as PaymentCardState).inputFields
                                // With no field specification at all, saving is enabled whatever
                                // the five flags say. Because combineLatest waits for each of its
                                // five sources, this happens only after each of them has emitted
                                // once.
                                if (fieldSpec.isEmpty()) return@BiFunction CardFormAction.SetSaveEnabled(true)
                                // A field missing from the specification gives null here, and
                                // checkRequiredField decides what that means for the flag.
                                val holderNameField = fieldSpec.firstOrNull { it.inputField == InputField.CARD_HOLDER_NAME }
                                val holderNameValid = interactor.checkRequiredField(
                                        inputField = holderNameField,
                                        isNotEmpty = state.isNameValid
                                )
                                // The issuance date check pairs with the combiner's
                                // isIssueDateValid slot, which comes from MessageShown actions on
                                // the issuer stream.
                                val issueDateField = fieldSpec.firstOrNull { it.inputField == InputField.CARD_ISSUANCE_DATE }
                                val issueDateValid = interactor.checkRequiredField(
                                        inputField = issueDateField,
                                        isNotEmpty = state.isIssueDateValid
                                )
                                // The expiry check uses isExpiryValid, which comes from ErrorShown
                                // actions on the observeCvv stream.
                                val expiryDateField = fieldSpec.firstOrNull { it.inputField == InputField.CARD_EXPIRATION_DATE }
                                val expiryDateValid = interactor.checkRequiredField(
                                        inputField = expiryDateField,
                                        isNotEmpty = state.isExpiryValid
                                )
                                // Phone and email flags are used directly, since their validators
                                // already received the fields' presence and required flags.
                                // Example: name, issue date and expiry all true but email false
                                // gives SetSaveEnabled(false).
                                val saveEnabled = (holderNameValid && issueDateValid && expiryDateValid) &&
                                        (state.isPhoneValid && state.isEmailValid)
                                // distinctUntilChanged on each input means this runs again only
                                // when one of the five booleans actually changes.
                                return@BiFunction CardFormAction.SetSaveEnabled(saveEnabled)
                            }
                    )
            is PaymentCardState.CreditCard -> Observable.combineLatest(
                    actionHolderName.ofType(CardFormAction.SetLoading::class.java)
                            .map(HolderNameValue)
                            .distinctUntilChanged(),
                    actionCardNumber.ofType(CardFormAction.ErrorShown::class.java)
                            .map(ExpiryDateValue)
                            .distinctUntilChanged(),
                    actionCVV.ofType(CardFormAction.SetProcessing::class.java)
                            .map(CvvValue)
                            .distinctUntilChanged(),
                    actionPhone.ofType(CardFormAction.SetCompleted::class.java)
                            .map(PhoneValue)
                            .distinctUntilChanged(),
                    actionEmail.ofType(CardFormAction.SetVisible::class.java)
                            .map(EmailStateValue)
                            .distinctUntilChanged(),
                    CardFormCombiner.instance
            )
                    .withLatestFrom(Observable.just(store.state),
                    BiFunction<CardFormState, PaymentCardState, CardFormAction> { state, cardState ->
                        val fieldSpec = (store.state as PaymentCardState).inputFields
                        // As in the domestic branch, an empty field specification enables saving
                        // outright.
                        if (fieldSpec.isEmpty()) return@BiFunction CardFormAction.SetSaveEnabled(true)
                        val holderNameField = fieldSpec.firstOrNull { it.inputField == InputField.CARD_HOLDER_NAME }
                        val holderNameValid = interactor.checkRequiredField(
                            inputField = holderNameField,
                            isNotEmpty = state.isNameValid
                        )
                        // The combiner's slots are named for a domestic card: here the second
                        // holds the expiry's check and the third the CVV's.
                        val cvvField = fieldSpec.firstOrNull { it.inputField == InputField.CARD_CVV }
                        val cvvValid = interactor.checkRequiredField(
                            inputField = cvvField,
                            isNotEmpty = state.isExpiryValid
                        )
                        // The expiry field is checked against isIssueDateValid, the combiner's
                        // second slot, which comes from ErrorShown actions on the observeMessage
                        // stream.
                        val expiryDateField = fieldSpec.firstOrNull { it.inputField == InputField.CARD_EXPIRATION_DATE }
                        val expiryDateValid = interactor.checkRequiredField(
                            inputField = expiryDateField,
                            isNotEmpty = state.isIssueDateValid
                        )
                        // Example: holder name and CVV valid but the expiry flag false gives
                        // SetSaveEnabled(false), whatever phone and email say.
                        val saveEnabled = (holderNameValid && cvvValid && expiryDateValid) &&
                                (state.isPhoneValid && state.isEmailValid)
                        return@BiFunction CardFormAction.SetSaveEnabled(saveEnabled)
                    }
                    )
        }
                .observeOn(AndroidSchedulers.mainThread())

        // Each stream in the list is subscribed, and every action it emits is passed to
        // view.dispatch.
        subscribeActions(
            listOf(
                observeWrapperAction,
                observeInputAction,
                actionHolderName,
                actionIssueDate,
                actionExpiry,
                observeCardValidAction,
                onTermsCheckedAction,
                actionCardNumber,
                actionCVV,
                actionPhone,
                actionEmail,
                view.observeExpiryValid()
                    .map {
                        // Each event is replaced by the store's state at that moment, so the
                        // decision below uses the current flags and card details.
                        store.state
                    }
                    .flatMapSingle<CardFormAction> {
                        // The cases are tried in order. Token support with saving enabled and
                        // terms switched off gives Cancel. Otherwise, internal payment support
                        // starts a fee request, and anything else gives SetFinished(false).
                        // Example: token, save and terms all true fails the first case and falls
                        // through to the second.
                        return@flatMapSingle when {
                            it.isTokenSupported && it.isSaveCardEnabled && !it.isTermAndConditionEnabled ->
                                Single.just(CardFormAction.Cancel as CardFormAction)
                                    .observeOn(AndroidSchedulers.mainThread())
                            it.isPaymentInternalSupported -> {
                                // Only the first 8 digits of the card number are sent with the fee request
                                val cardMask = when {
                                    // Example: "4111111111111111" becomes "41111111". A shorter
                                    // number such as "4111", or an empty one, is sent as it is.
                                    !TextUtils.isEmpty(it.cardNumber) && it.cardNumber.length >= 8 ->
                                        it.cardNumber.substring(startIndex = 0, endIndex = 8)
                                    else -> it.cardNumber
                                }
                                val selectedBank = it.selectedBank
                                // Only the first card setting of the selected bank is used. With
                                // no bank selected, bankCode, cardType and cardCode all go as
                                // null.
                                val selectedBankCardSetting = selectedBank?.cardSettings?.firstOrNull()
                                // The !! calls require state.wrapper to be set when this runs, or
                                // they throw.
                                val paymentFeeRequest = PaymentFeeRequest(
                                    bankCode = selectedBank?.bankCode,
                                    cardType = selectedBankCardSetting?.bankType,
                                    cashAmount = it.wrapper!!.preOrderResponse.cashAmount,
                                    itemCode = paymentOption.itemCode,
                                    cardNumber = cardMask,
                                    cardCode = selectedBankCardSetting?.cardCode,
                                    paymentMethod = it.wrapper!!.method.type,
                                    transactionType = paymentOption.transactionType.value,
                                    shopId = paymentOption.shopId
                                )
                                // onErrorReturn turns a failed fee request into the ErrorMapper
                                // action, so the error never reaches flatMapSingle and this stream
                                // stays subscribed. The progress indicator wraps the whole
                                // request.
                                interactor.repository
                                    .getBankFees(paymentFeeRequest)
                                    .map(FeesMapper.instance)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .onErrorReturn(ErrorMapper.instance)
                                    .compose(progressService.applySingleLoading())
                            }
                            else -> Single.just<CardFormAction>(CardFormAction.SetFinished(false))
                            .observeOn(AndroidSchedulers.mainThread())
                        }
                    },
                formUpdateAction
            )
        ) { view.dispatch(it) }
    }

    /**
     * Wraps each boolean from observeCardValid into SetSaveable.
     */
    object SaveCardToggleMapper : Function<Boolean, CardFormAction.SetSaveable> {
        override fun apply(t: Boolean): CardFormAction.SetSaveable {
            return CardFormAction.SetSaveable(t)
        }
    }

    /**
     * Wraps each boolean from observeSubmitEnabled into SetBusy.
     */
    object TermsToggleMapper : Function<Boolean, CardFormAction.SetBusy> {
        override fun apply(t: Boolean): CardFormAction.SetBusy {
            return CardFormAction.SetBusy(t)
        }
    }

    /**
     * Reads the phone result for the domestic combineLatest; PhoneValue below has the same body
     * and serves the credit card branch.
     */
    object PhoneFormValue : Function<CardFormAction.SetCompleted, Boolean> {
        override fun apply(t: CardFormAction.SetCompleted): Boolean {
            return t.completed
        }
    }

    object PhoneValue : Function<CardFormAction.SetCompleted, Boolean> {
        override fun apply(t: CardFormAction.SetCompleted): Boolean {
            return t.completed
        }
    }

    /**
     * Reads the email result for the domestic branch; EmailStateValue is its credit card twin.
     */
    object EmailFormValue : Function<CardFormAction.SetVisible, Boolean> {
        override fun apply(t: CardFormAction.SetVisible): Boolean {
            return t.visible
        }
    }


    object EmailStateValue : Function<CardFormAction.SetVisible, Boolean> {
        override fun apply(t: CardFormAction.SetVisible): Boolean {
            return t.visible
        }
    }

    /**
     * Reads the holder name result from SetLoading for the domestic branch; HolderNameValue does
     * the same for credit cards.
     */
    object HolderNameFormValue : Function<CardFormAction.SetLoading, Boolean> {
        override fun apply(t: CardFormAction.SetLoading): Boolean {
            return t.loading
        }
    }

    /**
     * Supplies the domestic branch's second slot from the visible flag of MessageShown.
     */
    object IssueDateValue : Function<CardFormAction.MessageShown, Boolean> {
        override fun apply(t: CardFormAction.MessageShown): Boolean {
            return t.visible
        }
    }

    /**
     * Supplies the domestic branch's third slot from the visible flag of ErrorShown.
     */
    object ExpiryDateFormValue : Function<CardFormAction.ErrorShown, Boolean> {
        override fun apply(t: CardFormAction.ErrorShown): Boolean {
            return t.visible
        }
    }

    object HolderNameValue : Function<CardFormAction.SetLoading, Boolean> {
        override fun apply(t: CardFormAction.SetLoading): Boolean {
            return t.loading
        }
    }

    /**
     * Supplies the credit card branch's second slot from ErrorShown, the action produced by the
     * observeMessage expiry check.
     */
    object ExpiryDateValue : Function<CardFormAction.ErrorShown, Boolean> {
        override fun apply(t: CardFormAction.ErrorShown): Boolean {
            return t.visible
        }
    }

    /**
     * Supplies the credit card branch's third slot from SetProcessing, emitted on the CVV stream.
     */
    object CvvValue : Function<CardFormAction.SetProcessing, Boolean> {
        override fun apply(t: CardFormAction.SetProcessing): Boolean {
            return t.processing
        }
    }

    /**
     * Only space characters are removed; trim then strips other leading or trailing whitespace.
     * Example: " 4111 1111\n" becomes "41111111", while inner tabs or dashes are kept.
     */
    object CardNumberNormalizer : Function<String, String> {
        override fun apply(t: String): String {
            return t.replace(" ", "").trim()
        }
    }
}
