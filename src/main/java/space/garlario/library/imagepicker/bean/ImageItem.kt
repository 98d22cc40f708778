package space.garlario.library.imagepicker.bean

import java.io.Serializable

/**
 * A picked image: the path of its file on the device.
 */
class ImageItem(var path: String?) : Serializable
