/*
 * Implements ImageEngine on Glide, adds a GIF loader, and serves everything through one lazily
 * created instance from get(). Each method starts its own request on the caller's Context and ends
 * it with into() on the given view, so calls share no state. The preview overload decodes a Bitmap
 * and uses its dimensions to show it in either the ImageView or the SubsamplingScaleImageView,
 * hiding the other. It reports load start and end to the optional listener.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.ImageViewTarget
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

import app.R

/**
 * The private constructor leaves get() as the only way to obtain an instance.
 */
class ImageLoader private constructor() : ImageEngine {
    fun loadAsGifImage(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        // asGif decodes the source as an animation so its frames play, and no placeholder or size
        // override is set.
        Glide.with(context)
            .asGif()
            .load(url).into(imageView)
    }

    override fun loadFolderImage(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        // override asks for 180x180 and sizeMultiplier(0.5f) halves that, so the center-cropped
        // thumbnail decodes at about 90x90 pixels.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .centerCrop()
            .sizeMultiplier(0.5f)
            .apply(RequestOptions().placeholder(R.drawable.picture_image_placeholder))
            .into(
                object : BitmapImageViewTarget(imageView) {
                    // Replaces the default setter so the bitmap is wrapped in a rounded drawable
                    // instead of being shown square.
                    override fun setResource(resource: Bitmap?) {
                        val circularBitmapDrawable = RoundedBitmapDrawableFactory
                            .create(context.resources, resource)
                        // setCornerRadius takes pixels, so 8f gives the same pixel radius on every
                        // screen density.
                        circularBitmapDrawable.setCornerRadius(8f)
                        imageView.setImageDrawable(circularBitmapDrawable)
                    }
                })
    }

    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        // This is a default request, where Glide sizes the decode from the view and applies no
        // placeholder or transform.
        Glide
            .with(context)
            .load(url)
            .into(imageView)
    }

    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView,
        listener: OnImageCompleteCallback?
    ) {
        // The image is decoded as a Bitmap because its width and height decide which view shows
        // it.
        Glide
            .with(context)
            .asBitmap()
            .load(url)
            .into(object : ImageViewTarget<Bitmap>(imageView) {
                // listener.onHideLoading() is called both here and at the start of setResource,
                // while listener.onShowLoading() is called only from onLoadStarted.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // The super call keeps ImageViewTarget's handling of errorDrawable before the
                    // loading indicator is dismissed.
                    super.onLoadFailed(errorDrawable)
                    if (listener != null) {
                        listener!!.onHideLoading()
                    }
                }

                override fun onLoadStarted(placeholder: Drawable?) {
                    // This runs before the fetch begins, so onShowLoading comes before the
                    // onHideLoading from success or failure.
                    super.onLoadStarted(placeholder)
                    if (listener != null) {
                        listener!!.onShowLoading()
                    }
                }

                // listener.onHideLoading() runs even when resource is null; in that case neither
                // view changes.
                override fun setResource(resource: Bitmap?) {
                    if (listener != null) {
                        listener!!.onHideLoading()
                    }
                    if (resource != null) {
                        val isLongImg: Boolean = MediaUtils.isLongImg(
                            resource.width,
                            resource.height
                        )
                        // Both visibilities come from the same flag computed from the bitmap's
                        // pixel size, so exactly one of the two views is shown.
                        longImageView.setVisibility(
                            if (isLongImg) View.VISIBLE else View.GONE
                        )
                        imageView.setVisibility(
                            if (!isLongImg) View.VISIBLE else View.GONE
                        )
                        if (isLongImg) {
                            // Long images get quick-scale and pinch zoom, with a 100 ms double-tap
                            // zoom animation.
                            longImageView.setQuickScaleEnabled(true)
                            longImageView.setZoomEnabled(true)
                            longImageView.setDoubleTapZoomDuration(100)
                            longImageView
                                .setMinimumScaleType(2)
                            longImageView
                                .setDoubleTapZoomDpi(2)
                            // The decoded bitmap is passed with an explicit initial state of scale
                            // 0f, center at the origin and orientation 0.
                            longImageView.setImage(ImageSource.bitmap(resource), ImageViewState(0f, PointF(0f, 0f), 0))
                        } else {
                            imageView.setImageBitmap(resource)
                        }
                    }
                }
            })
    }

    override fun loadGridImage(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        // A 200x200 size with centerCrop makes every grid cell square whatever the source aspect,
        // and place_holder shows until the decode completes.
        Glide
            .with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .apply(RequestOptions().placeholder(R.drawable.place_holder))
            .into(imageView)
    }

    companion object {
        private var instance: ImageLoader? = null

        fun get(): ImageLoader {
            if (instance == null) {
                // The lock is taken only while instance is null, and the inner re-check stops two
                // threads that both passed the outer test from each creating one.
                synchronized(ImageLoader::class.java) {
                    if (instance == null) {
                        instance = ImageLoader()
                    }
                }
            }
            // instance is non-null here, because the block above assigns it whenever it was null
            // and nothing else clears it.
            return instance!!
        }
    }
}
