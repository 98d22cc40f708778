package app.widget

import android.content.Context
import android.widget.ImageView

/**
 * Loads one item of a grid of images into its image view.
 */
abstract class GridImageAdapter<T> {
    abstract fun load(context: Context?, view: ImageView?, data: T?)
}
