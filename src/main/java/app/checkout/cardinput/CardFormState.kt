/*
 * Holds a validity flag for each card form field (name, issue date, expiry, CVV, phone and email),
 * and each flag defaults to false when not passed.
 */
package app.checkout.cardinput

internal class CardFormState(
        name: String = "",
        val isNameValid: Boolean = false,
        issueDate: String = "",
        val isIssueDateValid: Boolean = false,
        expiryDate: String = "",
        val isExpiryValid: Boolean = false,
        cvv: String = "",
        val isCvvValid: Boolean = false,
        phone: String = "",
        val isPhoneValid: Boolean = false,
        email: String = "",
        val isEmailValid: Boolean = false
)
