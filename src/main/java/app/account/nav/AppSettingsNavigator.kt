/*
 * Opens the system app-details settings page for this app's package from the application context,
 * which is why FLAG_ACTIVITY_NEW_TASK is set; any launch exception is printed and swallowed.
 */
package app.account.nav

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.global.AppGlobals

object AppSettingsNavigator {
    @JvmStatic
    fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", AppGlobals.application.packageName, null)
        intent.data = uri
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            AppGlobals.application.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
