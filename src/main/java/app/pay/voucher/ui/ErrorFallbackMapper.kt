/*
 * Turns any error in the voucher stream into VoucherAction.Dismiss and ignores the throwable
 * itself.
 */
package app.pay.voucher.ui

import app.voucher.reducer.VoucherAction
import io.reactivex.functions.Function

internal object ErrorFallbackMapper : Function<Throwable, VoucherAction> {

    override fun apply(throwable: Throwable) = VoucherAction.Dismiss

}
