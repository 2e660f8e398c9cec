/*
 * Turns a failed bank-fee request into a VoucherVerifyError action carrying the same throwable.
 */
package app.pay.voucher.ui

import app.voucher.reducer.VoucherAction
import io.reactivex.functions.Function

object FeeErrorMapper : Function<Throwable, VoucherAction> {
  override fun apply(e: Throwable): VoucherAction {
    return VoucherAction.VoucherVerifyError(e)
  }
}
