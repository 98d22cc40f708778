package space.garlario.x.module.home.util

import android.content.ContentResolver
import app.account.nav.JsonUtil
import app.session.SessionState
import app.util.Prefs
import app.util.SystemUtils
import space.garlario.library.analysis.AnalysisApi
import space.garlario.x.module.common.BiEventParams
import space.garlario.x.module.common.BiEventProperties
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Logs "active_day" at most once a calendar day (local time) per device; the day last logged is
 * kept in the preference "active_day_date".
 */
fun logActiveDayEvent() {
    val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
    if (Prefs.getString("active_day_date") == today) return
    Prefs.putString("active_day_date", today)
    AnalysisApi.logFirebaseEvent(
        "active_day",
        hashMapOf("uuid" to (SessionState.userInfo?.uuid ?: ""), "device_id" to SessionState.deviceId)
    )
}

/**
 * Reports the signed-in user as active to the BI log, with the common device properties. Does
 * nothing without a signed-in user; the answer is ignored.
 */
fun logBiActiveEvent(contentResolver: ContentResolver) {
    val userInfo = SessionState.userInfo ?: return
    val params = BiEventParams("user_active", userInfo.uuid ?: "")
    params.properties = BiEventProperties(
        SystemUtils.getAndroidId(contentResolver),
        userInfo.createTime.toString()
    )
    AnalysisApi.sendRequest(JsonUtil.toJson2(params)) { _, _, _ -> }
}
