/*
 * Lets the user take or pick a square avatar image and returns the compressed file path through a
 * callback. Both public entry points show the same two-item menu and pass the tapped position to a
 * private launcher. Each launcher configures PictureSelector with 1:1 cropping, compression and 70
 * crop quality, then hands the first result to the caller through a listener.
 */
package space.garlario.x.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import app.image.ImageLoader
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import space.garlario.x.widget.bottomsheet.MenuBottomSheetDialog

object AvatarUtil {
    fun chooseLocalAvatar(activity: Activity, onResult: (String) -> Unit) {
        val menuItems = listOf(
            MenuBottomSheetDialog.MenuItem("Camera"),
            MenuBottomSheetDialog.MenuItem("Photo")
        )
        MenuBottomSheetDialog(activity, menuItems) { position, _ ->
            when(position){
                // Position 0 is the first menu item; every other position opens the gallery, so
                // any new menu item would also open the gallery.
                0 -> launchCamera(PictureSelector.create(activity), onResult)
                else -> launchGallery(PictureSelector.create(activity), onResult)
            }
        }.show()
    }

    fun chooseLocalAvatarFromFragment(fragment: Fragment, onResult: (String) -> Unit) {
        val menuItems = listOf(
            MenuBottomSheetDialog.MenuItem("Camera"),
            MenuBottomSheetDialog.MenuItem("Photo")
        )
        // The fragment must be attached, because context!! throws when it has no context.
        MenuBottomSheetDialog(fragment.context!!, menuItems) { position, _ ->
            when(position){
                0 -> launchCamera(PictureSelector.create(fragment), onResult)
                else -> launchGallery(PictureSelector.create(fragment), onResult)
            }
        }.show()
    }

    private fun launchCamera(k: PictureSelector, onResult: (String) -> Unit) {
        val model = k.openCamera(PictureMimeType.ofImage())
        model.isEnableCrop(true)
        model.showCropFrame(true)
        model.isSingleDirectReturn(true)
        model.isCompress(true)
        model.cutOutQuality(70)
        model.withAspectRatio(1, 1)
        model.forResult(CameraResultListener(onResult))
    }

    private fun launchGallery(k: PictureSelector, onResult: (String) -> Unit) {
        val model = k.openGallery(PictureMimeType.ofImage())
        model.imageEngine(ImageLoader.get())
        model.isSingleDirectReturn(true)
        model.selectionMode(1)
        model.isEnableCrop(true)
        model.isGif(false)
        model.isPreviewImage(true)
        model.showCropFrame(true)
        model.isCompress(true)
        model.cutOutQuality(70)
        // The in-gallery camera entry is turned off because the menu already offers a separate
        // camera option.
        model.isCamera(false)
        model.withAspectRatio(1, 1)
        model.forResult(GalleryResultListener(onResult))
    }
}
