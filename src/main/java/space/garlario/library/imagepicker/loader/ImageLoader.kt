package space.garlario.library.imagepicker.loader

import android.app.Activity
import android.widget.ImageView

/**
 * How the picker shows an image file: a grid thumbnail, a full preview, and clearing any cache.
 */
interface ImageLoader {
    fun displayImage(activity: Activity?, path: String?, imageView: ImageView?, width: Int, height: Int)

    fun displayImagePreview(activity: Activity?, path: String?, imageView: ImageView?, width: Int, height: Int)

    fun clearMemoryCache()
}
