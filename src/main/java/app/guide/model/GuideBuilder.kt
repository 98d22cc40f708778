package app.guide.model

import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import app.guide.listener.GuideViewBinder

/**
 * One guide page: a dimmed background with holes over the highlighted views, a layout drawn on
 * top, and whether a tap outside the highlights closes the guide.
 */
class GuideBuilder private constructor() {
    @LayoutRes
    var layoutRes: Int = 0
        private set
    @ColorInt
    var backgroundColor: Int = Color.parseColor("#99000000")
        private set
    var outsideCancelable: Boolean = true
        private set
    var viewBinder: GuideViewBinder? = null
        private set
    val highlights = ArrayList<Pair<View, HighlightOptions>>()

    fun setLayoutRes(@LayoutRes layoutRes: Int): GuideBuilder {
        this.layoutRes = layoutRes
        return this
    }

    fun addHighlight(view: View, options: HighlightOptions): GuideBuilder {
        highlights.add(Pair(view, options))
        return this
    }

    fun setOutsideCancelable(cancelable: Boolean): GuideBuilder {
        outsideCancelable = cancelable
        return this
    }

    fun setBackgroundColor(@ColorInt color: Int): GuideBuilder {
        backgroundColor = color
        return this
    }

    fun setViewBinder(binder: GuideViewBinder): GuideBuilder {
        viewBinder = binder
        return this
    }

    companion object {
        fun create(): GuideBuilder = GuideBuilder()
    }
}
