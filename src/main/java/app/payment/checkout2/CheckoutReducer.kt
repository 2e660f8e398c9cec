/*
 * Folds each PaymentAction into a new PaymentInstallmentViewState, returning either the current
 * state or a copy with the fields the action carries. Field edits copy a value and often its
 * validity flag. Date edits instead recompute the other flags from the input fields the state
 * requires. The class keeps no fields, so each result depends only on the action and the state
 * passed in.
 */
package app.payment.checkout2

import app.base2.Store
import vn.wellaren.paymentsdk.data.model.InputCardField
import vn.wellaren.paymentsdk.data.model.InputField

class CheckoutReducer : Store.Reducer<PaymentAction, PaymentInstallmentViewState> {

    override fun reduce(
        action: PaymentAction,
        currentState: PaymentInstallmentViewState
    ): PaymentInstallmentViewState {
        // Reduces the state's input card fields to their InputField kinds once per call, so the
        // date branches can test which fields the card asks for.
        val inputFields = currentState.inputFields.map { it.inputField }

        return when (action) {
            is PaymentAction.ResetAction -> {
                currentState
            }
            is PaymentAction.PaymentMethodSelected -> {
                // A bank is chosen here only when the method lists exactly one; with zero or
                // several banks it stays null.
                val bank = if (action.paymentMethod.banks.size == 1) {
                    action.paymentMethod.banks.first()
                } else null
                currentState.copy(
                    orderResponse = action.orderResponse,
                    paymentMethod = action.paymentMethod,
                    inputFields = if (bank == null || bank.cardSettings == null || bank.cardSettings.size != 1) {
                        listOf()
                    } else
                        InputCardField.get(
                            bank.cardSettings.first().bankSettings,
                            bank.cardSettings.first().requiredBankSettings
                        )
                )
            }

            is PaymentAction.BanksLoaded -> {
                // Stores the banks, each paired with a possibly null bitmap, and the cache as
                // given; every other field is kept.
                currentState.copy(
                    banks = action.banks,
                    cache = action.cache
                )
            }

            is PaymentAction.CancelAction -> {
                currentState
            }
            is PaymentAction.CardNumberChanged -> {
                currentState.copy(
                    cardNumber = action.cardNumber
                )
            }

            is PaymentAction.BankFeesLoaded -> {
                currentState
            }

            is PaymentAction.ErrorOccurred -> {
                currentState
            }

            is PaymentAction.BankSelected -> {
                // Periods come from the selected bank's getPeriods(), or an empty list when no
                // bank is selected or it returns null; a null enabled keeps
                // paymentInternalSupported as it was.
                currentState.copy(
                    selectedBank = action.selectedBank,
                    inputFields = action.inputFields,
                    period = action.period,
                    periods = action.selectedBank?.first?.getPeriods().orEmpty().toMutableList(),
                    paymentInternalSupported = action.enabled ?: currentState.paymentInternalSupported
                )
            }

            is PaymentAction.CardNameChanged -> {
                currentState.copy(
                    holderName = action.name,
                    holderNameValid = action.nameValid
                )
            }

            is PaymentAction.IssueDateChanged -> {
                // A field the card does not ask for is forced valid. Example: fields of card
                // number and issue date only give expiryDateValid = true and cvvValid = true.
                currentState.copy(
                    issueDate = action.issueDate,
                    expiryDateValid = if (inputFields.contains(InputField.CARD_EXPIRATION_DATE)) currentState.expiryDateValid else true,
                    cvvValid = if (inputFields.contains(InputField.CARD_CVV)) currentState.cvvValid else true
                )
            }

            is PaymentAction.ExpiryDateChanged -> {
                // issueDateValid keeps its value when the card asks for an issuance date,
                // otherwise it becomes true.
                currentState.copy(
                    expiryDate = action.expiryDate,
                    issueDateValid = if (inputFields.contains(InputField.CARD_ISSUANCE_DATE)) currentState.issueDateValid else true
                )
            }

            is PaymentAction.CvvChanged -> {
                currentState.copy(
                    cvv = action.cvv,
                    cvvValid = action.cvvValid
                )
            }

            is PaymentAction.PeriodChanged -> {
                currentState.copy(
                    period = action.period
                )
            }

            is PaymentAction.PeriodsLoaded -> {
                currentState
            }

            is PaymentAction.PhoneChanged -> {
                currentState.copy(
                    phone = action.phone,
                    phoneValid = action.phoneValid
                )
            }

            is PaymentAction.EmailChanged -> {
                currentState.copy(
                    email = action.email,
                    emailValid = action.emailValid
                )
            }

            is PaymentAction.CardNumberSubmitted -> {
                currentState
            }

            is PaymentAction.BankCardChanged -> {
                // Leaves the state unchanged
                currentState
            }

            is PaymentAction.BankFeeSelected -> {
                currentState
            }

            is PaymentAction.BankFeeCleared -> {
                currentState
            }

            is PaymentAction.SubmitStarted,
            is PaymentAction.RefreshStarted,
            is PaymentAction.ValidationStarted,
            is PaymentAction.VerifyStarted,
            is PaymentAction.StepChanged -> {
                // These five markers clear expiryDateValid, and ConfirmRequired sets it back to
                // true.
                currentState.copy(expiryDateValid = false)
            }
            is PaymentAction.ConfirmRequired -> {
                currentState.copy(expiryDateValid = true)
            }

            is PaymentAction.PaymentStarted,
            is PaymentAction.LoadStarted -> {
                // PaymentStarted and LoadStarted clear issueDateValid, and OtpRequested sets it to
                // true.
                currentState.copy(issueDateValid = false)
            }
            is PaymentAction.OtpRequested -> {
                currentState.copy(issueDateValid = true)
            }

            is PaymentAction.Retry -> {
                // BankSelected can turn this flag on again through a non-null enabled.
                currentState.copy(paymentInternalSupported = false)
            }

            is PaymentAction.Dismissed -> {
                currentState

            }
        }
    }
}
