package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

import app.R

import i.r.a.a.p1.h_2
import i.r.a.a.q1.g.e_2

/**
 * get() is the only way to obtain an instance, because the constructor is private.
 */
class ImageLoader private constructor() : i.r.a.a.e1.a {
    override fun a(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        i.g.a.c.t(context)
            .m()
            .J0(url).E0(imageView)
    }

    override fun b(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        i.g.a.c.t(context)
            .g()
            .J0(url)
            .Y(180, 180)
            .d()
            .j0(0.5f)
            .a(i.g.a.p.h_2().Z(R.drawable.picture_image_placeholder))
            .B0(
                object : i.g.a.p.k.b(imageView) {
                    override fun q(resource: Bitmap?) {
                        val circularBitmapDrawable = RoundedBitmapDrawableFactory
                            .create(context.resources, resource)
                        // RoundedBitmapDrawable takes the corner radius in pixels, so this is 8px
                        // whatever the screen density.
                        circularBitmapDrawable.setCornerRadius(8f)
                        imageView.setImageDrawable(circularBitmapDrawable)
                    }
                })
    }

    override fun c(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        i.g.a.c
            .t(context)
            .u(url)
            .E0(imageView)
    }

    override fun d(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView,
        listener: i.r.a.a.i1.e_2?
    ) {
        i.g.a.c
            .t(context)
            .g()
            .J0(url)
            .B0(object : i.g.a.p.k.d_2<Bitmap>(imageView) {
                // listener.b() is called both here and at the start of q, while listener.a() is
                // called only from i.
                override fun f(errorDrawable: Drawable?) {
                    super.f(errorDrawable)
                    if (listener != null) {
                        listener!!.b()
                    }
                }

                override fun i(placeholder: Drawable?) {
                    super.i(placeholder)
                    if (listener != null) {
                        listener!!.a()
                    }
                }

                // listener.b() runs even when resource is null; in that case neither view changes.
                override fun q(resource: Bitmap?) {
                    if (listener != null) {
                        listener!!.b()
                    }
                    if (resource != null) {
                        val isLongImg: Boolean = h_2.r(
                            resource.width,
                            resource.height
                        )
                        // The two views always get opposite visibility, so only one of them shows
                        // the bitmap.
                        longImageView.setVisibility(
                            if (isLongImg) View.VISIBLE else View.GONE
                        )
                        imageView.setVisibility(
                            if (!isLongImg) View.VISIBLE else View.GONE
                        )
                        if (isLongImg) {
                            longImageView.setQuickScaleEnabled(true)
                            longImageView.setZoomEnabled(true)
                            longImageView.setDoubleTapZoomDuration(100)
                            longImageView
                                .setMinimumScaleType(2)
                            longImageView
                                .setDoubleTapZoomDpi(2)
                            // The zoom settings above are applied before the bitmap is handed to
                            // longImageView.
                            longImageView.P0(e_2.b(resource), ImageViewState(0f, PointF(0f, 0f), 0))
                        } else {
                            imageView.setImageBitmap(resource)
                        }
                    }
                }
            })
    }

    override fun e(
        context: Context,
        url: String,
        imageView: ImageView
    ) {
        i.g.a.c
            .t(context)
            .u(url)
            .Y(200, 200)
            .d()
            .a(i.g.a.p.h_2().Z(R.drawable.place_holder))
            .E0(imageView)
    }

    companion object {
        private var instance: ImageLoader? = null

        /**
         * instance is checked again inside the lock, so two threads that both pass the first check
         * still create only one ImageLoader.
         */
        fun get(): ImageLoader {
            if (instance == null) {
                synchronized(ImageLoader::class.java) {
                    if (instance == null) {
                        instance = ImageLoader()
                    }
                }
            }
            return instance!!
        }
    }
}
