/*
 * Receives the bitmap Glide loaded for an HTML image and puts it into the waiting
 * DelegatingDrawable. The image is sized from width and height, converted from dp to pixels.
 */
package app.lantaren.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.TextView
import app.util.DisplayUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

internal class TextViewBitmapTarget(
    private val textView: TextView,
    private val drawable: DelegatingDrawable,
    private val width: Float,
    private val height: Float
) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val drawable: Drawable = BitmapDrawable(textView.context.resources, resource)
        drawable.setBounds(0, 0, DisplayUtils.dpToPx(width), DisplayUtils.dpToPx(height))
        this.drawable.setBounds(0, 0, DisplayUtils.dpToPx(width), DisplayUtils.dpToPx(height))
        this.drawable.setDrawable(drawable)
        // Reassigning the same text makes the TextView lay out its spans again, so the new bounds
        // take up space; invalidate then redraws.
        textView.text = textView.text
        textView.invalidate()
    }
}
