/*
 * Immutable snapshot of the customer-info form. Which contact fields exist is derived from the
 * loaded input-field list, and the typed values and validity flags are kept beside it.
 */
package app.customerinfo.state

import vn.wellaren.paymentsdk.data.model.CardInfo
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.CustomerContact
import vn.wellaren.paymentsdk.data.model.InputCardField
import vn.wellaren.paymentsdk.data.model.InputField
import vn.wellaren.paymentsdk.data.model.TokenizationInfo

data class CustomerInfoViewState(val orderResponse: CreatePreOrderResponse? = null,
                                 val cardInfo: CardInfo? = null,
                                 val tokenizationInfo: TokenizationInfo? = null,
                                 val inputField: List<InputCardField>? = null,
                                 val phone: String = "",
                                 val isPhoneValid: Boolean = false,
                                 val email: String = "",
                                 val isEmailValid: Boolean = false) {
    companion object {
        val EMPTY = CustomerInfoViewState()
    }

    /**
     * Takes the first matching entry. It gives null when no input fields are loaded or none is
     * EMAIL, and the presenter treats that as a field that is absent and not required.
     */
    val emailField: InputCardField?
        get() = inputField?.firstOrNull { it.inputField == InputField.EMAIL }

    val phoneField: InputCardField?
        get() = inputField?.firstOrNull { it.inputField == InputField.PHONE_NO }

    /**
     * Built on first access and then cached for this instance. Each copy is a new instance, so it
     * builds its own contact, and showEmail and showPhone are true only when the matching field
     * exists.
     */
    val customerContact: CustomerContact by lazy {
        CustomerContact.Builder()
                .email(email)
                .showEmail(emailField != null)
                .phone(phone)
                .showPhone(phoneField != null)
                .build()
    }
}
