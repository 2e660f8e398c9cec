/*
 * Turns a thrown error into an ErrorState carrying that throwable, for stream error recovery.
 */
package app.payment.bank

import app.payment.state.PaymentState
import io.reactivex.functions.Function

object ErrorResultWrapper : Function<Throwable, PaymentState> {
    override fun apply(error: Throwable): PaymentState = PaymentState.ErrorState(error)
}
