/*
 * Checks a phone number as a Callable: it passes when input isn't required or an optional number
 * is empty, and otherwise needs exactly ten digits starting with 0.
 */
package app.checkout.cardinput

import java.util.concurrent.Callable

class PhoneNumberValidator(
    private val inputRequired: Boolean,
    private val optionRequired: Boolean,
    private val phoneNumber: String
) : Callable<Boolean> {

    override fun call(): Boolean {
        if (!inputRequired) return true
        if (optionRequired.not() && phoneNumber.isEmpty()) return true
        // For example, 0123456789 passes, while 012345678a fails in the digit loop.
        if (phoneNumber.length != 10) return false
        if (!phoneNumber.startsWith("0")) return false

        for (c in phoneNumber) {
            if (!c.isDigit()) return false
        }
        return true
    }
}
