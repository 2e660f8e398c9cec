/*
 * Models the voucher screen as one of two snapshots: a list view and a detail view of a single
 * voucher. Both share bank, payment details, vouchers, banner bitmaps and the latest verification
 * response through abstract properties. The detail view adds the voucher being shown and converts
 * back to a list with toListState. initialState is the empty list the reducer starts from.
 */
package app.voucher.reducer

import android.graphics.Bitmap
import app.FullPaymentDetails
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.VerifyVoucherResponse
import vn.wellaren.paymentsdk.data.model.VoucherInfo

sealed class VoucherState {
   data class ListState(override val installmentBank: Bank? = null,
                        override val finish: FullPaymentDetails? = null,
                        override val vouchers: List<VoucherInfo>? = emptyList(),
                        override val banners: MutableMap<String, Bitmap?> = mutableMapOf(),
                        override val selectedVoucherVerified: VerifyVoucherResponse? = null,
                        val selectedVoucher: String? = null) : VoucherState()

   abstract val installmentBank: Bank?
   abstract val finish: FullPaymentDetails?
   abstract val vouchers: List<VoucherInfo>?
   abstract val banners: MutableMap<String, Bitmap?>
   abstract val selectedVoucherVerified: VerifyVoucherResponse?

   data class DetailState(override val installmentBank: Bank? = null,
                          override val finish: FullPaymentDetails? = null,
                          override val vouchers: List<VoucherInfo>? = emptyList(),
                          override val banners: MutableMap<String, Bitmap?> = mutableMapOf(),
                          override val selectedVoucherVerified: VerifyVoucherResponse? = null,
                          val selectedVoucher: String? = null, val detailVoucher: VoucherInfo? = null) : VoucherState() {
      /**
       * Each argument left null falls back to this state's value. However, banners defaults to a
       * new empty map, so a plain toListState() keeps bank, payment details, vouchers and
       * verification while emptying the banners. Pass banners = null to keep the current map.
       */
      fun toListState(bank: Bank? = null, finish: FullPaymentDetails? = null,
                      vouchers: List<VoucherInfo>? = null,
                      banners: MutableMap<String, Bitmap?>? = mutableMapOf(),
                      selectedVoucherVerified: VerifyVoucherResponse? = null) =
         ListState(bank ?: installmentBank, finish ?: this.finish, vouchers ?: this.vouchers, banners ?: this.banners,
            selectedVoucherVerified ?: this.selectedVoucherVerified)
   }


   companion object {
      val initialState = ListState()
   }

}
