/*
 * An Rx mapper that wraps a fee list into a single BankFeesAction. The list is passed on
 * unchanged, even when it is empty.
 */
package app.customerinfo

import app.customerinfo.state.CustomerInfoAction
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.BankFee

/**
 * Hands the fees the server computed for the card to the state as one action.
 */
class FeeMapper : Function<List<BankFee>, CustomerInfoAction> {
    companion object {
        /**
         * One shared instance is enough because the mapper keeps no state.
         */
        val instance = FeeMapper()
    }

    override fun apply(bankFees: List<BankFee>) = CustomerInfoAction.BankFeesAction(bankFees)
}
