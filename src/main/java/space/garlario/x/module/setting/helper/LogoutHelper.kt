/*
 * Logout helpers for the settings screens. logoutAccount asks the server to log out, and whether
 * that call succeeds, returns a status error or fails, it clears the local session, returns to
 * login and then calls back. guestLogout logs out of IM instead, and re-sends the push token only
 * after a successful server logout.
 */
package space.garlario.x.module.setting.helper

import app.event.LiveEventBuses
import app.event.StatusMessage
import app.util.AppContext
import app.util.Toaster
import app.home.cache.MemoryCache
import app.im.offline.OfflinePushManager as ThirdPushTokenMgr
import app.account.nav.AccountRouter
import app.network.di.NetRequest
import app.network.api.RoomApiHolder

import space.garlario.x.R
import space.garlario.x.module.im.IMManager
import space.garlario.x.module.push.FirebasePushManager
import space.garlario.x.utils.clearAuthTokens
import space.garlario.x.utils.logoutUserSession

fun jumpToLogin() {
    // Observers of login status get a "logout" message before the app restarts at the home route,
    // with a scheme that sends it on to login.
    LiveEventBuses.loginStatusEvents().post(StatusMessage("logout"))
    AccountRouter.navigateInNewTask(
        "/home/main", hashMapOf(
            "URLScheme" to "link://native/JumpToLogin",
        )
    )
    Toaster.showToast(AppContext.getString2(R.string.log_out_toast))
}

fun logoutAndClearAccount() {
    logoutUserSession()
    clearAuthTokens()
    jumpToLogin()

    MemoryCache.clear()

}

fun logoutAccount(onResult: () -> Unit){
    NetRequest.subscribeWithLoading(RoomApiHolder.mLoginApi.logout(), null, onHandleSuccessCustom = {
        logoutAndClearAccount()
        onResult.invoke()
    }, onHandleStatusError = {
        logoutAndClearAccount()
        onResult.invoke()
    }, onHandleError = {
        logoutAndClearAccount()
        onResult.invoke()
    })
}

fun guestLogout() {
    IMManager.instance.logout2()
    NetRequest.subscribeWithLoading(RoomApiHolder.mLoginApi.logout(), null, onHandleSuccessCustom = {
        FirebasePushManager.pushTokenToServer(ThirdPushTokenMgr.getInstance().token ?: "")
    }, onHandleStatusError = {

    }, onHandleError = {

    })
}
