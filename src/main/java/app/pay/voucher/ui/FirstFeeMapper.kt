/*
 * Wraps the first bank fee of the list in FeeUpdated; an empty list makes first() throw.
 */
package app.pay.voucher.ui

import app.voucher.reducer.VoucherAction
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.BankFee

object FirstFeeMapper : Function<List<BankFee>, VoucherAction> {
  override fun apply(fees: List<BankFee>): VoucherAction {
    return VoucherAction.FeeUpdated(fees.first())
  }
}
