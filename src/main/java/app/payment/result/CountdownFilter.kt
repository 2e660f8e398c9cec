/*
 * Lets countdown seconds through while they are at most TIME_IN_SECOND plus one.
 */
package app.payment.result

import io.reactivex.functions.Predicate

object CountdownFilter : Predicate<Long> {
    override fun test(second: Long): Boolean {
        return second <= PaymentResultFragment.TIME_IN_SECOND + 1
    }
}
