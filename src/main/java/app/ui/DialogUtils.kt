/*
 * Context extensions: one walks wrapper contexts to find the hosting Activity, the other shows a
 * bottom sheet offering camera, local-file and cancel choices. Each choice dismisses the sheet
 * before running its callback.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import space.garlario.x.R

//获取Activity
fun Context.getActivity(): Activity? {
    var activity: Activity? = null
    // Activity is itself a ContextWrapper, so it must be matched first; other wrappers recurse
    // through baseContext until an Activity or a non-wrapper context is reached, which gives null.
    when(this){
        is Activity -> return this
        is ContextWrapper -> {
            //如果传入的是Service或者其他也获取一下contextwrapper的baseContext
            return baseContext.getActivity()
        }
    }
    return activity
}

fun Context.showCameraDialog(initPicker: () -> Unit, block: () -> Unit, confirmCallBack: () -> Unit) {
    // initPicker runs synchronously before the sheet is built or shown.
    initPicker.invoke()
    //弹出框获取
    val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
    val view =
        LayoutInflater.from(this).inflate(R.layout.dialog_camera_choice, null)

    val cameraTv = view.findViewById<TextView>(R.id.dialog_tv_camera)
    val localTv = view.findViewById<TextView>(R.id.dialog_tv_local)
    val cancelTv = view.findViewById<TextView>(R.id.dialog_tv_cancel)
    cancelTv.setOnClickListener {
        dialog.dismiss()
    }

    // The camera choice calls block and the local choice calls confirmCallBack; cancel only
    // dismisses.
    cameraTv.setOnClickListener {
        dialog.dismiss()
        block.invoke()
    }

    localTv.setOnClickListener {
        dialog.dismiss()
        confirmCallBack.invoke()
    }
    dialog.setContentView(view)
    dialog.show()
}
