package space.garlario.x.utils

import com.luck.picture.lib.entity.LocalMedia
import i.r.a.a.i1.j_2

class CameraResultListener constructor(private val onResult: (String) -> Unit) :
    j_2<LocalMedia> {

    /**
     * Null or empty results never call onResult; only the first item's compressPath is passed on.
     */
    override fun b(result: List<LocalMedia>?) {
        if (result != null && result.isNotEmpty()) {
            val localMedia = result[0]
            val localPath = localMedia.compressPath
            onResult(localPath)
        }
    }

    override fun a() {

    }
}
