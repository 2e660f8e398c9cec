/*
 * Turns a failed voucher-verify request into a VoucherVerifyError action that carries the
 * throwable.
 */
package app.pay.voucher.ui

import app.voucher.reducer.VoucherAction
import io.reactivex.functions.Function

object VerifyErrorMapper : Function<Throwable, VoucherAction> {
  override fun apply(e: Throwable): VoucherAction {
    return VoucherAction.VoucherVerifyError(e)
  }
}
