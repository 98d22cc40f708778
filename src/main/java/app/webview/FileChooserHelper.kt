/*
 * Connects a WebView file chooser to the system image picker. openFileChooser stores the WebView's
 * callback, then asks for storage, camera and microphone permissions. On grant an ACTION_PICK for
 * images is launched with request code 17. The host must forward its onActivityResult here, which
 * answers the pending callback with the picked URI, or with null on cancel, denial or launch
 * failure, and then clears it. The callbacks live in this singleton, so a new request overwrites
 * any pending one.
 */
package app.webview

import android.annotation.TargetApi
import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.util.Toaster
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils

/**
 * WebView选择图片文件的辅助类
 */
object FileChooserHelper {

    /**
     * Single-Uri callback, answered only when multiFileCallback is null.
     */
    var fileCallback: ValueCallback<Uri>? = null
    var multiFileCallback: ValueCallback<Array<Uri>>? = null

    /**
     * The picker is launched from activity if given, else from fragment. On denial a toast is
     * shown and the pending callback is answered with null.
     */
    fun requestPermissions(activity: Activity? = null, fragment: Fragment? = null) {
        //请求存储、相机和麦克风权限
        val requestPermission = PermissionUtils.permission(
            PermissionConstants.STORAGE,
            PermissionConstants.CAMERA,
            PermissionConstants.MICROPHONE
        )
        requestPermission.callback(ImagePickPermissionCallback(activity, fragment))
        requestPermission.request()
    }

    /**
     * >= 5.0
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun openFileChooser(webView: WebView, callback: ValueCallback<Array<Uri>>?, activity: Activity, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        val acceptTypeMessage = "acceptType " + fileChooserParams.acceptTypes[0]
        FileChooserHelper.multiFileCallback = callback
        // Only the activity is passed, so the picker result arrives in that activity's
        // onActivityResult, which must call FileChooserHelper.onActivityResult.
        requestPermissions(activity)
        return true
    }

    /**
     * @param data null说明取消
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // 17 is the request code used by ImagePickPermissionCallback. Any other code returns false
        // so the caller can handle the result itself.
        if (requestCode == 17) {
            if (fileCallback == null && multiFileCallback == null) {
                return false
            }
            // A cancel or missing data gives null, and a picked image gives a one-element array.
            val realUri = if (data == null || resultCode != RESULT_OK) null else data.data
            val uriList = if (realUri == null) null else arrayOf(realUri)
            // When both callbacks are set, only the multi-file one is answered and cleared.
            if (multiFileCallback != null) {
                multiFileCallback!!.onReceiveValue(uriList)
                multiFileCallback = null
            } else if (fileCallback != null) {
                fileCallback!!.onReceiveValue(realUri)
                fileCallback = null
            }
            return true
        } else {
            return false
        }
    }

    private class ImagePickPermissionCallback(private val activity: Activity?, private val fragment: Fragment?) : PermissionUtils.SimpleCallback {
        override fun onGranted() {
            try {
                val intent = Intent(Intent.ACTION_PICK, null)
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg")
                if (activity != null) {
                    activity.startActivityForResult(intent, 17)
                } else {
                    fragment?.startActivityForResult(intent, 17)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Sends the launch failure through the normal result path, so the pending callback
                // gets null and is cleared.
                FileChooserHelper.onActivityResult(17, Activity.RESULT_CANCELED, null)
            }
        }

        override fun onDenied() {
            Toaster.showToast("无法获取权限，无法使用")
            // Answering with null lets the WebView open a chooser again later.
            FileChooserHelper.onActivityResult(17, Activity.RESULT_CANCELED, null)
        }
    }
}
