package app.payment.ui.snackbar

/**
 * Implementation of Luhn Algorithm to validate card number
 */
object LuhnValidator {
    /**
     * Digits that are doubled and exceed 9 have 9 subtracted, so 8 becomes 16 and then 7.
     */
    fun isValidCardNumber(s: String): Boolean {
        // remove spaces and check if card number is valid
        val spaceRemovedCardNumber = s.replace(" ", "")
        // Spaces are ignored, but dashes or any other non-digit make the number invalid.
        if (spaceRemovedCardNumber.length < 2) return false
        spaceRemovedCardNumber.forEach { char ->
            if (!Character.isDigit(char))
                return false
        }

        val digits = spaceRemovedCardNumber.reversed()
            .map(Char::toString)
            .map(String::toInt)
            .mapIndexed { index, value ->
                if (index % 2 != 0) value * 2 else value
            }.map {
                if (it > 9) it - 9 else it
            }
            .sum()
        return digits % 10 == 0
    }
}
