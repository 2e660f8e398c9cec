/*
 * A closed set of view states: idle, rendering an optional result, or holding a tick count.
 */
package app.render.state

import app.GroupPaymentResult

sealed class ViewState {
    companion object Defaults {
        val defaultTickState = OnTickState()
    }
    object IdleState: ViewState()
    data class RenderState(val result: GroupPaymentResult? = null): ViewState()
    data class OnTickState(val second: Long = 0): ViewState()
}
