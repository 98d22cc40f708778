/*
 * Reads the active connection from ConnectivityManager through the deprecated NetworkInfo calls.
 * isNetworkAvailable says whether that connection is up, and getCurrentNetworkType names its kind,
 * down to the cellular generation. A context that yields no ConnectivityManager gives false or
 * "UNKNOWN" rather than an exception.
 */
package app.account.nav

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

object NetworkUtil {

    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * "WIFI", "2G", "3G", "4G", "5G", "MOBILE" (other cellular), "NONE" or "UNKNOWN".
     */
    @Suppress("DEPRECATION")
    fun getCurrentNetworkType(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "UNKNOWN"
        val info = manager.activeNetworkInfo
        // A null active network and one that exists but is not connected both give "NONE".
        if (info == null || !info.isConnected) {
            return "NONE"
        }
        if (info.type == ConnectivityManager.TYPE_WIFI) {
            return "WIFI"
        }
        // Only mobile connections go on to the subtype check; every other transport type stops
        // here as "UNKNOWN".
        if (info.type != ConnectivityManager.TYPE_MOBILE) {
            return "UNKNOWN"
        }
        // For example, subtype NETWORK_TYPE_HSPAP gives "3G"; a subtype in none of the lists gives
        // "MOBILE".
        return when (info.subtype) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> "2G"
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> "3G"
            TelephonyManager.NETWORK_TYPE_LTE -> "4G"
            TelephonyManager.NETWORK_TYPE_NR -> "5G"
            else -> "MOBILE"
        }
    }
}
