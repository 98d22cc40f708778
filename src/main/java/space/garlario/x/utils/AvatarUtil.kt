package space.garlario.x.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import app.image.ImageLoader
import i.r.a.a.b1.a
import i.r.a.a.k0
import space.garlario.x.widget.bottomsheet.MenuBottomSheetDialog

object AvatarUtil {
    fun chooseLocalAvatar(activity: Activity, onResult: (String) -> Unit) {
        val menuItems = listOf(
            MenuBottomSheetDialog.MenuItem("Camera"),
            MenuBottomSheetDialog.MenuItem("Photo")
        )
        // Position 0 is "Camera"; every other position opens the gallery, so reordering menuItems
        // changes which action runs.
        MenuBottomSheetDialog(activity, menuItems) { position, _ ->
            when(position){
                0 -> launchCamera(k0.a(activity), onResult)
                else -> launchGallery(k0.a(activity), onResult)
            }
        }.show()
    }

    fun chooseLocalAvatarFromFragment(fragment: Fragment, onResult: (String) -> Unit) {
        val menuItems = listOf(
            MenuBottomSheetDialog.MenuItem("Camera"),
            MenuBottomSheetDialog.MenuItem("Photo")
        )
        // fragment.context!! throws when the fragment is not attached, so call this only while it
        // is attached.
        MenuBottomSheetDialog(fragment.context!!, menuItems) { position, _ ->
            when(position){
                0 -> launchCamera(k0.b(fragment), onResult)
                else -> launchGallery(k0.b(fragment), onResult)
            }
        }.show()
    }

    /**
     * The chosen path reaches onResult only through the listener, which passes the first item's
     * compressPath.
     */
    private fun launchCamera(k: k0, onResult: (String) -> Unit) {
        val model = k.f(a.q())
        model.e(true)
        model.j(true)
        model.h(true)
        model.d(true)
        model.a(70)
        model.k(1, 1)
        model.forResult(CameraResultListener(onResult))
    }

    private fun launchGallery(k: k0, onResult: (String) -> Unit) {
        val model = k.g(a.q())
        model.b(ImageLoader.get())
        model.h(true)
        model.i(1)
        model.e(true)
        model.f(false)
        model.g(true)
        model.j(true)
        model.d(true)
        model.a(70)
        model.c(false)
        model.k(1, 1)
        model.forResult(GalleryResultListener(onResult))
    }
}
