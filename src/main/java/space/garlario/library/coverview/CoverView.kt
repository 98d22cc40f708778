/*
 * Lays the children out as square tiles, side by side and as tall as the view, in the order they
 * were added. setData rebuilds the children from a list and asks the adapter to fill each one, so
 * setAdapter has to come first or the tiles stay empty.
 */
package space.garlario.library.coverview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import app.widget.GridImageAdapter

/**
 * A row of small images under a room's cover in the room list (item_room_layout): one image view per
 * data item, each loaded through the adapter.
 */
class CoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Kept with its item type erased, so setData can pass it any item.
     */
    private var adapter: GridImageAdapter<Any?>? = null

    @Suppress("UNCHECKED_CAST")
    fun <T> setAdapter(adapter: GridImageAdapter<T>) {
        this.adapter = adapter as GridImageAdapter<Any?>
    }

    fun <T> setData(data: List<T>?) {
        // The old tiles go first, so a shorter list leaves no stale images; null data leaves the
        // row empty.
        removeAllViews()
        data?.forEach { item ->
            val view = ImageView(context)
            addView(view)
            adapter?.load(context, view, item)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Each child is measured exactly height by height, so every tile is square.
        val size = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        for (i in 0 until childCount) getChildAt(i).measure(size, size)
        // The view's width is whatever the parent offers, whatever the number of tiles.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val size = b - t
        for (i in 0 until childCount) {
            // Tile i spans from i·size to (i+1)·size; at a height of 40 the third tile (i = 2)
            // covers 80 to 120.
            getChildAt(i).layout(i * size, 0, (i + 1) * size, size)
        }
    }
}
