package app.render.state

import app.GroupPaymentResult

/**
 * Each action selects the ViewState subtype the reducer returns.
 */
sealed class Action2 {
    class ResultAction(val result: GroupPaymentResult): Action2()
    class TickAction(val seconds: Long): Action2()
    object NoOpAction: Action2()
}
