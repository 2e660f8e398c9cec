/*
 * Turns each Action into the next ViewState, reusing the current state only when it already has
 * the subtype the action targets; otherwise that subtype starts from its defaults.
 */
package app.render.state

import app.base2.Store

class StateReducer: Store.Reducer<Action, ViewState> {
    override fun reduce(action: Action, currentState: ViewState): ViewState {
        return when(action) {
            is Action.NoOpAction -> {
                currentState as? ViewState.IdleState ?: ViewState.IdleState
            }
            is Action.ResultAction -> {
                val state = currentState as? ViewState.RenderState ?: ViewState.RenderState()
                state.copy(result = action.result)
            }
            is Action.TickAction -> {
                // From a RenderState, a TickAction with seconds = 5 gives OnTickState(second = 5),
                // and the earlier result is dropped.
                val state = currentState as? ViewState.OnTickState ?: ViewState.OnTickState()
                state.copy(
                    second = action.seconds
                )
            }
        }
    }
}
