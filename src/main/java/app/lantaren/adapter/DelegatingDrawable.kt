package app.lantaren.adapter

import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * Drawable handed out by [android.text.Html.ImageGetter] before the bitmap is loaded; the loaded
 * drawable is set into it later and drawn in its place.
 */
internal class DelegatingDrawable : BitmapDrawable() {
    private var drawable: Drawable? = null


    fun setDrawable(drawable: Drawable?) {
        this.drawable = drawable
    }

    override fun draw(canvas: Canvas) {
        drawable?.draw(canvas)
    }
}
