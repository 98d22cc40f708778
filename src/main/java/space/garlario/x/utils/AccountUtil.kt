package space.garlario.x.utils

import app.event.LiveEventBuses
import app.event.StatusMessage
import app.global.AppGlobals
import app.util.Prefs
import app.account.nav.JsonUtil
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import app.session.SessionState
import space.garlario.library.network.base.BaseBean
import space.garlario.x.module.account.bean.KeepUserInfo
import space.garlario.x.module.block.bean.UserFollowData
import space.garlario.x.module.home.bean.Player
import space.garlario.x.module.im.IMManager
import space.garlario.x.module.setting.helper.logoutAndClearAccount
import space.garlario.x.module.usercenter.userinfo.bean.UserInfo

/**
 * Login state follows only the in-memory user info, not the stored token.
 */
fun isLoggedIn(): Boolean {
    return SessionState.userInfo != null
}

fun getToken(): String {
    return Prefs.getString("token")
}

fun getRefreshToken(): String {
    return Prefs.getString("refresh_token")
}

fun getImSign(): String {
    return Prefs.getString("im_sign")
}

fun getQuickLoginUserInfo(): KeepUserInfo {
    return JsonUtil.fromJson2(
        Prefs.getString("quick_login_user_info"),
        KeepUserInfo::class.java
    )
}

fun saveImSign(sign: String) {
    SessionState.timeZone = sign
    Prefs.putString("im_sign", sign)
}


/**
 * 清除登录信息
 */
fun clearAuthTokens() {
    // Unlike logoutUserSession, this blanks quick-login info but leaves "user_info" and the IM
    // session as they are.
    AppGlobals.sessionToken = ""
    AppGlobals.refreshToken = ""
    SessionState.userInfo = null
    Prefs.putString("token", AppGlobals.sessionToken)
    Prefs.putString("refresh_token", AppGlobals.refreshToken)
    Prefs.putString("quick_login_user_info", "")
}

fun logout() {
    logoutAndClearAccount()
}

/**
 * Handles user logout. It clears authentication tokens and user info.
 */
fun logoutUserSession() {
    // Unlike clearAuthTokens, this keeps quick-login info and also ends the IM session.
    AppGlobals.sessionToken = ""
    AppGlobals.refreshToken = ""
    SessionState.userInfo = null
    Prefs.putString("user_info", "")
    Prefs.putString("token", AppGlobals.sessionToken)
    Prefs.putString("refresh_token", AppGlobals.refreshToken)
    // Logout from IM system
    IMManager.instance.logout()
}


fun getUserInfo(): UserInfo {
    return JsonUtil.fromJson2(
        Prefs.getString("user_info"),
        UserInfo::class.java
    )
}

fun getDisplayNickname(bean: BaseBean): String {
    return when (bean) {
        is UserInfo -> bean.nickname ?: ""
        is Player -> bean.nickname
        else -> ""
    }
}


fun isGuestAccount(): Boolean {
    // Null user info counts as not a guest.
    return SessionState.userInfo?.userAccountStatusEnum == "Guest"
}

fun updateConnectGameStatus() {
    NetRequest
        .subscribe(
            RoomApiHolder.mUserApi.redDotInfo,

            { baseBean ->
                baseBean.data.let { gameNicknameSet ->
                    val data = gameNicknameSet["gameNicknameSet"]
                    // A missing key leaves the current status unchanged.
                    if (data != null) {
                        SessionState.userInfo?.connectGameStatus = data as Boolean
                    }
                }
            },
            {

            },
            {
                // No additional handling needed
            }
        )
}

fun updateFollowCounts(followData: UserFollowData) {
    SessionState.userInfo?.followerNumber = followData.follower
    SessionState.userInfo?.followingNumber = followData.following
}


/**
 * Fetches the latest user information from the server, saves it
 * and posts an update event.
 */
fun updateUserInfo() {
    // Error and completion handlers do nothing, so on failure the cached user info stays as it
    // was.
    NetRequest
        .subscribe(
            RoomApiHolder.mUserApi.userInfo,
            { baseResp ->

                saveUserInfo(baseResp.data)
                // Notify listeners that user info was updated
                LiveEventBuses.loginStatusEvents().post(StatusMessage("update"))

            },
            {

            },
            {

            }
        )
}


fun saveUserInfo(info: UserInfo) {
    // These fields are carried over from the current session, so saving a fresh object does not
    // reset them. With no current user they fall back to false or null.
    info.connectGameStatus = SessionState.userInfo?.connectGameStatus ?: false
    info.followerNumber = SessionState.userInfo?.followerNumber
    info.followingNumber = SessionState.userInfo?.followingNumber
    info.needNewbieGuide = SessionState.userInfo?.needNewbieGuide ?: false
    SessionState.userInfo = info
    Prefs.putString("user_info", JsonUtil.toJson2(info))
    val displayNickname = getDisplayNickname(info)
    // A missing avatar is sent to IM as an empty string.
    IMManager.instance.modifySelfProfile(displayNickname, info.avatarUrl ?: "", info.sex)
    onUserInfoUpdated(info)
}

/**
 * 登录并保存用户信息
 * @param userInfo 用户信息
 */
fun loginWithUserInfo(userInfo: UserInfo?) {
    // Null input leaves tokens and session untouched.
    userInfo ?: return
    // Missing tokens are stored as empty strings.
    AppGlobals.sessionToken = userInfo.accessToken ?: ""
    AppGlobals.refreshToken = userInfo.refreshToken ?: ""
    Prefs.putString("token", AppGlobals.sessionToken)
    Prefs.putString("refresh_token", AppGlobals.refreshToken)
    saveUserInfo(userInfo)
}

/**
 * Login with token and user information
 *
 * @param reservedToken The access token to be saved
 * @param refresh_token The refresh token to be saved
 * @param info The user information
 */
fun loginWithTokens(reservedToken: String, refresh_token: String, info: UserInfo) {
    // Save tokens to AppGlobals for in-memory access
    AppGlobals.sessionToken = reservedToken
    // Both tokens are written to their own prefs below. The refresh token is also kept in memory
    // and inside the saved user info JSON.
    AppGlobals.refreshToken = refresh_token

    // Set tokens in user info
    info.accessToken = reservedToken
    info.refreshToken = refresh_token

    // Save the access token for persistence
    Prefs.putString("token", AppGlobals.sessionToken)
    Prefs.putString("refresh_token", AppGlobals.refreshToken)

    // Save complete user information
    saveUserInfo(info)

    // Notify about user info update
    onUserInfoUpdated(info)
}

// Callback for when user info is updated
fun onUserInfoUpdated(userInfo: UserInfo) {
}

/**
 * Updates user information by requesting the latest data from server
 * @param loaded Callback to execute after successful update
 */
fun updateUserInfoWithResult(
    loaded: () -> Unit
) {
    NetRequest
        .subscribe(
            RoomApiHolder.mUserApi.userInfo,
            { baseResp ->
                saveUserInfo(baseResp.data)
                // Runs only after a successful response, once the info is saved. It never runs on
                // error.
                loaded()
            },
            { },
            { /* No additional handling needed */ }
        )
}
