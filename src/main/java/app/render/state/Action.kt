/*
 * Three actions: a final result, a countdown tick in seconds, and a no-op.
 */
package app.render.state

import app.GroupPaymentResult

/**
 * Each action selects the ViewState subtype the reducer returns.
 */
sealed class Action {
    class ResultAction(val result: GroupPaymentResult): Action()
    class TickAction(val seconds: Long): Action()
    object NoOpAction: Action()
}
