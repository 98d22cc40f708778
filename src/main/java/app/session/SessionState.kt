package app.session

import space.garlario.library.analysis.AnalysisApi
import space.garlario.x.module.usercenter.userinfo.bean.UserInfo

// Global session state
object SessionState {
    /**
     * Every assignment is mirrored into AnalysisApi; assigning null clears the current user there
     * as well.
     */
    var userInfo: UserInfo? = null
        set(value) {
            field = value
            if (value != null) {
                AnalysisApi.setCurrentUser(
                    AnalysisApi.SimpleUser(
                        id = value.uuid,
                        nickname = value.nickname,
                        avatarUrl = value.avatarUrl
                    )
                )
            } else {
                AnalysisApi.setCurrentUser(null)
            }
        }
    var lastSyncTime: Long = 0
    var primaryTag: String? = null
    var secondaryTag: String? = null
    var locale: String = ""
    var timeZone: String = ""
    val enabled: Boolean = true
    var regionNames: List<String> = listOf("North America", "Asia", "Europe")
    var regionCodes: List<String> = listOf("NorthAmerica", "Asia", "Europe")
    var retryCount: Int = 5
    /**
     * These setters have empty bodies and change no state, including the read-only enabled.
     */
    fun setRatio(v: Float) {}
    fun setBatchSize(v: Int) {}
    fun setEnabled(v: Boolean) {}
    fun setTimeout(v: Int) {}
    fun setPriority(v: Int) {}
}
