/*
 * Loads a URL as a bitmap with Glide at the requested size and reports it through BitmapTarget as
 * a PathUtils path plus the bitmap.
 */
package app.account.nav

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide

/**
 * 加载bitmap
 */
object ImageLoader2 {

    fun loadBitmap(
        context: Context,
        url: String?,
        width: Int = -1,
        height: Int = -1,
        call: (String, Bitmap) -> Unit
    ) {
        Glide.with(context)
            .asBitmap()
            .load(url).override(width, height)
            .into(BitmapTarget(call, context))
    }

}
