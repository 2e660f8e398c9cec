/*
 * Holds the screen state as a single Snapshot of the last order-info response and a loading flag,
 * starting empty and not loading.
 */
package app.orderinfo.state

import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse

sealed class OrderInfoState {

  data class Snapshot(
    val response: GetOrderInfoResponse? = null,
    val loading: Boolean = false
  ) : OrderInfoState() {

    override fun toString(): String {
      return "OrderInfoState(response=$response, loading=$loading)"
    }
  }

  companion object {

    val initialState = Snapshot()
  }
}
