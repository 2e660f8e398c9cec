/*
 * Shows supported apps and their optional logos in a RecyclerView grid. The item count is padded
 * up to a whole multiple of spanCount, so the last row is filled with blank cells. Callers fill
 * apps and set selection, then notify the adapter, or they call updateItem, which notifies the
 * changed cell itself. Binding reads apps by position: positions past the list get a blank cell.
 * Tapping a cell passes its bound app to itemClick.
 */
package app.payment.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import vn.wellaren.core.widget.WellarenImageView
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.SupportedApp

class AppListAdapter(
    val spanCount: Int,
    reverseItemBackground: Boolean = false,
    val itemClick: (SupportedApp) -> Unit = NoOpAppClickListener
) : RecyclerView.Adapter<AppListAdapter.AppViewHolder>() {

    /**
     * Each entry pairs an app with its logo. A null logo is drawn as the placeholder image. Code
     * that changes this list directly must notify the adapter itself.
     */
    val apps: MutableList<Pair<SupportedApp, Bitmap?>> = ArrayList()
    /**
     * The first value is the highlighted position and the second says whether the highlight is on.
     * The default, -1 to false, highlights nothing.
     */
    var selection: Pair<Int, Boolean> = -1 to false

    inner class AppViewHolder(itemView: View, itemClick: (SupportedApp) -> Unit) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set only when a real item is bound. A blank cell that reuses this holder keeps the app
         * from its earlier binding.
         */
        var selectedApp: SupportedApp? = null
        var logoView: WellarenImageView = itemView.findViewById(R.id.iv_app_logo)
        var nameView: WellarenTextView = itemView.findViewById(R.id.tv_app_name)
        init {
            itemView.setOnClickListener {
                // Checking the position against apps.size stops blank padding cells from firing a
                // click with that leftover app.
                if (selectedApp != null && adapterPosition < apps.size) {
                    itemClick(selectedApp!!)
                }
            }
        }
    }

    /**
     * Out-of-range positions are ignored, so this only replaces an entry and never appends one.
     * Only that one cell is redrawn.
     */
    fun updateItem(position: Int, item: Pair<SupportedApp, Bitmap?>) {
        if (position !in apps.indices) return
        apps[position] = item
        notifyItemChanged(position)
    }

    /**
     * spanCount must not be zero, or the remainder throws ArithmeticException. Example: 7 apps
     * with spanCount 3 gives 7 % 3 = 1, so the count is 7 + (3 - 1) = 9, which adds two blank
     * cells.
     */
    override fun getItemCount(): Int = if (apps.size % spanCount == 0) {
        apps.size
    } else {
        apps.size + (spanCount - (apps.size % spanCount))
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {

        // Any position at or beyond apps.size is a padding cell and yields null.
        val app: Pair<SupportedApp, Bitmap?>? = if (apps.isNotEmpty() && position >= 0 && position < apps.size) {
            apps[position]
        } else {
            null
        }
        if (app != null) {
            holder.selectedApp = apps[position].first
            holder.nameView.text = holder.selectedApp?.appName

            val logo = apps[position].second
            if (logo != null) {
                holder.logoView.setImageBitmap(logo)
            } else {
                holder.logoView.setImageResource(R.drawable.ic_placeholder_wrapped)
            }

            // The background is set on every bind, so a recycled view loses an earlier highlight.
            // Only the selected position with the flag on gets the selected drawable.
            holder.itemView.setBackgroundResource(
                if (position == selection.first && selection.second) {
                    R.drawable.bg_bank_selected
                } else {
                    R.drawable.bg_bank
                }
            )
        } else {
            // Blank cells clear the name and logo so a recycled holder shows nothing left over. A
            // plain color replaces the item drawable.
            holder.nameView.text = ""
            holder.logoView.setImageBitmap(null)
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.py_colorWhite))
        }



    }

    /**
     * Each holder captures the adapter's itemClick when it is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder = AppViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_app, parent, false),
        itemClick
    )

    /**
     * Default handler that lets the adapter be built without a click callback.
     */
    object NoOpAppClickListener : (SupportedApp) -> Unit {
        override fun invoke(app: SupportedApp) {
            // don't have to do anything. don't have to do anything. just don't
        }
    }
}
