/*
 * An Rx predicate that bounds countdown ticks inclusively: tick 61 passes and 62 fails.
 */
package app.orderinfo.presenter

import io.reactivex.functions.Predicate

/**
 * Keeps the one-second ticks of the status countdown going up to tick 61, so TickMapper still
 * sees the tick past 60 and emits Reset.
 */
object TickPredicate : Predicate<Long> {
    override fun test(tick: Long): Boolean = tick <= 61L
}
