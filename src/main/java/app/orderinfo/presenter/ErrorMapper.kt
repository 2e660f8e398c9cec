/*
 * Wraps any Throwable in an OrderInfoAction.Failure, so an error can be passed on as an ordinary
 * action.
 */
package app.orderinfo.presenter

import app.orderinfo.state.OrderInfoAction
import io.reactivex.functions.Function

object ErrorMapper : Function<Throwable, OrderInfoAction> {
    override fun apply(throwable: Throwable): OrderInfoAction {
        return OrderInfoAction.Failure(throwable)
    }
}
