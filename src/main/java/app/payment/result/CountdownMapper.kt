/*
 * Turns elapsed seconds into a tick carrying the seconds left, or a no-op once past
 * TIME_IN_SECOND.
 */
package app.payment.result

import app.render.state.Action
import io.reactivex.functions.Function

object CountdownMapper : Function<Long, Action> {
    override fun apply(second: Long): Action = when {
        second > PaymentResultFragment.TIME_IN_SECOND -> Action.NoOpAction
        else -> Action.TickAction(PaymentResultFragment.TIME_IN_SECOND - second)
    }
}
