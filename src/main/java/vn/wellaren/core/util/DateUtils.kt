/*
 * Holds date pattern constants and helpers that count months between two dates, format a Date and
 * parse text into a Date.
 */
package vn.wellaren.core.util

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    const val FORMAT_DD_MM_YY = "dd/MM/yy"
    const val FORMAT_MM_YY = "MM/yy"
    const val FORMAT_HH_MM_DD_MM_YYYY = "HH:mm dd/MM/yyyy"

    /**
     * Argument order doesn't matter. The calendar steps forward a month at a time from the earlier
     * date until it is no longer before the later one, then one is subtracted: 15 Jan to 20 Mar
     * reaches 15 Apr after 3 steps and returns 2; equal dates return -1.
     */
    fun calculateMonthGap(date1: Date, date2: Date): Int {
        val cal: Calendar = Calendar.getInstance()
        val date: Date = if (date1.before(date2)) {
            cal.time = date1
            date2
        } else {
            cal.time = date2
            date1
        }
        var months = 0
        while (cal.time.before(date)) {
            cal.add(Calendar.MONTH, 1)
            months++
        }
        return months - 1
    }

    @JvmField
    val simpleDateFormatter = DateFormat.getDateInstance() as SimpleDateFormat

    fun parse(date: Date?, pattern: String): String? {
        return if (date != null) {
            // The pattern stays on the shared formatter, so every call must apply its own.
            simpleDateFormatter.applyPattern(pattern)
            simpleDateFormatter.format(date)
        } else {
            null
        }
    }

    fun fromStringToDate(dateString: String?, pattern: String) : Date? {
        if (dateString.isNullOrEmpty()) return null
        val dateFormat: DateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        try {
            return dateFormat.parse(dateString)
        } catch (exception: ParseException) {
            // Unparsable text, like null or empty input, ends in a null result.
            exception.printStackTrace()
        }
        return null
    }
}
