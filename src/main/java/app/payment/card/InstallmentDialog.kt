/*
 * Builds the sheet in two steps: onCreateView inflates the layout, then onViewCreated fills the
 * optional subtitle, attaches a PeriodAdapter over the periods and wires the close icon. The inner
 * adapter uses the dialog's callback and dismiss directly, so a tapped row reports its own period
 * and closes the sheet.
 */
package app.payment.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.paymentsdk.R

/**
 * Bottom sheet listing installment periods; tapping a row passes that period string to the
 * callback, then closes the sheet. The cash amount is taken but never stored. The defaults give
 * the no-argument constructor that the system rebuilds a turned screen's sheet with.
 */
class InstallmentDialog(
    cashAmount: Double = 0.0,
    private val periods: List<String> = emptyList(),
    private val extraMessage: String? = null,
    private val callback: ((String) -> Unit)? = null
) : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_installment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no extra message the subtitle keeps whatever visibility the layout gives it; each
        // lookup is nullable, so a missing view is skipped without error.
        if (extraMessage != null) {
            view.findViewById<WellarenTextView?>(R.id.textView_subtitle)?.visibility = View.VISIBLE
            view.findViewById<WellarenTextView?>(R.id.textView_subtitle)?.text = extraMessage
        }
        // An empty periods list, which is what the default constructor supplies, shows no rows.
        view.findViewById<RecyclerView?>(R.id.recyclerView_data)?.adapter = PeriodAdapter(periods)
        view.findViewById<AppCompatImageView?>(R.id.imageView_close)?.setOnClickListener { this.dismiss() }
    }

    inner class PeriodAdapter(private val items: List<String>) : RecyclerView.Adapter<PeriodAdapter.PeriodViewHolder>() {
        inner class PeriodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val periodText: WellarenTextView = itemView.findViewById(R.id.textView_periods)
            private val totalAmountText: WellarenTextView = itemView.findViewById(R.id.textView_total)

            init {
                itemView.setOnClickListener {
                    // The callback runs before the sheet closes, so its work sees the choice
                    // first; with no callback the tap only dismisses.
                    callback?.invoke(items[adapterPosition])
                    dismiss()
                }
            }
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeriodViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_select_period, parent, false)
            return PeriodViewHolder(view)
        }

        override fun onBindViewHolder(holder: PeriodViewHolder, position: Int) {
            val period = items[position]
            // For a period of 6, the row reads 6, then one space, then the months string resource.
            holder.periodText.text = "$period ${getString(R.string.text_installment_months)}"

        }
    }
}
