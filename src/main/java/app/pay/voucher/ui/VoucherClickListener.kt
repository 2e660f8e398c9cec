package app.pay.voucher.ui

import android.view.View
import vn.wellaren.paymentsdk.data.model.VoucherInfo

/**
 * Voucher Item click listener
 *
 * @param viewHolder voucher view holder appear on Recycler view
 * @param isEnable whether this voucher can be selected or deselected
 * @param voucherInfo voucher data
 */
internal class VoucherClickListener constructor(
    private val viewHolder: VoucherAdapter.VoucherViewHolder,
    private val isEnable: Boolean,
    private val voucherInfo: VoucherInfo
) : View.OnClickListener {

    /**
     * The enabled flag is taken at bind time, so a later change to the voucher does not apply
     * until it is bound again.
     */
    override fun onClick(v: View) {
        // if it is disabled, cannot used for this order, so no need trigger click function
        if (!isEnable) return

        // Tapping the voucher that is already applied deselects it; tapping any other one selects
        // it.
        if (viewHolder.adapter.selectedVoucher == voucherInfo.code) {
            viewHolder.adapter.onDeselectVoucher.invoke(voucherInfo)
        } else {
            viewHolder.adapter.onSelectVoucher.invoke(voucherInfo)
        }
    }

}
