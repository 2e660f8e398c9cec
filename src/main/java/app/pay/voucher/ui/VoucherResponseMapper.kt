package app.pay.voucher.ui

import app.voucher.reducer.VoucherAction
import io.reactivex.functions.Function
import kotlin.comparisons.compareValues
import vn.wellaren.paymentsdk.data.model.ListVoucherWrapper
import vn.wellaren.paymentsdk.data.model.VoucherInfo
import vn.wellaren.paymentsdk.data.model.VouchersResponse

/**
 * Maps a vouchers response onto VoucherAction.Vouchers, or onto VoucherAction.Dismiss
 * when the response holds no vouchers.
 *
 * @param receivedVoucher wrapper holding the vouchers already received
 */
internal class VoucherResponseMapper<T, R> constructor(
    private val receivedVoucher: ListVoucherWrapper) : Function<VouchersResponse, VoucherAction> {

    override fun apply(response: VouchersResponse): VoucherAction {
        val originalVouchers = response.vouchers

        // Only a null list dismisses; an empty list still yields Vouchers with no items.
        return if (originalVouchers == null) {
            VoucherAction.Dismiss
        } else {
            // re-order voucher: disabled vouchers go last
            val sortedVouchers = originalVouchers
                .sortedWith(VoucherOrderComparator())

            VoucherAction.Vouchers(
                apiVouchers = sortedVouchers,
                inputVouchers = receivedVoucher.vouchers
            )
        }
    }

    /**
     * false sorts before true, so vouchers whose isEnable is exactly false go last; a null
     * isEnable sorts with the enabled ones.
     */
    class VoucherOrderComparator<T> : Comparator<T> {
        override fun compare(first: T, second: T): Int {
            return compareValues(
                (first as VoucherInfo).isEnable == false,
                (second as VoucherInfo).isEnable == false
            )
        }
    }

}
