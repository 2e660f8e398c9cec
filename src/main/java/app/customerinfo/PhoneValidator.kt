/*
 * Validates one phone string when called, through Callable; the result comes from isValid.
 */
package app.customerinfo

import java.util.concurrent.Callable

class PhoneValidator(
        private val required: Boolean,
        private val alwaysValidate: Boolean,
        private val phone: String
) : Callable<Boolean> {

    override fun call(): Boolean {
        return isValid
    }

    // Only checked when required and either always validated or not empty:
    // ten digits starting with "0".
    private val isValid: Boolean
        get() {
            // Parsed as !required || (!alwaysValidate && phone.isEmpty()). With required true,
            // alwaysValidate false and "", the result is true. "0912345678" passes, while
            // "091234567a" clears the length and prefix test but fails the digit loop.
            return if (!required || !alwaysValidate && phone.isEmpty()) {
                true
            } else if (phone.length != 10 || !phone.startsWith("0")) {
                false
            } else {
                for (i in 0 until phone.length) {
                    if (!Character.isDigit(phone[i])) {
                        return false
                    }
                }
                true
            }
        }
}
