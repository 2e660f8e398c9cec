/*
 * Turns a LoadingView's two tap streams into UiState actions for a store built from the given
 * reducer. The init block sets the store during construction, so it exists before bindView
 * subscribes.
 */
package app.payment.store

import app.base2.BasePresenter
import app.base2.Store
import app.state.transition.StateHolder
import app.state.transition.StateReducer
import app.state.transition.UiState
import io.reactivex.android.schedulers.AndroidSchedulers

class StorePresenter internal constructor(reducerPayment: StateReducer) :
    BasePresenter<LoadingView, StateHolder, UiState>() {

    override fun bindView(view: LoadingView) {
        super.bindView(view)
        // Each stream is moved to the main thread because the view's debounced taps arrive on a
        // background scheduler.
        val actions = listOf(
            view.observeShowLoading()
                .map<UiState> { UiState.Active }
                .observeOn(AndroidSchedulers.mainThread()),

            view.observeDismiss()
                .map<UiState> { UiState.Idle }
                .observeOn(AndroidSchedulers.mainThread())
        )
        // Every new state is handed back to the view through setPresenter.
        subscribeActions(actions) { state: StateHolder ->
            view.setPresenter(state)
        }
    }

    init {
        val store = Store.FACTORY.create(
            reducerPayment, StateHolder.instance
        )
        this.store = store
    }
}
