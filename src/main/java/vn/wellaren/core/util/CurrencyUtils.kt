/*
 * Turns numeric amounts into display strings and parses amount text back into a Double. Each
 * public format overload hands its number to the matching private toCurrency, which groups digits
 * with the shared formatter and turns commas into dots. It then appends the unit from string
 * resources after a single space.
 */
package vn.wellaren.core.util

import android.content.res.Resources
import android.text.Spanned
import android.text.TextUtils

import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat

import java.text.DecimalFormat

import vn.wellaren.core.R

object CurrencyUtils {

    @StringRes
    @JvmField
    val CURRENCY_UNIT = R.string.py_text_money_currency_unit
    @JvmField
    val formatter = DecimalFormat("#,###")

    // Grouping separators are shown as dots
    private fun toCurrency(currency: Double): String {
        val returned = formatter.format(currency)
        return returned.replace(',', '.')
    }

    fun format(resource: Resources, currency: Double): String {
        // With a comma grouping separator, 1234567.0 formats as 1,234,567, becomes 1.234.567 and
        // is followed by a space and the unit.
        return String.format("%s %s", toCurrency(currency), getCurrencyUnit(resource))
    }

    private fun toCurrency(currency: Float): String {
        val returned = formatter.format(currency.toDouble())
        return returned.replace(',', '.')
    }

    fun format(resource: Resources, currency: Float): String {
        return String.format("%s %s", toCurrency(currency), getCurrencyUnit(resource))
    }

    private fun toCurrency(currency: Int): String {
        val returned = formatter.format(currency.toLong())
        return returned.replace(',', '.')
    }

    fun format(resource: Resources, currency: Int): String {
        return String.format("%s %s", toCurrency(currency), getCurrencyUnit(resource))
    }

    private fun toCurrency(currency: Long): String {
        val returned = formatter.format(currency)
        return returned.replace(',', '.')
    }

    fun format(resource: Resources, currency: Long): String {
        return String.format("%s %s", toCurrency(currency), getCurrencyUnit(resource))
    }

    private fun getCurrencyUnit(resource: Resources): Spanned {
        // Flag 0 selects legacy HTML mode; %s takes the Spanned's plain text, so any styling is
        // dropped.
        return HtmlCompat.fromHtml(resource.getString(CURRENCY_UNIT), 0)
    }

    fun getDouble(money: String): Double {
        return try {
            if (!TextUtils.isEmpty(money)) {
                money.toDouble()
            } else 0.0
        } catch (e: Exception) {
            0.0
        }
    }
}
