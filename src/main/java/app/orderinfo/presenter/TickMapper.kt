package app.orderinfo.presenter

import app.orderinfo.state.OrderInfoAction
import io.reactivex.functions.Function

class TickMapper(private val dependencies: StatusDependencies) : Function<Long, OrderInfoAction> {

    override fun apply(second: Long): OrderInfoAction {
        // The countdown runs for 60 seconds; after that it resets instead of ticking.
        if (second > 60L) {
            return OrderInfoAction.Reset
        }
        // every third second after the first one, trigger another status check
        if (second > 1L && second % 3 == 0L) {
            dependencies.subjectLazy.onNext(true)
        }
        // Shows the seconds left, for example 60 - 15 = 45.
        return OrderInfoAction.Tick(60L - second)
    }
}
