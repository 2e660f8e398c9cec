/*
 * Converts any throwable into an ErrorState, letting a failure be emitted as a state value.
 */
package app.payment.bank

import app.payment.state.PaymentState
import io.reactivex.functions.Function

internal object ErrorResultMapper : Function<Throwable, PaymentState.ErrorState> {

    override fun apply(error: Throwable): PaymentState.ErrorState {
        return PaymentState.ErrorState(error)
    }
}
