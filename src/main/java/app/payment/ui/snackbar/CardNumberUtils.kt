/*
 * Masks card numbers and email addresses for display, strips separators from typed card numbers,
 * and checks a card number's leading digits against comma-separated prefix lists in a CardSetting.
 * Every function is stateless, and the prefix checks use splitByComma or the same comma split.
 */
package app.payment.ui.snackbar

import android.text.TextUtils
import vn.wellaren.core.util.logError
import vn.wellaren.core.util.Ln
import vn.wellaren.paymentsdk.data.model.CardSetting

object CardNumberUtils {

    /**
     * Keeps the first 6 and last 4 characters and fills the middle with maskSymbol, then groups
     * the result in blocks of 4. For example, "4111111111111111" with "*" becomes
     * "411111******1111", then "4111 11** **** 1111". Input shorter than 10 characters is returned
     * unchanged.
     */
    fun maskCardNumber(cardNumber: String, maskSymbol: String): String {
        if (TextUtils.isEmpty(cardNumber) || cardNumber.length < 10) return cardNumber
        var mid = ""
        while (mid.length < cardNumber.length - 10)
            mid += maskSymbol
        mid = cardNumber.substring(0, 6) + mid + cardNumber.substring(cardNumber.length - 4)
        return mid.chunked(4).joinToString(" ")
    }

    fun maskEmail(email: String): String {
        if (TextUtils.isEmpty(email)) return ""
        try {
            val emailComponent = email.trim { it <= ' ' }.split(Regex("@")).toTypedArray()
            val name = emailComponent[0]
            val domain = emailComponent[1]
            val maskName = if (name.length > 3) name.substring(0, 3) else "${name.first()}"

            return "$maskName***@$domain"
        } catch (exception: Exception) {
            Ln.logError(exception)
            return ""
        }
    }

    /**
     * Splits the string by commas, treating null as an empty string
     */
    fun splitByComma(value: String?): Array<String> {
        return (value ?: "").split(",").toTypedArray()
    }

    /**
     * Entries are split on commas after spaces are removed. An entry "A-B" is a numeric range, and
     * each integer from A up to but not including B is tried as a prefix, so "411-413" tests 411
     * and 412. Any other entry is a plain prefix.
     */
    fun isBannedCard(cardNumber: String, setting: CardSetting?): Boolean {
        if (setting == null) return false
        val banNumbers = setting.banNumber
        if (banNumbers.isNullOrEmpty()) return false
        val pattern = banNumbers.replace(" ", "").split(",")
        pattern.forEach { card ->
            val patterns = card.split("-")
            if (patterns.size == 2) {
                // A bound that is not an integer throws NumberFormatException, which is not caught
                // here.
                var from = patterns[0].toInt()
                val to = patterns[1].toInt()
                while (from < to) {
                    if (cardNumber.startsWith(
                            from.toString()
                        )
                    ) return true
                    from++
                }
            } else
                if (cardNumber.startsWith(patterns[0])) return true
        }
        return false
    }

    fun CardSetting.matchesIdentificationNumber(cardNumber: String?) =
        // if identification number is empty or null, also mean true
        splitByComma(this.identificationNumber).any { identificationNUmber ->
            (cardNumber ?: "").startsWith(identificationNUmber)
        }

    /**
     * "4111 1111-1111" becomes "411111111111".
     */
    fun normalizeCardNumber(cardNumber: String) =
        cardNumber.trim { it <= ' ' }.replace(" ", "").replace("-", "")
}
