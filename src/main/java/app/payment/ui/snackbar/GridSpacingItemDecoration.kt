/*
 * Sets item offsets for a grid RecyclerView so that columns get equal gaps. Each item's column
 * comes from its adapter position modulo spanCount. reverse swaps the left and right offsets, and
 * includeEdge decides whether the outer edges and the first row also get spacing.
 */
package app.payment.ui.snackbar

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val reverse: Boolean,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view) // item position
        val column = position % spanCount // item column

        if (includeEdge) {
            if (reverse) {
                // With spanCount 3 and spacing 12, columns get left/right 12/4, 8/8 and 4/12, so
                // every inner gap totals 12.
                outRect.right = spacing - column * spacing / spanCount
                outRect.left = (column + 1) * spacing / spanCount
            } else {
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount
            }

            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            if (reverse) {
                // Without edges, spanCount 3 and spacing 12 give left/right 0/8, 4/4 and 8/0, so
                // the outer sides stay flush.
                outRect.right = column * spacing / spanCount
                outRect.left = spacing - (column + 1) * spacing / spanCount
            } else {
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
            }

            if (position >= spanCount) outRect.top = spacing
        }
    }
}
