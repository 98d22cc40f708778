/*
 * Adds gaps between the items of a linear list and paints a 1px colored line at the start of each
 * gap. getItemOffsets reserves spacing below or to the right of every item except the last. onDraw
 * runs before the children are drawn and places the lines using the same orientation, which is
 * fixed at construction.
 */
package app.ui.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
        private val orientation: Int,
        private val spacing: Int,
        @ColorInt
        color: Int,
        private val padding: Int
) : RecyclerView.ItemDecoration() {
    /**
     * One drawable is shared by all children, and its bounds are reset before each draw.
     */
    private val divider: ColorDrawable? = ColorDrawable(color)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) {
        // super leaves outRect zeroed, and grids, other managers and unknown positions keep that
        // result.
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        val count = state.itemCount
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // GridLayoutManager extends LinearLayoutManager, so it has to be excluded explicitly.
        if (layoutManager is LinearLayoutManager && layoutManager !is GridLayoutManager) {
            if (orientation == RecyclerView.VERTICAL) {
                // The last position gets no gap, so with 5 items positions 0 to 3 get spacing and
                // position 4 gets none.
                if (position == count - 1) {
                    // Kotlin's indexed set on Rect calls set(left, top, right, bottom), so this
                    // assignment sets only bottom.
                    outRect[0, 0, 0] = 0
                } else {
                    outRect[0, 0, 0] = spacing
                }
            } else {
                if (position == count - 1) {
                    outRect[0, 0, 0] = 0
                } else {
                    // Here the third index is right, so the gap follows each item horizontally.
                    outRect[0, 0, spacing] = 0
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        // Unlike getItemOffsets, drawing does not check the layout manager, so grids get lines
        // without gaps.
        if (orientation == RecyclerView.VERTICAL) {
            drawVertical(canvas, parent)
        } else {
            drawHorizontal(canvas, parent)
        }
    }

    /**
     * Рисует разделитель толщиной 1px под каждым видимым элементом.
     */
    fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        val childCount = parent.childCount
        // Only the start is indented, so a parent paddingLeft of 16 plus padding 8 starts the line
        // at x 24, while the line ends at the parent's right padding.
        val paddingLeft = parent.paddingLeft + padding
        val paddingRight = parent.width - parent.paddingRight
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i) ?: break
            val params = view.layoutParams as RecyclerView.LayoutParams
            // The line fills the first pixel row below the bottom margin, including under the last
            // child, and with zero spacing the next child, which is drawn later, can cover it.
            val top = view.bottom + params.bottomMargin
            val bottom = top + 1
            divider!!.setBounds(paddingLeft, top, paddingRight, bottom)
            divider.draw(canvas)
        }
    }

    /**
     * Рисует разделитель толщиной 1px справа от каждого видимого элемента.
     */
    fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        val childCount = parent.childCount
        val paddingTop = parent.paddingTop
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i) ?: break
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Vertical lines span the parent's padded height, and padding is not applied on this
            // axis.
            val bottom = parent.height - parent.paddingBottom
            val left = child.right + params.rightMargin
            val right = left + 1
            if (divider == null) {
                return
            }
            divider.setBounds(left, paddingTop, right, bottom)
            divider.draw(canvas)
        }
    }

}
