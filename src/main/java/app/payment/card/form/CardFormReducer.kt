/*
 * Builds the next PaymentCardState for each CardFormAction by calling copy on the current state
 * with the action's payload. The state is either a DomesticCard or a CreditCard. Shared fields are
 * copied without checking which, while issueDate is written only for DomesticCard and cvv only for
 * CreditCard. selectedBank and lastSelectedBankLogo are stored as lambdas that return the value.
 * Loading, message, fee, failure and completion actions, like Idle, Cancel and Reset, return
 * currentState unchanged.
 */
package app.payment.card.form

import app.PreOrderMethod
import app.base2.Store
import app.di.PaymentRepository.PaymentUtils
import app.payment.card.form.CardFormAction.*
import app.payment.card.form.PaymentCardState.CreditCard
import app.payment.card.form.PaymentCardState.DomesticCard
import vn.wellaren.paymentsdk.data.model.InputCardField

class CardFormReducer : Store.Reducer<CardFormAction, PaymentCardState> {
    override fun reduce(
        action: CardFormAction,
        currentState: PaymentCardState
    ): PaymentCardState {
        // The when is used as an expression over a sealed type, so it must be exhaustive, and a
        // new action subclass without a branch fails to compile.
        return when (action) {
            is FormInitialized -> {
                val wrapper: PreOrderMethod = action.tempWrapper
                // singleOrNull gives null for zero banks and also for two or more, so only a
                // single-bank method gets a preselected bank.
                val bank = wrapper.method.banks.singleOrNull()
                // With no preselected bank the settings list is empty, so the size check below
                // fails.
                val cardSetting = bank?.cardSettings ?: listOf()
                // Example: one bank with two card settings yields an empty list, leaving the
                // fields to a later BankSelected or InputFieldsChanged.
                val inputFields =
                    if (bank != null && cardSetting.size == 1) {
                        InputCardField.get(
                            cardSetting.first().bankSettings,
                            cardSetting.first().requiredBankSettings
                        )
                    } else emptyList()
                // The bank is wrapped in a lambda because the state holds selectedBank as a
                // function returning the bank.
                currentState.copy(
                    wrapper = wrapper,
                    selectedBank = { bank },
                    inputFields = inputFields
                )
            }
            is BanksLoaded -> currentState.copy(
                banks = action.banks,
                cache = action.cache
            )
            is BankSelected -> currentState.copy(
                selectedBank = { action.bank },
                inputFields = action.inputFields,
                // Only unchanged input fields keep the current validity
                isStateValid =
                when {
                    // with(PaymentUtils) brings the infix assertEquals into scope. Selecting a
                    // bank whose fields differ from the current ones resets isStateValid to false
                    // even if it was true.
                    with(PaymentUtils) {
                        action.inputFields assertEquals currentState.inputFields
                    } -> currentState.isStateValid
                    else -> false
                }
            )
            is CardNumberEntered -> currentState.copy(
                cardNumber = action.cardNumber
            )
            is InputFieldsChanged -> currentState.copy(
                inputFields = action.inputFields,
                isPaymentInternalSupported = action.enabled
            )
            is NameEntered -> currentState.copy(
                holderName = action.name
            )
            is ExpiryDateEntered ->
                when (currentState) {
                    is DomesticCard -> currentState.copy(
                        issueDate = action.date
                    )
                    is CreditCard -> currentState
                }
            is ExpiryDateChanged -> currentState.copy(
                expiryDate = action.date
            )
            is PhoneEntered -> currentState.copy(
                phone = action.phone
            )
            is MailEntered -> currentState.copy(
                email = action.mail
            )
            is CvvEntered -> when (currentState) {
                is DomesticCard -> currentState
                is CreditCard -> currentState.copy(
                    cvv = action.cvv
                )
            }
            is BitmapLoaded -> {
                // A null bitmap replaces any earlier logo, so the logo lambda then returns null.
                currentState.copy(
                    lastSelectedBankLogo = { action.bitmap }
                )
            }
            is SetSaveEnabled ->
                currentState.copy(
                    isStateValid = action.saveEnabled
                )
            is SetSaveable ->
                currentState.copy(
                    enableSaveCardOption = action.enabled,
                    enableTermAndConditionOption = false
                )
            is SetBusy ->
                currentState.copy(
                    enableTermAndConditionOption = action.busy
                )
            is SetFinished ->
                currentState.copy(
                    isPaymentInternalSupported = action.finished
                )
            is BankFeesLoaded ->
                currentState
            is Failed ->
                currentState
            is SetLoading ->
                currentState
            is MessageShown ->
                currentState
            is ErrorShown ->
                currentState
            is SetProcessing ->
                currentState
            is SetCompleted ->
                currentState
            is SetVisible ->
                currentState
            is BankCardEntered ->
                currentState
            is CardNumberChecked ->
                currentState
            // Reset leaves every field as it is here, so clearing the form has to happen outside
            // this reducer.
            Idle, Cancel, Reset ->
                currentState
        }
    }
}
