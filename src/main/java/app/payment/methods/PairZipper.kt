/*
 * Zip combiner turning an item and its position into (position, item).
 */
package app.payment.methods

import io.reactivex.functions.BiFunction

object PairZipper : BiFunction<Any, Any, Pair<Int, Any>> {
    override fun apply(t1: Any, t2: Any) = Pair((t2 as Number).toInt(), t1)
}
