/*
 * Displays an image as an AppCompatImageView and offers a static crop. The frame's ratio picks the
 * largest centred area of the source, which is then scaled to exactly the output size.
 */
package space.garlario.library.imagepicker.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Shows an image and crops it: the largest centred area of the frame's aspect ratio, scaled to the
 * output size.
 */
class CropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    enum class Style {
        RECTANGLE
    }

    companion object {
        fun crop(source: Bitmap, frameWidth: Int, frameHeight: Int, outWidth: Int, outHeight: Int): Bitmap {
            val ratio = frameWidth.toFloat() / frameHeight
            var width = source.width
            // Fits by width first. For example, a 1200x800 source with a 1:1 frame asks for a
            // height of 1200, which is too tall. It falls back to 800x800, which starts at x 200.
            var height = (width / ratio).toInt()
            if (height > source.height) {
                height = source.height
                width = (height * ratio).toInt()
            }
            val left = (source.width - width) / 2
            val top = (source.height - height) / 2
            val area = Bitmap.createBitmap(source, left, top, width, height)
            // Scaled with filtering to the output size, which stretches the area when the output's
            // ratio differs from the frame's.
            return Bitmap.createScaledBitmap(area, outWidth, outHeight, true)
        }
    }
}
