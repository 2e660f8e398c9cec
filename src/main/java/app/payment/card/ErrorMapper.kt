/*
 * Wraps any upstream error unchanged into an ErrorOccurred action, so a failing stream still ends
 * in a reducer action.
 */
package app.payment.card

import app.payment.checkout2.PaymentAction
import io.reactivex.functions.Function

internal object ErrorMapper : Function<Throwable, PaymentAction.ErrorOccurred> {
    override fun apply(throwable: Throwable): PaymentAction.ErrorOccurred {
        return PaymentAction.ErrorOccurred(throwable)
    }
}
