/*
 * Extension functions that load an image model into an ImageView through Glide, using the
 * application context. An ImageOptions is turned into request options, a transition and an
 * optional thumbnail before the request is started. The circle and round helpers replace the
 * options' transforms and then delegate to loadImage.
 */
package app.image.rounded

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.util.DisplayUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

@SuppressLint("CheckResult")
fun ImageView.loadImage(path: Any? = "", options: ImageOptions? = ImageOptions()) {
    // The request is bound to the application context, so it follows the application lifecycle
    // rather than a screen's.
    val request: RequestBuilder<Drawable> = Glide.with(this.context.applicationContext).load(path)
    RequestOptionsFactory.toRequestOptions(options)?.let {
        request.apply(it)
    }
    // When options is null there is no transition and no request options; Glide's defaults apply.
    options?.transitionFactory?.let {
        request.transition(it)
    }
    options?.apply {
        if (tag != null) {
            // tag is loaded as a separate thumbnail request, shown until the main image arrives.
            request.thumbnail(Glide.with(context.applicationContext).load(tag))
        }
    }
    request.into(this)
}

fun ImageView.loadCircle(path: Any?, options: ImageOptions? = ImageOptions()) {
    // This changes the caller's options object and drops any transform it held; a null options
    // loads with no crop.
    options?.setTransform(CircleCrop())
    loadImage(path, options)
}


fun ImageView.loadRound(
    path: Any?,
    radius: Float,
    options: ImageOptions? = ImageOptions()
) {
    // Corner radius is the given dp value converted to pixels.
    options?.setTransform(RoundedCorners(DisplayUtils.dpToPx(radius)))
    // With null options the radius is ignored and the image loads uncropped.
    loadImage(path, options)
}
