/*
 * Drives a card payment form by turning the view's input streams into PaymentAction values for a
 * store built on CheckoutReducer, and registers them through subscribeActions with view::dispatch
 * as the consumer. Most streams first emit a raw change action through startWith, then the
 * interactor's validation or lookup result. The handlers read store.state when an input arrives,
 * so their outcome depends on the selected bank, period, input fields and order response already
 * in the store. Bank logo loading and bank fee lookups run under ProgressService loading
 * transformers.
 */
package app.payment.card

import app.di.PaymentRepository.PaymentUtils.removeAccents
import android.util.Patterns
import app.base2.BasePresenter
import app.base2.Store
import app.di.PaymentRepository.PaymentUtils
import app.payment.checkout2.CheckoutReducer
import app.payment.checkout2.PaymentAction
import app.payment.checkout2.PaymentInstallmentViewState
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import vn.wellaren.core.ext.orZero
import vn.wellaren.core.service.ProgressService
import vn.wellaren.paymentsdk.data.model.InputField
import vn.wellaren.paymentsdk.data.model.PaymentFeeRequest
import vn.wellaren.paymentsdk.data.model.PaymentOption

/**
 * The reducer is used only to build the store; the interactor does validation and repository
 * calls; paymentOption supplies the period, language, item code, shop id and transaction type used
 * below.
 */
class PaymentFormPresenter(
        reducer: CheckoutReducer,
        private val interactor: CardInputUseCase,
        private val progressService: ProgressService,
        private val paymentOption: PaymentOption
) : BasePresenter<ExpiryView, PaymentInstallmentViewState, PaymentAction>() {

    /**
     * Runs at construction, so the store exists before any bindView handler reads store.state; the
     * state starts as PaymentInstallmentViewState.EMPTY.
     */
    init {
        store = Store.FACTORY.create(
                reducer,
                PaymentInstallmentViewState.EMPTY
        )
    }

    /**
     * Besides the streams commented below: observeLabel text is normalized by CardNumberNormalizer
     * and checked by observeCardState against the current bank, cache, banks and option period.
     * observeCardIcon text is uppercased in the option's locale, stripped of accents and validated
     * as a holder name. observeFormatted runs ExpiryDateCallable on the issue date, maps it
     * through BankLogoActionMapper and ValidityMapper, and turns any error into an action with
     * IssueDateErrorMapper, so that stream keeps going. observeHint text counts as a valid CVV
     * only at length 3 or 4.
     */
    override fun bindView(view: ExpiryView) {
        super.bindView(view)
        // Each step from observeStep first emits PaymentMethodSelected with the step's method and
        // pre-order response, then one action built from the loaded bank list.
        subscribeActions(listOf(view.observeStep()
                .filter {
                    // Steps are dropped once the state holds an order response.
                    store.state.orderResponse == null
                }
                .flatMap { pre ->
                    Observable.just(pre)
                            .flatMapSingle<PaymentAction> {
                                // BankLogoLoader yields one result per bank; concatMapEager
                                // subscribes to all of them at once but emits in the banks' order.
                                // toList needs a positive capacity hint, so maxOf keeps it at 1
                                // when the bank list is empty, and PeriodListMapper then gets an
                                // empty list.
                                val banks = pre.method.banks
                                Observable.fromIterable(banks)
                                        .concatMapEager(BankLogoLoader(interactor))
                                        .toList(maxOf(banks.size, 1))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .map(PeriodListMapper(interactor))
                            }
                            .compose(progressService.applyObservableLoading())
                            .startWith(PaymentAction.PaymentMethodSelected(
                                    pre.method,
                                    pre.preOrderResponse
                            ))
                },
                view.observeLabel()
                        .map(CardNumberNormalizer)
                        .flatMap { cardNumber ->
                            interactor
                                    .observeCardState(
                                            cardNumber,
                                            store.state.selectedBank,
                                            store.state.cache,
                                            store.state.banks,
                                            paymentOption.period
                                    )
                                    .startWith(PaymentAction.CardNumberChanged(cardNumber))
                        }
                        .observeOn(AndroidSchedulers.mainThread()),
                view.observeCardIcon()
                        .map { it.uppercase(paymentOption.language.locale) }
                        .map { it.removeAccents() }
                        .map(interactor::validateHolderName)
                        .observeOn(AndroidSchedulers.mainThread()),
                view.observeFormatted()
                        .flatMap { issueDate ->
                            Observable
                                    .fromCallable(ExpiryDateCallable(issueDate))
                                    .map(
                                            BankLogoActionMapper(
                                                    interactor,
                                                    issueDate
                                            )
                                    )
                                    .map(ValidityMapper)
                                    .onErrorReturn(IssueDateErrorMapper)
                                    .startWith(PaymentAction.IssueDateChanged(issueDate))
                        }
                        .observeOn(AndroidSchedulers.mainThread()),
                view.observeYear()
                        .flatMap { date ->
                            Observable.just(store.state)
                                    .map {
                                        // With no period chosen, Dismissed is emitted instead of
                                        // validating, because toInt on an empty string would throw
                                        // NumberFormatException and end this stream.
                                        if (it.period.isEmpty()) {
                                            PaymentAction.Dismissed
                                        } else {
                                            // Otherwise the date is checked against the first
                                            // element of the selected bank pair and the numeric
                                            // period; for example, period "6" becomes 6.
                                            interactor.validateExpiry(
                                                    date,
                                                    it.selectedBank?.first,
                                                    it.period.toInt()
                                            )
                                        }
                                    }
                                    .startWith(PaymentAction.ExpiryDateChanged(date))
                        }
                        .observeOn(AndroidSchedulers.mainThread()),
                view.observeHint()
                        .map { PaymentAction.CvvChanged(it, it.length == 3 || it.length == 4) }
                        .observeOn(AndroidSchedulers.mainThread()),
                view.observePeriod()
                        .flatMap { period ->
                            Observable.just(store.state)
                                    .map { interactor.validateExpiry(it.expiryDate, it.selectedBank?.first, period.toInt()) }
                                    .startWith(PaymentAction.PeriodChanged(period))
                        }
                        .observeOn(AndroidSchedulers.mainThread()),
                view.observeMonth()
                        .map { phone ->
                            val feeField =
                                    store.state.inputFields.firstOrNull { it.inputField == InputField.PHONE_NO }
                            // The phone validator receives whether a PHONE_NO field exists,
                            // whether it is required (false when it is absent) and the raw text.
                            interactor.validatePhone(
                                    feeField != null,
                                    feeField?.isRequired ?: false,
                                    phone
                            )
                        }
                        .observeOn(AndroidSchedulers.mainThread()),
                view.observeErrorMessage()
                        .map {
                            val feeField =
                                    store.state.inputFields.firstOrNull { it.inputField == InputField.EMAIL }
                            // Valid when there is no EMAIL field, when the field is optional and
                            // the text is empty, or when the text matches Patterns.EMAIL_ADDRESS.
                            // A required field with empty text fails the pattern and is invalid.
                            val valid = feeField == null || (feeField.isRequired.not() && it.isEmpty())
                                    || Patterns.EMAIL_ADDRESS.matcher(it).matches()
                            PaymentAction.EmailChanged(it, valid)
                        }
                        .observeOn(AndroidSchedulers.mainThread()),
                view.observeValid()
                        .map { store.state }
                        .flatMapSingle { state ->
                            val selectedBank = state.selectedBank?.first
                            // This is read from the state snapshot taken when the submit event
                            // arrived; orZero is applied when there is no order response or cash
                            // amount.
                            val cashAmount = state.orderResponse?.cashAmount.orZero()
                            Single.just(
                                    when {
                                        // Both Dismissed results here fall into the else branch of
                                        // the next when. A missing bank or an amount inside the
                                        // range therefore goes on to the support and period checks
                                        // and can still request fees.
                                        selectedBank == null -> PaymentAction.Dismissed
                                        // Example: a cash amount of 50 with a bank minimum of 100
                                        // gives BankFeeSelected. The bounds go through orZero
                                        // before the comparison.
                                        cashAmount < selectedBank.minAmount.orZero() -> PaymentAction.BankFeeSelected(
                                                selectedBank,
                                                cashAmount
                                        )
                                        // Example: a cash amount of 500 with a bank maximum of 300
                                        // gives BankFeeCleared. The minimum check runs first, so
                                        // an amount below the minimum never reaches this one.
                                        cashAmount > selectedBank.maxAmount.orZero() -> PaymentAction.BankFeeCleared(
                                                selectedBank,
                                                cashAmount
                                        )
                                        else -> PaymentAction.Dismissed
                                    }
                            ).flatMap {
                                // The two out-of-range actions are passed on unchanged, with no
                                // fee request.
                                when (it) {
                                    is PaymentAction.BankFeeSelected -> Single.just(
                                            it
                                    )
                                    is PaymentAction.BankFeeCleared -> Single.just(
                                            it
                                    )
                                    else -> if (state.paymentInternalSupported.not()) {
                                        // When internal payment is unsupported, Retry is emitted
                                        // instead of requesting fees.
                                        Single.just(PaymentAction.Retry)
                                                .observeOn(AndroidSchedulers.mainThread())
                                    } else if (state.period.isEmpty()) {
                                        // Without a chosen period there is nothing to price, so
                                        // Dismissed is emitted and no fee request is made.
                                        Single.just<PaymentAction>(PaymentAction.Dismissed)
                                    } else {
                                        var cardNumber = state.cardNumber
                                        // only the first 8 digits of the card number are sent
                                        if (cardNumber.isNotEmpty() && cardNumber.length >= 8) {
                                            // substring(0..7) keeps indices 0 through 7, so
                                            // "4111111111111111" becomes "41111111". A number
                                            // shorter than 8 characters is sent whole.
                                            cardNumber = cardNumber.substring(0..7)
                                        }
                                        // Only the first card setting of the selected bank is
                                        // used; its bankType and cardCode are null when the bank
                                        // has no settings.
                                        val cardSetting =
                                                state.selectedBank?.first?.cardSettings?.firstOrNull()
                                        val bankCode = state.selectedBank?.first?.bankCode
                                        // An empty period is handled above, so state.period.toInt()
                                        // here only sees a selected period, outside the
                                        // onErrorReturn on the fee call.
                                        val paymentFeeRequest = PaymentFeeRequest(
                                                bankCode,
                                                cardSetting?.bankType,
                                                state.orderResponse?.cashAmount ?: 0.0,
                                                paymentOption.itemCode,
                                                cardNumber,
                                                state.period.toInt(),
                                                cardSetting?.cardCode,
                                                state.paymentMethod.type,
                                                paymentOption.transactionType.value,
                                                paymentOption.shopId
                                        )
                                        // FeeListMapper maps the fee response. A failed call
                                        // becomes ErrorMapper's action through onErrorReturn, so
                                        // the submit stream is not terminated. The call runs under
                                        // the progress loading transformer.
                                        interactor.cardRepository.getBankFees(
                                                paymentFeeRequest
                                        )
                                                .map<PaymentAction>(FeeListMapper)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .onErrorReturn(ErrorMapper)
                                                .compose(progressService.applySingleLoading())
                                    }
                                }
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())),
                view::dispatch)
    }
}
