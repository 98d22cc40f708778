/*
 * Returns a device id cached in private shared preferences, returning any cached value as stored
 * and computing a new one only on a miss. Candidates are tried in order: the telephony device id
 * when READ_PHONE_STATE is granted, then the Android ID, then a digit string built from Build
 * field lengths. A non-empty result is hashed into a name-based UUID; only when every source is
 * empty is a random UUID used instead. The result is then stored for later calls.
 */
package app.account.nav

import android.Manifest.permission.READ_PHONE_STATE
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.blankj.utilcode.util.PermissionUtils
import java.nio.charset.Charset
import java.util.UUID

/**
 * deviceId管理
 */
@SuppressLint("MissingPermission", "StaticFieldLeak", "HardwareIds")
object DeviceIdHelper {
    //存储DEVICE_ID的文件名
    var PREFS_FILE = "device_id.xml"
    /**
     * Both names are mutable vars, so changing either makes the next call miss the cache and
     * recompute.
     */
    var PREFS_DEVICE_ID: String = "device_id"

    fun getDeviceId2(context: Context): String {
        val sharedPrefs: SharedPreferences? =
            context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
        // A missing preference or null prefs collapses to an empty string, which the isEmpty
        // checks below treat as not found.
        var id: String? = sharedPrefs?.getString(PREFS_DEVICE_ID, null) ?: ""
        //从缓存获取
        if (!TextUtils.isEmpty(id)) {
            return id!!
        }
        //非缓存则重新获取
        //方法1，通过TelephonyManager的getDeviceId()；NEED "READ_PHONE_STATE" Permisson
        if (PermissionUtils.isGranted(READ_PHONE_STATE)) {
            var deviceId: String? = null
            try {
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Any exception here is printed and leaves deviceId null, so the Android ID step
                // runs next.
                deviceId = telephonyManager.deviceId
            } catch (e: Exception) {
                e.printStackTrace()
            }
            id = deviceId
        }
        //方法2，获取 Android ID
        if (TextUtils.isEmpty(id)) {
            try {
                val androidId =
                    Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                id = androidId
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The Android ID is also discarded when it equals this one fixed value, falling through to
        // the hardware-based string.
        if (TextUtils.isEmpty(id) || "9774d56d682e549c" == id) {
            //方法3，用设备硬件信息生成ID
            val m_szDevIDShort: StringBuffer = StringBuffer("35")
            // Appends one digit per Build field, its length mod 10; for example, a MODEL of "Pixel
            // 3" (7 chars) adds 7, so the result is "35" plus 13 digits.
            m_szDevIDShort
                .append(if (Build.BOARD == null){ 0 }else Build.BOARD.length % 10).append(
                    if (Build.BRAND == null){ 0 }else Build.BRAND.length % 10).append(
                    if (Build.BOARD == null) {
                        0
                    } else Build.CPU_ABI.length % 10).append(
                    if (Build.DEVICE == null){ 0 }else Build.DEVICE.length % 10).append(
                    if (Build.DISPLAY == null){ 0 }else Build.DISPLAY.length % 10).append(
                    if (Build.HOST == null) {
                        0
                    } else Build.HOST.length % 10).append(
                    if (Build.ID == null) {
                        0
                    } else Build.ID.length % 10).append(
                    if (Build.MANUFACTURER == null){ 0 }else Build.MANUFACTURER.length % 10).append(
                    if (Build.MODEL == null){ 0 }else Build.MODEL.length % 10).append(
                    if (Build.PRODUCT == null){ 0 }else Build.PRODUCT.length % 10).append(
                    if (Build.TAGS == null){ 0 }else Build.TAGS.length % 10).append(
                    if (Build.TYPE == null){ 0 }else Build.TYPE.length % 10).append(
                    if (Build.USER == null) {
                        0
                    } else Build.USER.length % 10)
            val m_szDevIDShortStr: String = m_szDevIDShort.toString()
            id = m_szDevIDShortStr
        }
        if (TextUtils.isEmpty(id)) { //产生随机数
            //如果还是空，那么随机生成一个ID并保存起来
            id = UUID.randomUUID().toString()
        } else {
            // nameUUIDFromBytes maps equal input to an equal UUID, so a stable source gives the
            // same id even after the cache is cleared; only the random branch changes each time.
            id = UUID.nameUUIDFromBytes(id!!.toByteArray(Charset.forName("UTF-8"))).toString()
        }
        // With null prefs nothing is stored, and the id is recomputed on every call.
        val editor = sharedPrefs?.edit()
        editor?.putString(PREFS_DEVICE_ID, id)?.apply()
        return id
    }

}
