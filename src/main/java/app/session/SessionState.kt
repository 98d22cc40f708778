/*
 * Process-wide singleton holding the signed-in user and session settings. Setting userInfo also
 * updates AnalysisApi.currentUser, so both stay in step. Explicit get/set functions sit beside the
 * properties for callers.
 */
package app.session

import space.garlario.library.analysis.AnalysisApi
import space.garlario.x.module.usercenter.userinfo.bean.UserInfo

// Global session state
object SessionState {
    /**
     * The JvmName renames keep the generated accessors from clashing with the explicit getUserInfo
     * and setUserInfo functions below; the same holds for locale and the other renamed setters.
     */
    @get:JvmName("currentUserInfo")
    @set:JvmName("updateUserInfo")
    var userInfo: UserInfo? = null
        set(value) {
            field = value
            if (value != null) {
                // A null uuid is sent to analysis as an empty string; the nickname and avatar are
                // passed through as given.
                AnalysisApi.currentUser =
                    AnalysisApi.SimpleUser(
                        uuid = value.uuid ?: "",
                        userName = value.nickname,
                        avatarUrl = value.avatarUrl
                    )
            } else {
                AnalysisApi.currentUser = null
            }
        }
    @set:JvmName("updateLastSyncTime")
    var lastSyncTime: Long = 0
    var primaryTag: String? = null
    var secondaryTag: String? = null
    @get:JvmName("currentLocale")
    @set:JvmName("updateLocale")
    var locale: String = ""
    @set:JvmName("updateTimeZone")
    var timeZone: String = ""
    val isEnabled: Boolean = true
    // The region and image of the guide area that the update check returns.
    var guideAreaCode: String? = null
    var guideImageUrl: String? = null
    var regionNames: List<String> = listOf("North America", "Asia", "Europe")
    /**
     * Entries follow the same order as regionNames, so a code and its display name share an index.
     */
    var regionCodes: List<String> = listOf("NorthAmerica", "Asia", "Europe")
    var retryCount: Int = 5
    // Callers also use these accessor forms; the device id is what locale holds.
    fun getUserInfo(): UserInfo? = userInfo
    fun setUserInfo(v: UserInfo?) { userInfo = v }
    fun getLocale(): String = locale
    fun setLocale(v: String) { locale = v }
    fun setTimeZone(v: String) { timeZone = v }
    fun setLastSyncTime(v: Long) { lastSyncTime = v }
    @get:JvmName("currentDeviceId")
    val deviceId: String
        get() = locale
    fun getDeviceId(): String = locale
    /**
     * Gives the current user's uuid, or an empty string when there is no user or no uuid.
     */
    fun getImUserId(): String = userInfo?.uuid ?: ""
    fun setRatio(v: Float) {}
    fun setBatchSize(v: Int) {}
    fun setEnabled(v: Boolean) {}
    fun setTimeout(v: Int) {}
    fun setPriority(v: Int) {}
}
