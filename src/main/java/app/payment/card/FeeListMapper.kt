package app.payment.card

import app.payment.checkout2.PaymentAction
import io.reactivex.functions.Function

/**
 * Wraps loaded fee vouchers into a reducer action, unchanged.
 */
internal object FeeListMapper : Function<List<WellarenVoucher>, PaymentAction.BankFeesLoaded> {
    override fun apply(fees: List<WellarenVoucher>): PaymentAction.BankFeesLoaded {
        return PaymentAction.BankFeesLoaded(fees)
    }
}
