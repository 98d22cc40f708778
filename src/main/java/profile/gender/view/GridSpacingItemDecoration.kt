package profile.gender.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

class GridSpacingItemDecoration(
    private val spacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val manager = parent.layoutManager as GridLayoutManager?
        val spanSizeLookup = manager!!.spanSizeLookup
        val spanCount = manager.spanCount

        // width of each item once the spacing is taken out, and the space left over at an item's side
        val width: Int = (parent.width - spacing * (spanCount - 1)) / spanCount
        val sideSpacing = parent.width / spanCount - width
        val pos = parent.getChildAdapterPosition(view)
        if (spanSizeLookup.getSpanSize(pos) == spanCount) { // full-width item
            outRect.top = 0
        } else {
            outRect.top = verticalSpacing
        }
        if (pos % spanCount == 0) { // first column
            outRect.left = 0
            outRect.right = sideSpacing
        } else if ((pos + 1) % spanCount == 0) { // last column
            outRect.right = 0
            outRect.left = sideSpacing
        } else if (pos % spanCount == 1) { // column right after the first
            outRect.left = spacing - sideSpacing
            outRect.right = if ((pos + 2) % spanCount == 0) {
                // the next column is the last one
                spacing - sideSpacing
            } else {
                // more columns follow on the right
                spacing - 2 * spacing / spanCount
            }
        } else if ((pos + 2) % spanCount == 0) {
            // column before the last
            outRect.left = (spanCount - 2) * spacing / spanCount
            outRect.right = spacing - sideSpacing
        } else { // middle columns
            outRect.left = pos % spanCount * spacing / spanCount
            outRect.right = spacing - (pos % spanCount + 1) * spacing / spanCount
        }
        val totalSpanRows = ceil(1f * state.itemCount / spanCount.toDouble()).toInt()
        if (includeEdge && pos >= (totalSpanRows - 1) * spanCount) {
            // last row
            outRect.bottom = verticalSpacing
        } else {
            // not last row
            outRect.bottom = 0
        }
        if (spanSizeLookup.getSpanSize(pos) == spanCount) { // full-width item
            outRect.left = 0
            outRect.right = 0
        }
    }
}
