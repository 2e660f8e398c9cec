/*
 * Combines two values by returning the list and ignoring the second argument.
 */
package app.payment.bank

import io.reactivex.functions.BiFunction

object FirstListSelector : BiFunction<List<Any>, Any, List<Any>> {
    override fun apply(items: List<Any>, any: Any): List<Any> = items
}
