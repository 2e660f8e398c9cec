/*
 * Wraps a bank fee list unchanged in a BankFeeList state. An empty list still yields that state.
 */
package app.payment.bank

import app.payment.state.PaymentState
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.BankFee

object FeeListMapper : Function<List<BankFee>, PaymentState> {
    override fun apply(fees: List<BankFee>): PaymentState = PaymentState.BankFeeList(fees)
}
