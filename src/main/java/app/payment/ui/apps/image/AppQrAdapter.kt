/*
 * Lays out supported apps and their QR bitmaps as a grid of spanCount columns, padding the last
 * row with blank cells. Each real cell shows the app name and its bitmap, or a placeholder
 * drawable when the bitmap is null. Each cell's background is chosen by position, so only the
 * grid's outer corners use rounded drawables, with a separate reversed set when reverseBackground
 * is true. spanCount, items and reverseBackground are public vars read on every count and bind.
 * Changing them does not redraw the grid by itself.
 */
package app.payment.ui.apps.image

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.SupportedApp

class AppQrAdapter(
    var spanCount: Int,
    var items: List<Pair<SupportedApp, Bitmap?>>,
    var reverseBackground: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val disposables = CompositeDisposable()

    // pads the count up to a full row so the grid stays rectangular
    override fun getItemCount(): Int {
        // With 5 items and spanCount 3, m is 2, so the count is 5 + 3 - 2 = 6, which adds one
        // blank cell. With 6 items m is 0 and nothing is added. spanCount must not be 0, or the
        // modulo throws.
        val m = items.size % spanCount
        return if (m == 0) items.size else
            items.size + spanCount - m
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates AppQrViewHolder, so this cast holds for every
        // holder.
        holder as AppQrViewHolder
        // Padding positions past the last real item are cleared of name and image, so a recycled
        // cell keeps nothing from its earlier item.
        if (position > items.size - 1) {
            holder.nameView.text = ""
            holder.logoView.setImageBitmap(null)
        } else {
            val pair = items[position]
            val app = pair.first
            val bitmap = pair.second
            holder.nameView.text = app.appName
            if (bitmap != null) {
                holder.logoView.setImageBitmap(bitmap)
            } else {
                holder.logoView.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.ic_placeholder_wrapped
                    )
                )
            }
        }
        val itemView = holder.itemView
        with(holder) {
            itemView.setBackgroundResource(
                when {
                    // itemCount here is the padded count. A single row rounds the left side of
                    // cell 0 and the right side of cell spanCount - 1. With 4 columns and 2 items,
                    // the count is padded to 4, so the blank cell at 3 gets the right-rounded
                    // drawable.
                    itemCount <= spanCount ->
                        when {
                            reverseBackground ->
                                when (position) {
                                    // Branches are tried in order, so when spanCount is 1 the lone
                                    // cell at 0 takes the left-rounded drawable, not the right
                                    // one.
                                    0 -> R.drawable.py_background_reverse_radius_all_left
                                    spanCount - 1 -> R.drawable.py_background_reverse_radius_all_right
                                    else -> R.drawable.bg_bank_reverse
                                }
                            else ->
                                when (position) {
                                    0 -> R.drawable.py_background_radius_all_left
                                    spanCount - 1 -> R.drawable.py_background_radius_all_right
                                    else -> R.drawable.bg_bank
                                }
                        }
                    else ->
                        when {
                            reverseBackground ->
                                when (position) {
                                    // With several rows, each grid corner gets one rounded corner.
                                    // For spanCount 3 and itemCount 6, that is top-left at 0,
                                    // top-right at 2, bottom-left at 3 and bottom-right at 5.
                                    // Because of padding, the bottom-right cell may be blank.
                                    0 -> R.drawable.py_background_reverse_radius_top_left
                                    spanCount - 1 -> R.drawable.py_background_reverse_radius_top_right
                                    itemCount - spanCount -> R.drawable.py_background_reverse_radius_bottom_left
                                    itemCount - 1 -> R.drawable.py_background_reverse_radius_bottom_right
                                    else -> R.drawable.bg_bank_reverse
                                }
                            else ->
                                when (position) {
                                    0 -> R.drawable.py_background_radius_top_left
                                    spanCount - 1 -> R.drawable.py_background_radius_top_right
                                    itemCount - spanCount -> R.drawable.py_background_radius_bottom_left
                                    itemCount - 1 -> R.drawable.py_background_radius_bottom_right
                                    else -> R.drawable.bg_bank
                                }
                        }
                })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AppQrViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_app_qr, parent, false))

    inner class AppQrViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logoView: AppCompatImageView = itemView.findViewById(R.id.iv_app_logo)
        val nameView: WellarenTextView = itemView.findViewById(R.id.tv_app_name)
    }
}
