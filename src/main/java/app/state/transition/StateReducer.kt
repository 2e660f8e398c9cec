package app.state.transition

import app.base2.Store

/**
 * Ignores every action and returns the holder it was given unchanged.
 */
class StateReducer : Store.Reducer<UiState, StateHolder> {

    override fun reduce(action: UiState, currentState: StateHolder): StateHolder {
        return currentState
    }
}
