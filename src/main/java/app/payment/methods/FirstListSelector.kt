/*
 * Zip combiner returning the first value as a pair list, dropping the second.
 */
package app.payment.methods

import io.reactivex.functions.BiFunction

object FirstListSelector : BiFunction<Any, Any, Any> {
    override fun apply(list: Any, second: Any) = list as List<Pair<Int, Any>>
}
