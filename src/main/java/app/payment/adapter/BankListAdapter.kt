/*
 * Shows banks with optional logos in a RecyclerView grid, padding the count to a multiple of
 * spanCount with blank cells. The bank list is given at construction. getBankItem is the
 * bounds-checked lookup shared by binding and clicks, so padding positions resolve to null in
 * both. A bound cell shows the logo or a placeholder and a promotion badge, and it is tagged with
 * the bank code. The selection pair highlights one position. updateItem changes the list in place
 * only when that list can be cast to a mutable one.
 */
package app.payment.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.visible
import vn.wellaren.core.widget.WellarenImageView
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.Bank

class BankListAdapter(
    val spanCount: Int,
    reverseItemBackground: Boolean = false,
    val bankWithImageList: List<Pair<Bank, Bitmap?>> = ArrayList(),
    val itemClick: ((Pair<Bank, Bitmap?>) -> Unit)? = null
) : RecyclerView.Adapter<BankListAdapter.BankViewHolder>() {

    /**
     * Holds the highlighted position and whether the highlight is on. The default, -1 to false,
     * highlights nothing.
     */
    var selection: Pair<Int, Boolean> = -1 to false

    inner class BankViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        val logoView: WellarenImageView = itemView.findViewById(R.id.iv_bank)
        val promotionBadge: AppCompatImageView = itemView.findViewById(R.id.iv_promotion)

        init {
            itemView.setOnClickListener {
                // adapterPosition is -1 when the holder is detached. Because -1 is outside the
                // indices, getBankItem returns null and the click is dropped, as it is for padding
                // cells.
                with(getBankItem(adapterPosition)) {
                    if (this != null && adapterPosition in bankWithImageList.indices) {
                        // itemClick is nullable. With no handler, taps do nothing.
                        itemClick?.invoke(this)
                    }
                }
            }
        }
    }

    /**
     * spanCount must not be zero. Example: 5 banks with spanCount 4 gives 5 % 4 = 1, so the count
     * is 5 + 3 = 8, which adds three blank cells.
     */
    override fun getItemCount(): Int = if (bankWithImageList.size % spanCount == 0) {
        bankWithImageList.size
    } else {
        bankWithImageList.size + (spanCount - (bankWithImageList.size % spanCount))
    }

    override fun onBindViewHolder(holder: BankViewHolder, position: Int) {
        with(getBankItem(position)) {
            if (this != null) {
                val bank = bankWithImageList[position]
                val logo = bankWithImageList[position].second

                if (logo != null) {
                    holder.logoView.setImageBitmap(logo)
                } else {
                    holder.logoView.setImageResource(R.drawable.ic_placeholder_wrapped)
                }

               // The badge is set both ways because holders are reused across positions.
               if (bank.first.isPromotion) {
                   holder.promotionBadge.visible()
                }  else {
                   holder.promotionBadge.gone()
                }

                // Exposes the bank code to accessibility services as the description and to any
                // code that reads the cell's tag.
                holder.logoView.contentDescription = bank.first.bankCode
                holder.itemView.tag = bank.first.bankCode

                // Set on every bind, so recycled views drop a stale highlight. Only the selected
                // position with the flag on gets the selected drawable.
                holder.itemView
                    .setBackgroundResource(
                        if (position == selection.first && selection.second) {
                            R.drawable.bg_bank_selected
                        } else {
                            R.drawable.bg_bank
                        }
                    )

            } else {
                // A padding cell clears its logo and uses a plain color instead of the item
                // drawable.
                holder.logoView.setImageBitmap(null)
                holder.itemView
                    .setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.py_colorWhite))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankViewHolder {
        return BankViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_bank, parent, false)
        )
    }

    fun updateItem(position: Int, item: Pair<Bank, Bitmap?>) {
        // If the list cannot be cast to MutableList, the method returns without changing anything
        // or notifying.
        val banks = bankWithImageList as? MutableList<Pair<Bank, Bitmap?>> ?: return
        if (position !in banks.indices) return
        banks[position] = item
        notifyItemChanged(position)
    }

    /**
     * Returns null for negative positions and for padding positions at or past the list size.
     */
    fun getBankItem(position: Int): Pair<Bank, Bitmap?>? {
        return if (bankWithImageList.isNotEmpty() && position in bankWithImageList.indices) {
            bankWithImageList[position]
        } else {
            null
        }
    }
}
