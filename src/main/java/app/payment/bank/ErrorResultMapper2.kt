/*
 * Converts any error into an ErrorState that holds it, so a stream emits a state instead of
 * failing.
 */
package app.payment.bank

import app.payment.state.PaymentState
import io.reactivex.functions.Function

object ErrorResultMapper2 : Function<Throwable, PaymentState> {
    override fun apply(error: Throwable): PaymentState = PaymentState.ErrorState(error)
}
