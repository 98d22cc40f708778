/*
 * Shows each path in imagePaths as a zoomable GestureImageView page. Each created view gets a
 * single-tap listener. The listener asks isOnImage whether the tap hit the image as currently
 * zoomed and panned, and routes it to onImageClick or onBackgroundClick. The callback's return
 * value becomes the gesture's result. Views are recycled, so onBindViewHolder loads a new path
 * into a reused view.
 */
package app.core.ui.widget.gallery

import android.graphics.Matrix
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.image.rounded.loadImage
import com.alexvasilkov.gestures.GestureController
import com.alexvasilkov.gestures.commons.RecyclePagerAdapter
import com.alexvasilkov.gestures.views.GestureImageView

/**
 * One zoomable page per image path. A single tap on the drawn image goes to onImageClick, a tap
 * beside it to onBackgroundClick.
 */
class GalleryAdapter(
    private val activity: FragmentActivity,
    private val callback: GalleryCallback,
    val imagePaths: ArrayList<String>
) : RecyclePagerAdapter<GalleryAdapter.ItemHolder>() {

    interface GalleryCallback {
        fun onImageClick(view: View): Boolean

        fun onBackgroundClick(view: View): Boolean
    }

    class ItemHolder(val imageView: GestureImageView) : RecyclePagerAdapter.ViewHolder(imageView)

    override fun getCount(): Int = imagePaths.size

    override fun onCreateViewHolder(container: ViewGroup): ItemHolder {
        val imageView = GestureImageView(activity)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Set once per created view rather than per bind, since the listener reads the view, not
        // the position.
        imageView.controller.setOnGesturesListener(object : GestureController.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                return if (isOnImage(imageView, event)) {
                    callback.onImageClick(imageView)
                } else {
                    callback.onBackgroundClick(imageView)
                }
            }
        })
        return ItemHolder(imageView)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.imageView.loadImage(imagePaths[position])
    }

    /**
     * A tap on a zoomed image brings it back to its fitted size.
     */
    fun handleImageClick(position: Int, view: ImageView, label: String?) {
        (view as? GestureImageView)?.controller?.resetState()
    }

    private fun isOnImage(view: GestureImageView, event: MotionEvent): Boolean {
        val settings = view.controller.settings
        // Until the controller knows the image's size, every tap counts as a background tap.
        if (!settings.hasImageSize()) {
            return false
        }
        val matrix = Matrix()
        // Maps the image's own rectangle through the current zoom and pan. For example, a 100×50
        // image zoomed 2× and moved right by 10 covers 10..210 by 0..100, so a tap at (150, 80) is
        // on the image.
        view.controller.state.get(matrix)
        val bounds = RectF(0f, 0f, settings.imageW.toFloat(), settings.imageH.toFloat())
        matrix.mapRect(bounds)
        return bounds.contains(event.x, event.y)
    }
}
