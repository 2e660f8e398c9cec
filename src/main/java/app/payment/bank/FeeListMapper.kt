package app.payment.bank

import app.payment.state.PaymentState
import io.reactivex.functions.Function

/**
 * Wraps the fee list unchanged in a BankFeeList state.
 */
object FeeListMapper : Function<List<Any>, PaymentState> {
    override fun apply(fees: List<Any>): PaymentState = PaymentState.BankFeeList(fees)
}
