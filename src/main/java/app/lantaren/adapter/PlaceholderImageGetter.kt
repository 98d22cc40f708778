/*
 * Supplies images for Html.fromHtml. Each image gets a DelegatingDrawable that shows the
 * placeholder avatar at once, while Glide loads the source bitmap into a TextViewBitmapTarget that
 * later swaps it in at the given size.
 */
package app.lantaren.adapter

import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import app.util.AppContext
import com.bumptech.glide.Glide
import space.garlario.x.R

open class PlaceholderImageGetter internal constructor(
    private val textView: TextView,
    private val width: Float,
    private val height: Float
) :
    Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable {
        val drawable = DelegatingDrawable()
        val placeholder = AppContext.getDrawable(R.drawable.avatar_place_holder)!!
        placeholder.setBounds(0, 0, placeholder.intrinsicWidth, placeholder.intrinsicHeight)
        drawable.setDrawable(placeholder)
        // The outer drawable takes the placeholder's bounds, so the text leaves room for it until
        // the real image arrives.
        drawable.setBounds(0, 0, placeholder.intrinsicWidth, placeholder.intrinsicHeight)
        Glide.with(textView.context)
            .asBitmap()
            .load(source)
            .into(TextViewBitmapTarget(textView, drawable, width, height))
        return drawable
    }
}
