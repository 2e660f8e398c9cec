/*
 * Removes every space from a card number string, then trims any remaining surrounding whitespace.
 */
package app.payment.card

import io.reactivex.functions.Function

object CardNumberNormalizer: Function<String, String> {
    override fun apply(t: String): String  = t.replace(" ", "").trim()
}
