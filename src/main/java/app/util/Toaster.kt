/*
 * Shows short and long toasts with custom inflated layouts, placed near the bottom edge or
 * centered. Two Toast instances are built once and reused, so each call replaces the view of the
 * shared toast and a new message takes over one still on screen. Each show inflates a fresh
 * layout, writes the message into tv_toast_message, sets the view and gravity, then calls show.
 */
package app.util

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.R
import app.global.AppGlobals

/**
 * 显示自定义布局的Toast
 */
object Toaster {
    @JvmField
    val toast: Toast = Toast.makeText(AppGlobals.application, "", Toast.LENGTH_SHORT)
    @JvmField
    val longToast: Toast = Toast.makeText(AppGlobals.application, "", Toast.LENGTH_LONG)
    @JvmField
    val bottomOffset = DisplayUtils.dpToPx(16f)

    init {
        DisplayUtils.getScreenHeight(AppGlobals.application)
    }

    fun showSilently(message: String) {
    }
    fun showSnackbar(message: String) {
        // Empty messages return before any layout is inflated, so no blank toast appears. Every
        // show method has this check except showToastWithIcon.
        if (TextUtils.isEmpty(message)) {
            return
        }
        val contentView: View? = LayoutInflater.from(AppGlobals.application).inflate(R.layout.layout_snackbar, null)
        val toastText =contentView!!.findViewById(R.id.tv_toast_message) as TextView
        toastText.text = message
        toast.view = contentView
        toast.setGravity(Gravity.BOTTOM xor Gravity.FILL_HORIZONTAL, 0, bottomOffset)
        toast.show()
    }
    fun showErrorToast(message: String) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        val contentView: View? =
            LayoutInflater.from(AppGlobals.application).inflate(R.layout.layout_snackbar, null)
        val toastText = contentView!!.findViewById(R.id.tv_toast_message) as TextView
        toastText.text = message
        // Reads the color through AppContext, so AppContext.init must have run before an error
        // toast is shown.
        toastText.setTextColor(AppContext.getColor(R.color.status_error))
        toast.view = contentView
        toast.setGravity(Gravity.BOTTOM xor Gravity.FILL_HORIZONTAL, 0, bottomOffset)
        toast.show()
    }
    fun showLongToast(message: String) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        val contentView: View? = LayoutInflater.from(AppGlobals.application).inflate(R.layout.toast, null)
        val toastText =contentView!!.findViewById(R.id.tv_toast_message) as TextView
        toastText.text = message
        longToast.view = contentView
        longToast.setGravity(Gravity.BOTTOM xor Gravity.FILL_HORIZONTAL, 0, bottomOffset)
        longToast.show()
    }

    /**
     * 显示toast
     * @param message toast文字
     */
    fun showToast(message: String?) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        val contentView: View? = LayoutInflater.from(AppGlobals.application).inflate(R.layout.layout_snackbar, null)


        val toastText =contentView!!.findViewById(R.id.tv_toast_message) as TextView
        toastText.text = message
        toast.view = contentView
        toast.setGravity(Gravity.BOTTOM xor Gravity.FILL_HORIZONTAL, 0, bottomOffset)
        toast.show()
    }

    fun showToastWithIcon(message: String, icon: Int) {
        val contentView: View? = LayoutInflater.from(AppGlobals.application).inflate(R.layout.toast_with_icon, null)
        val toastText =contentView!!.findViewById(R.id.tv_toast_message) as TextView
        toastText.text = message
        val iv = contentView.findViewById(R.id.toastIcon) as ImageView
        iv.setImageResource(icon)
        toast.view = contentView
        // The toast is centered, yet still shifted down by bottomOffset pixels.
        toast.setGravity(Gravity.CENTER, 0, bottomOffset)
        toast.show()
    }
}
