/*
 * Wraps a Throwable in an ErrorAction for RxJava calls that take a Function; instance is one
 * shared mapper.
 */
package app.customerinfo

import app.customerinfo.state.CustomerInfoAction
import io.reactivex.functions.Function

class ErrorToActionMapper : Function<Throwable, CustomerInfoAction> {
    companion object {
        val instance = ErrorToActionMapper()
    }

    override fun apply(throwable: Throwable) = CustomerInfoAction.ErrorAction(throwable)

}
