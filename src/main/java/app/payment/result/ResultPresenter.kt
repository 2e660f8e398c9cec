/*
 * Holds the store, which starts in IdleState. On binding, it merges two action streams: the result
 * argument mapped to a result action, and each processing signal turned into a one-second
 * countdown. Every state the store produces is rendered back through the view's setPresenter.
 */
package app.payment.result

import app.GroupPaymentResult
import app.base2.BasePresenter
import app.base2.Store
import app.render.state.Action
import app.render.state.StateReducer
import app.render.state.ViewState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class ResultPresenter(reducer: StateReducer,
                      private val interactor: PayArgs)
    : BasePresenter<PaymentResultView, ViewState, Action>() {

    init {
        store = Store.FACTORY.create(reducer, ViewState.IdleState)
    }

    override fun bindView(view: PaymentResultView) {
        super.bindView(view)
        val actions = mutableListOf(
                view.observeResult().map(ResultToStateMapper)
        )
        // The interval emits 0, 1, 2, and so on. takeWhile ends the stream at 7, because 7 is
        // greater than 5 + 1. The mapper turns 0 to 5 into ticks of 5 down to 0, and turns 6 into
        // a no-op. switchMap drops a running countdown when a new signal arrives.
        actions.add(view.observeProcessing().switchMap {
            Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .takeWhile(CountdownFilter)
                    .map(CountdownMapper)
        }.observeOn(AndroidSchedulers.mainThread()))
        subscribeActions(actions) { state -> view.setPresenter(state) }
    }

    object ResultToStateMapper : Function<GroupPaymentResult, Action> {
        override fun apply(result: GroupPaymentResult): Action {
            return Action.ResultAction(result)
        }
    }

}
