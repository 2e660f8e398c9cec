/*
 * Defines the events fed to the reducer: ticks, loading changes, request start, response, failure
 * and reset. Tick, LoadingChanged, Failure and Reset implement Condition with isSatisfied
 * returning false; Start and ResponseReceived do not.
 */
package app.orderinfo.state

import app.base2.Condition
import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse

sealed class OrderInfoAction {

  class Tick(val tick: Long) : OrderInfoAction(), Condition {
    override fun isSatisfied(): Boolean {
      return false
    }
  }

  class LoadingChanged(val loading: Boolean) : OrderInfoAction(), Condition {
    override fun isSatisfied(): Boolean {
      return false
    }
  }

  class ResponseReceived(
    val response: GetOrderInfoResponse
  ) : OrderInfoAction()

  object Start : OrderInfoAction()

  class Failure(
    val error: Throwable
  ) : OrderInfoAction(), Condition {

    override fun isSatisfied(): Boolean {
      return false
    }
  }

  object Reset : OrderInfoAction(), Condition {
    override fun isSatisfied(): Boolean {
      return false
    }
  }
}
