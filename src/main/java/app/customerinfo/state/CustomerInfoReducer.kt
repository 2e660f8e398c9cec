/*
 * Folds each customer-info action into a new immutable view state by copying the current one,
 * changing only the fields that action carries.
 */
package app.customerinfo.state

import app.base2.Store

class CustomerInfoReducer : Store.Reducer<CustomerInfoAction, CustomerInfoViewState> {
    override fun reduce(action: CustomerInfoAction, currentState: CustomerInfoViewState): CustomerInfoViewState {
        // The when covers every subclass of the sealed action type, so adding a new action stops
        // compilation until it is handled here.
        return when (action) {
            is CustomerInfoAction.LoadAction -> {
                // Loading replaces the order, card, tokenization and input-field data but keeps
                // any phone, email and validity values already entered.
                currentState.copy(orderResponse = action.data.preOrderResponse,
                        cardInfo = action.data.cardInfo,
                        tokenizationInfo = action.data.tokenizationInfo,
                        inputField = action.inputFields)
            }
            is CustomerInfoAction.PhoneChangedAction -> {
                currentState.copy(phone = action.phone)
            }
            is CustomerInfoAction.EmailChangedAction -> {
                currentState.copy(email = action.email)
            }
            is CustomerInfoAction.PhoneValidAction -> {
                currentState.copy(isPhoneValid = action.isValid)
            }
            is CustomerInfoAction.EmailValidAction -> {
                currentState.copy(isEmailValid = action.isValid)
            }
            is CustomerInfoAction.BankFeesAction -> {
                // Returning the same instance means fee and error actions never change what the
                // state holds.
                return currentState
            }
            is CustomerInfoAction.ErrorAction -> {
                return currentState
            }
        }
    }

}
