/*
 * Parses an expiry string with the given pattern and locale. It returns null for empty input, for
 * a first two characters that are not a number or exceed 12, and for text the pattern cannot
 * parse.
 */
package app.payment.ui.snackbar

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object DateParser {

    fun parseDate(expiryDate: String?, pattern: String, locale: Locale): Date? {

        if (expiryDate.isNullOrEmpty()) return null

        val dateFormatter = SimpleDateFormat(pattern, locale)
        try {
            val month = expiryDate.take(2).toInt()
            if (month <= 12)
                return dateFormatter.parse(expiryDate)
        } catch (ex: ParseException) {
            ex.printStackTrace()
        } catch (ex: NumberFormatException) {

        }
        return null
    }
}
