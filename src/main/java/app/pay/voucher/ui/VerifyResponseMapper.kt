/*
 * Decides whether a voucher-verify response counts as verified and, when it does, pushes it onto
 * the interactor's updateFeeSubject so the presenter's fee stream reloads the fee before
 * VoucherVerified is returned. A null or empty verifyVoucherInfo list is always
 * ApplyPromotionFailureException; payment method 5 also checks the discounted amount against the
 * bank's limits.
 */
package app.pay.voucher.ui

import app.voucher.reducer.VoucherAction
import io.reactivex.functions.Function
import vn.wellaren.core.ext.orZero
import vn.wellaren.paymentsdk.data.exception.ApplyPromotionFailureException
import vn.wellaren.paymentsdk.data.exception.InvalidPromotionAmountException
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.VerifyVoucherRequest
import vn.wellaren.paymentsdk.data.model.VerifyVoucherResponse

class VerifyResponseMapper(
  val interactor: VoucherInteractor,
  val request: VerifyVoucherRequest,
  val bank: Bank?
) : Function<VerifyVoucherResponse, VoucherAction> {
  override fun apply(response: VerifyVoucherResponse): VoucherAction {
    val verifyVoucherInfo = response.verifyVoucherInfo
    return if (verifyVoucherInfo.isNullOrEmpty()) {
      VoucherAction.VoucherVerifyError(ApplyPromotionFailureException)
    } else if (request.paymentMethod != 5) {
      interactor.updateFeeSubject.onNext(response)
      VoucherAction.VoucherVerified(response)
    } else {
      // for payment method 5 the discounted amount must stay within the bank's limits
      val range = bank?.minAmount.orZero()..bank?.maxAmount.orZero()
      // Example: orderCash 1,000,000 minus a first voucher amount of 200,000 gives 800,000, which
      // passes for a 500,000..5,000,000 range; both ends are inclusive.
      if (range.contains(request.orderCash.orZero() - verifyVoucherInfo.first().amount.orZero())) {
        interactor.updateFeeSubject.onNext(response)
        VoucherAction.VoucherVerified(response)
      } else {
        VoucherAction.VoucherVerifyError(InvalidPromotionAmountException(bank?.minAmount.orZero()))
      }
    }
  }
}
