package app.core.common.picker

import space.garlario.library.imagepicker.loader.ImageLoader
import space.garlario.library.imagepicker.view.CropImageView

/**
 * The image picker's settings, one shared instance: how images are shown, whether the camera is
 * offered, single or multiple choice and its limit, and the crop (style, output and frame size).
 */
class PickerSettings private constructor() {
    var imageLoader: ImageLoader? = null
    var isShowCamera = true
    var isCrop = true
    var isSaveRectangle = false
    var isMultiMode = true
    var style = CropImageView.Style.RECTANGLE
    var outPutX = 800
    var outPutY = 800
    var focusWidth = 800
    var focusHeight = 800
    private var limit = 9

    fun setSelectLimit(limit: Int) {
        this.limit = limit
    }

    fun getSelectLimit(): Int = limit

    companion object {
        private val instance = PickerSettings()

        @JvmStatic
        fun getInstance(): PickerSettings = instance
    }
}
