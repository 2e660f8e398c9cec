/*
 * Folds actions into OrderInfoState; only Start and ResponseReceived produce a new state, and all
 * other actions return the current one.
 */
package app.orderinfo.state

import app.base2.Store
import app.orderinfo.state.OrderInfoState.Snapshot

class OrderInfoReducer : Store.Reducer<OrderInfoAction, OrderInfoState> {

  override fun reduce(action: OrderInfoAction, currentState: OrderInfoState): OrderInfoState {
    return when(action) {
      is OrderInfoAction.Tick,
      is OrderInfoAction.Reset,
      is OrderInfoAction.LoadingChanged,
      is OrderInfoAction.Failure -> currentState
      is OrderInfoAction.Start -> {
        // Start keeps any existing response, so Snapshot(r1, false) becomes Snapshot(r1, true); a
        // later ResponseReceived(r2) then yields Snapshot(r2, false).
        val currentOrUndefinedState = (currentState as? Snapshot) ?: Snapshot()
        currentOrUndefinedState.copy(
          loading = true
        )
      }
      is OrderInfoAction.ResponseReceived -> Snapshot(response = action.response)
    }
  }
}
