package app.payment.card

import app.payment.checkout2.PaymentAction
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.BankFee

/**
 * Wraps loaded bank fees into a reducer action, unchanged.
 */
internal object FeeListMapper : Function<List<BankFee>, PaymentAction.BankFeesLoaded> {
    override fun apply(fees: List<BankFee>): PaymentAction.BankFeesLoaded {
        return PaymentAction.BankFeesLoaded(fees)
    }
}
