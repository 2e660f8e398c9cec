/*
 * Holds a state value and replaces it under a lock by passing each action through a reducer. The
 * reduce method goes through an internal dispatcher to reduceAction, so both share one path. A
 * null action resets the store to the initial state.
 */
package app.base2

class Store<State, Action>(private val reducer: Reducer<Action, State>, initialState: State) :
        ActionReducer<Action, State> {
    @Volatile
    private var currentState: State? = initialState
    private val initialState: State
    private val dispatcher: ActionReducer<Action, State>

    init {
        this.initialState = initialState
        this.dispatcher = createDispatcher()
    }

    private fun createDispatcher(): ActionReducer<Action, State> {
        return object : ActionReducer<Action, State> {
            override fun reduce(action: Action): State {
                return this@Store.reduceAction(action)
            }
        }
    }

    val state: State
        get() = currentState ?: initialState

    @Suppress("NON_EXHAUSTIVE_WHEN")
    fun reduceAction(action: Action?): State {
        synchronized(this) {
            // Example: with state 1 and an adding reducer, action +1 gives 2, and
            // reduceAction(null) returns 1 again.
            currentState =  when(action) {
                null -> initialState
                else -> reducer.reduce(action, state)
            }
        }
        return state
    }

    override fun reduce(action: Action): State {
        return dispatcher.reduce(action)
    }

    interface Reducer<Action, State> {

        fun reduce(action: Action, state: State): State
    }

    companion object FACTORY {

        fun <State, Action> create(
            reducer: Reducer<Action, State>,
            initialState: State
        ): Store<State, Action> {
            return Store(reducer, initialState)
        }
    }
}
