/*
 * Maps a throwable to an ErrorState wrapping it, letting a stream recover with a state.
 */
package app.payment.bank

import app.payment.state.PaymentState
import io.reactivex.functions.Function

object ThrowableFailureMapper : Function<Throwable, PaymentState> {
    override fun apply(throwable: Throwable): PaymentState = PaymentState.ErrorState(throwable)
}
