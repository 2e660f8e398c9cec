/*
 * Shows vouchers in a RecyclerView, each as a ticket-shaped card whose look depends on whether the
 * voucher is enabled and whether its code equals selectedVoucher. The caller fills the mutable
 * vouchers list. onCreateViewHolder inflates each card, and onBindViewHolder hands the position to
 * VoucherViewHolder.onBind, which sets text, backgrounds and alpha. A tap on the whole card goes
 * to onClickVoucher, while a tap on the apply label goes through VoucherClickListener, which
 * chooses select or deselect. selectedVoucher is a val fixed at construction, so showing a
 * different selection needs a new adapter.
 */
package app.pay.voucher.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.orZero
import vn.wellaren.core.ext.visible
import vn.wellaren.core.util.CurrencyUtils
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.VoucherInfo

/**
 * Adapter for show list vouchers
 *
 * @param selectedVoucher code of the voucher currently applied, if any
 * @param onClickVoucher When click voucher
 * @param onSelectVoucher When select voucher
 * @param onDeselectVoucher When deselect voucher
 */
internal class VoucherAdapter constructor(
    val selectedVoucher: String?,
    val onClickVoucher: (voucher: VoucherInfo) -> Unit,
    val onSelectVoucher: (voucherInfo: VoucherInfo) -> Unit,
    val onDeselectVoucher: (voucherInfo: VoucherInfo) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // list of vouchers
    var vouchers: MutableList<VoucherInfo> = ArrayList()

    // view holder used to make your item views, and set item card interaction
    inner class VoucherViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Views are looked up once per holder and reused across binds, so any property onBind sets
        // in one branch must also be set in the other, or an old look leaks into a recycled card.
        private val voucherContainer: ConstraintLayout = itemView.findViewById(R.id.voucher_container)
        private val iconContainer: ConstraintLayout = itemView.findViewById(R.id.voucher_icon_container)
        private val disableReasonLayout: RelativeLayout = itemView.findViewById(R.id.layout_disable_voucher_reason)
        private val amountView: WellarenTextView = itemView.findViewById(R.id.tv_voucher_amount)
        private val contentView: WellarenTextView = itemView.findViewById(R.id.tv_voucher_content)
        private val applyView: WellarenTextView = itemView.findViewById(R.id.tv_voucher_apply)
        private val disableReasonView: WellarenTextView = itemView.findViewById(R.id.tv_voucher_disable_reason)
        private val ticketTop: View = itemView.findViewById(R.id.view_voucher_ticket_top)
        private val ticketBottom: View = itemView.findViewById(R.id.view_voucher_ticket_bottom)

        // the adapter owning this holder
        val adapter: VoucherAdapter
            get() = this@VoucherAdapter

        init {
            // adapterPosition is read at tap time, not at bind time, so the voucher passed on
            // matches the row's current place in the list.
            itemView.setOnClickListener {
                onClickVoucher.invoke(vouchers[adapterPosition])
            }
        }

        fun onBind(position: Int) {
            // item view set-up
            val voucher = vouchers[position]
            // A null isEnable counts as not enabled.
            val isEnable = voucher.isEnable == true
            val disableReason = voucher.errorMessage
            // The reason row appears only when the voucher is not enabled and has a non-empty
            // message. For example, isEnable false with a null errorMessage gives a dimmed card
            // with no reason row and the plain bottom half-circle.
            val disabled = !isEnable && !disableReason.isNullOrEmpty()

            itemView.run {
                // orZero shows a null amount as zero, with the discount label placed in front.
                val amountValue = "${resources.getString(R.string.text_promotion_discount)} ${CurrencyUtils.format(resources, voucher.amount.orZero())}"
                amountView.text = amountValue
                contentView.text = voucher.fullName

                if (isEnable) {
                    // The selected card is matched by code, not by position. Its apply label then
                    // reads as the unselect action, and stroked backgrounds mark it.
                    if (selectedVoucher == voucher.code) {
                        applyView.text = resources.getString(R.string.text_action_unselected)
                        voucherContainer.setBackgroundResource(R.drawable.py_bg_container_stroke)
                        ticketTop.setBackgroundResource(R.drawable.py_top_half_circle_stroke)
                        ticketBottom.setBackgroundResource(R.drawable.py_bottom_half_circle_storke)
                    } else {
                        applyView.text = resources.getString(R.string.text_action_apply)
                        voucherContainer.setBackgroundResource(R.drawable.py_bg_container)
                        ticketTop.setBackgroundResource(R.drawable.py_top_half_circle)
                        ticketBottom.setBackgroundResource(R.drawable.py_bottom_half_circle)
                    }
                    // Enabled cards never show the reason row and are drawn fully opaque, which
                    // undoes any dimming left from an earlier bind of this holder.
                    disableReasonLayout.gone()
                    iconContainer.alpha = 1f
                    amountView.alpha = 1f
                    contentView.alpha = 1f
                    applyView.alpha = 1f
                } else {
                    // Disabled cards always get the plain, unselected look, even when their code
                    // matches selectedVoucher.
                    applyView.text = resources.getString(R.string.text_action_apply)
                    voucherContainer.setBackgroundResource(R.drawable.py_bg_container)
                    ticketTop.setBackgroundResource(R.drawable.py_top_half_circle)

                    if (disabled) {
                        ticketBottom.setBackgroundResource(R.drawable.py_bottom_half_circle_disable)
                        disableReasonLayout.visible()
                        disableReasonView.text = disableReason
                    } else {
                        ticketBottom.setBackgroundResource(R.drawable.py_bottom_half_circle)
                        disableReasonLayout.gone()
                    }

                    // Half alpha dims every disabled card, whether or not a reason is shown.
                    iconContainer.alpha = 0.5f
                    amountView.alpha = 0.5f
                    contentView.alpha = 0.5f
                    applyView.alpha = 0.5f
                }

                // Each bind sets a new listener that holds this bind's voucher and enabled flag.
                // VoucherClickListener ignores taps when isEnable is false; otherwise it chooses
                // deselect when the code equals selectedVoucher and select when it does not.
                applyView.setOnClickListener(VoucherClickListener(this@VoucherViewHolder, isEnable, voucher))
            }
        }
    }

    // return number of item to draw on RecyclerView
    override fun getItemCount(): Int = vouchers.size

    // use to set data onto item views
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VoucherViewHolder).onBind(position)
    }

    // OnCreateViewHolder return a ViewHolder object which will hold our view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself; passing parent
        // still lets the layout params be resolved.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_payment_voucher, parent, false)
        return VoucherViewHolder(view)
    }

}
