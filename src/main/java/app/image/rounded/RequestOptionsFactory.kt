/*
 * Converts an ImageOptions into Glide RequestOptions for loadImage. The decode format, placeholder
 * and error ids, transforms and disk caching are copied over in turn.
 */
package app.image.rounded

import android.annotation.SuppressLint
import android.graphics.Bitmap
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.RequestOptions

object RequestOptionsFactory {
    @SuppressLint("CheckResult")
    fun toRequestOptions(options: ImageOptions?): RequestOptions? {
        // A null result tells loadImage to apply no request options.
        if (options == null) return null

        val requestOptions = RequestOptions()

        requestOptions.format(options.decodeFormat)

        requestOptions.placeholder(options.height).error(options.width)

        // With no transforms nothing is set; one is applied directly; two or more are copied into
        // a new list and wrapped in a single MultiTransformation, applied in list order.
        when (val size = options.transforms.size) {
            0 -> {
            }
            1 -> {
                requestOptions.transform(options.transforms[0])
            }
            else -> {
                val transforms: MutableList<BitmapTransformation> = mutableListOf()

                // 多个变换时合并为一个 MultiTransformation
                for (transform in options.transforms) transforms.add(transform)
                requestOptions.transform(
                    (
                        MultiTransformation<Bitmap>(transforms)
                    )
                )
            }
        }
        // Only the disk cache is turned off here; the memory cache setting is left unchanged.
        if (!options.cacheEnabled) {
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE)
        }

        return requestOptions
    }
}
