package app.util

import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import app.R
import app.global.AppGlobals

object SystemUtils {

    /**
     * 复制内容到剪切板
     */
    fun copyToClipboard(context: Context, label: String, text: String) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
            ClipData.newPlainText(label, text)
        )
    }

    fun getAndroidId(resolver: ContentResolver): String {
        return Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID)
    }
    /**
     * Null or empty build values are reported as "Unknown".
     */
    fun getDeviceModel() = Build.MODEL.valueOrUnknown()
    fun getOsVersion() = Build.VERSION.RELEASE.valueOrUnknown()

    /**
     * Returns the current process name.
     */
    fun getCurrentProcessName(context: Context): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list ends the search with null; the pid picks this process among any
        // others of the app.
        for (info in am.runningAppProcesses ?: return null) {
            if (info.pid == Process.myPid() && info.processName != null) return info.processName
        }
        return null
    }

    fun getVersionCode(): Int {
        val context = AppGlobals.application
        return context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    }

    fun getVersionName(): String {
        val context = AppGlobals.application
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    /**
     * Returns true if the given package name is installed.
     * @param context Context
     * @param packageName the target package's name
     * @return true if the target package is installed on the device
     */
    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        // getPackageInfo throws NameNotFoundException for an absent package, the only signal used
        // here.
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Start install market activity
     * @param context Context
     * @param packageName the target package's name in google play
     */
    fun openInGooglePlay(context: Context, packageName: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; an
            // Activity stays in its own task.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.data = Uri.parse("market://details?id=$packageName")
            // Tries the market scheme first, then the Play web page, and shows a toast only when
            // neither resolves.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                val intent2 = Intent(Intent.ACTION_VIEW)
                intent2.data = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                if (intent2.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent2)
                } else {
                    Toaster.showToast(context.getString(R.string.can_not_open_google_play))
                }
            }
        } catch (e: ActivityNotFoundException) {
            // Covers an activity that resolved but still could not be started.
            Toaster.showToast(context.getString(R.string.can_not_open_google_play))
        }
    }

    /**
     * Launches another application from the current one.
     * @param context Context
     * @param packageName the target package's name
     */
    fun launchPackage(context: Context, packageName: String) {
        // Installed packages are launched directly; otherwise the store listing opens instead.
        if (isPackageInstalled(context, packageName)) {
            val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return
            context.startActivity(intent)
        } else {
            openInGooglePlay(context, packageName)
        }
    }

    /**
     * Launches http url
     * @param context Context
     * @param webUrl web URL
     */
    fun openUrl(context: Context, webUrl: String) {
        // Uri.parse does not check the string; a scheme with no handler is ignored by the catch
        // below.
        val uri = Uri.parse(webUrl)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NEW_TASK is always set, so any context, including the application, can start the viewer.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            context.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            // 没有可打开链接的应用时忽略
        }
    }

    /**
     * Returns input string value, or the string "Unknown" if the string value is empty.
     */
    fun String?.valueOrUnknown() = if (isNullOrEmpty()) "Unknown" else this

    fun sendSms(context: Context, content: String) {
        // "smsto:" with no number opens a compose screen with no recipient; sms_body fills in the
        // text.
        val uri = Uri.parse("smsto:")
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        intent.putExtra("sms_body", content)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toaster.showToast(context.getString(R.string.share_failed))
        }
    }

}
