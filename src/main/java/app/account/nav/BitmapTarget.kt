/*
 * Glide target that, once a bitmap loads, hands the callback both the path PathUtils.bitmapToPath
 * produces for it and the bitmap itself.
 */
package app.account.nav

import android.content.Context
import android.graphics.Bitmap
import app.util.PathUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class BitmapTarget(val call: (String, Bitmap) -> Unit, val context: Context) :
    SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The path is computed inside onResourceReady, which Glide calls on the main thread,
        // before the callback runs.
        call(
            PathUtils.bitmapToPath(context, resource),
            resource
        )
    }

}
