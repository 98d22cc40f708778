/*
 * Turns PictureSelector's gallery pick into a path callback, passing on the first item's
 * compressed path and ignoring null or empty results and cancellation.
 */
package space.garlario.x.utils

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

class GalleryResultListener constructor(private val onResult: (String) -> Unit) :
    OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: List<LocalMedia>?) {
        if (result != null && result.isNotEmpty()) {
            val localMedia = result[0]
            val localPath = localMedia.compressPath
            onResult(localPath)
        }
    }

    override fun onCancel() {

    }
}
