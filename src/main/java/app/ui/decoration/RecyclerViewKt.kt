/*
 * Wires a RecyclerView in one call by setting the adapter, installing a non-reversed
 * LinearLayoutManager and adding a SpacingItemDecoration. Spacing and padding arrive in dp and are
 * converted to pixels here. The color resource is resolved against the view's context, so with the
 * default transparent color only the gaps show.
 */
package app.ui.decoration

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter

import app.R
import app.util.DisplayUtils

/**
 * Настройка RecyclerView: адаптер, LinearLayoutManager и разделители
 */
fun RecyclerView.initRecyclerView(
    baseAdapter: BaseQuickAdapter<*, *>,
    @RecyclerView.Orientation layoutManagerOrientation: Int = RecyclerView.VERTICAL,
    decorationOrientation: Int = RecyclerView.VERTICAL,
    spacing: Float = 0F,
    padding: Float = 0F,
    @ColorRes
    color: Int = R.color.transparent
) {
    val displayUtils = DisplayUtils
    adapter = baseAdapter
    layoutManager = LinearLayoutManager(context, layoutManagerOrientation, false)
    // Each call adds another decoration rather than replacing one, so calling it twice on a view
    // doubles both the gaps and the lines.
    addItemDecoration(SpacingItemDecoration(
        decorationOrientation,
        displayUtils.dpToPx(spacing),
        ContextCompat.getColor(context, color),
        displayUtils.dpToPx(padding)
    ))
}
