/*
 * Turns each incoming action into a stream of the store's new state, for use with flatMap.
 * Condition actions pass through a gate.
 */
package app.base2

import io.reactivex.Observable

class StoreActionMapper<State, Action> : io.reactivex.functions.Function<Action, Observable<State>> {

    private val store: Store<State, Action>

    private val actionListener: StateRenderer<State>?

    constructor(store: Store<State, Action>, actionListener: StateRenderer<State>?) {
        this.store = store
        this.actionListener = actionListener
    }

    override fun apply(action: Action): Observable<State> {
        // For a Condition, the renderer, if present, sees the action and the state before
        // reducing. An unsatisfied Condition emits nothing and leaves the store unchanged, while
        // any other action always reduces.
        return if (action is Condition) when {
            actionListener != null    -> {
                actionListener.render(action, store.state)
                when {
                    action.isSatisfied -> Observable.just(store.reduce(action))
                    else              -> Observable.empty<State>()
                }
            }
            action.isSatisfied -> Observable.just(store.reduce(action))
            else              -> Observable.empty<State>()
        } else Observable.just(store.reduce(action))
    }
}
