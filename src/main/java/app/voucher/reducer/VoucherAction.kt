package app.voucher.reducer

import android.graphics.Bitmap
import app.FullPaymentDetails
import app.base2.Condition
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.VerifyVoucherResponse
import vn.wellaren.paymentsdk.data.model.VoucherInfo

/**
 * Actions fed to VoucherReducer; several also implement Condition, and only VouchersAction reports
 * satisfied as true.
 */
sealed class VoucherAction {
   data class PersistAction(val finish: FullPaymentDetails, val installmentBank: Bank?, val selectedVoucher: String) : VoucherAction()
   /**
    * The reducer stores only apiVouchers from this action, and only while the state is a
    * ListState.
    */
   data class VouchersAction(val apiVouchers: List<VoucherInfo>, val inputVouchers: List<VoucherInfo>) : VoucherAction(),
      Condition {
      override fun isSatisfied(): Boolean =
         true
   }

   data class NavigateToDetailScreen(val voucher: VoucherInfo) : VoucherAction()
   data class LoadBanner(val voucherInfo: VoucherInfo, val bitmap: Bitmap?) : VoucherAction()
   /**
    * Reports satisfied as false, like every other Condition here except VouchersAction.
    */
   data class VoucherVerifyErrorAction(val throwable: Throwable) : VoucherAction(),Condition {
      override fun isSatisfied(): Boolean =
         false
   }

   object Reset : VoucherAction()
   data class VoucherVerifiedAction(val response: VerifyVoucherResponse) : VoucherAction()


   data class FeeUpdatedAction(val bankFee: BankFee) : VoucherAction(), Condition{
      override fun isSatisfied(): Boolean =
         false
   }

   /**
    * Has no branch in VoucherReducer, so reducing it returns the current state unchanged.
    */
   object Idle : VoucherAction(),Condition{
      override fun isSatisfied(): Boolean =
         false
   }

   object Dismiss : VoucherAction()
   object Done: VoucherAction(),Condition {
      override fun isSatisfied(): Boolean =
         false
   }

}
