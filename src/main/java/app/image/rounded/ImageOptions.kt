/*
 * Holds the per-request image settings that RequestOptionsFactory and loadImage read: placeholder
 * and error resource ids, bitmap transforms, disk caching, transition, decode format and a
 * thumbnail model. Setters return the same instance so calls can be chained, and each setter
 * mutates this object in place.
 */
package app.image.rounded

import android.graphics.drawable.Drawable
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import space.garlario.x.R

/** 1. 设置封面 setTag()
 *  2. 设置圆角  setRadius()
 *  3. 需要 setDecodeFormat
 */
open class ImageOptions {
     //占位图的id
    var height = placeholderResId
    /**
     * RequestOptionsFactory uses height as the placeholder resource and width as the error
     * resource, so both start as the same drawable.
     */
    var width = height
     //圆角
    val transforms = mutableListOf<BitmapTransformation>()
     //启用缓存
    var cacheEnabled = true
     //默认的动画
    var transitionFactory: TransitionOptions<*, in Drawable>? =
        DrawableTransitionOptions.withCrossFade(
            DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
        )
     //默认图片格式
    var decodeFormat: DecodeFormat = DecodeFormat.PREFER_RGB_565
    /**
     * Passed by loadImage as the model of a thumbnail request; null means no thumbnail.
     */
    var tag: Any? = null


    fun setRadius(radius: Int): ImageOptions {
        setTransform(RoundedCornersTransformation(radius))
        return this
    }

    /**
     * Clearing first keeps at most one transform from this path; a second call replaces the first
     * rather than stacking.
     */
    fun setTransform(transform: BitmapTransformation): ImageOptions {
        transforms.clear()
        transforms.add(transform)
        return this
    }

    /**
     * Because width and height hold resource ids, this replaces both the placeholder and the error
     * drawable with the given value.
     */
    fun setSize(widthAndHeight: Int): ImageOptions {
        this.width = widthAndHeight
        this.height = widthAndHeight
        return this
    }

    /**
     * placeholderResId is read only when an ImageOptions is constructed, so changing it affects
     * instances created afterwards.
     */
    companion object Defaults {
        const val NONE = -1

        /**
         * 默认加载中的占位图
         */
        var placeholderResId = R.drawable.place_holder
    }
}
