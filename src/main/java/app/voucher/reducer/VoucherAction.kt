/*
 * Defines the inputs to the voucher screen's reducer: loading and persisting payment data, moving
 * between the voucher list and one voucher's detail, attaching banner images, and reporting
 * verification results, fee updates and lifecycle events. Data classes carry payloads that the
 * reducer may copy into state. Reset, Idle, Dismiss and Done are singletons with no data. Actions
 * the reducer has no branch for leave the state as it was.
 */
package app.voucher.reducer

import android.graphics.Bitmap
import app.FullPaymentDetails
import app.base2.Condition
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.VerifyVoucherResponse
import vn.wellaren.paymentsdk.data.model.VoucherInfo

/**
 * Actions fed to VoucherReducer; several also implement Condition, and only Vouchers reports
 * satisfied as true.
 */
sealed class VoucherAction {
   data class Persist(val finish: FullPaymentDetails, val installmentBank: Bank?, val selectedVoucher: String) : VoucherAction()
   data class Vouchers(val apiVouchers: List<VoucherInfo>, val inputVouchers: List<VoucherInfo>) : VoucherAction(),
      Condition {
      override fun isSatisfied(): Boolean =
         true
   }

   data class NavigateToDetail(val voucher: VoucherInfo) : VoucherAction()
   /**
    * The reducer applies this only in the detail state and keys the bitmap by the voucher's code.
    * A null bitmap is stored as well.
    */
   data class LoadBanner(val voucherInfo: VoucherInfo, val bitmap: Bitmap?) : VoucherAction()
   /**
    * Reports satisfied as false, like every other Condition here except Vouchers.
    */
   data class VoucherVerifyError(val throwable: Throwable) : VoucherAction(),Condition {
      override fun isSatisfied(): Boolean =
         false
   }

   object Reset : VoucherAction()
   data class VoucherVerified(val response: VerifyVoucherResponse) : VoucherAction()


   data class FeeUpdated(val bankFee: BankFee) : VoucherAction(), Condition{
      override fun isSatisfied(): Boolean =
         false
   }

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
