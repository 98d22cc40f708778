/*
 * Acts as the launch screen and decides the first destination. initData checks the intent extras
 * for launch parameters. If they are present, it sends a logged-in user to the home route with
 * those extras, or sends anyone else to login, and then finishes. If they are absent, it posts a
 * guest-login request keyed by the device id. The guestLogin flag in the response then chooses the
 * welcome guide, the home screen with a heartbeat, or login. Any request failure shows a retry
 * dialog that sends the same request again.
 */
package space.garlario.x.module.splash

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.inject.LoadStateView
import app.inject.MatchResultEvent
import app.inject.provider.Presenter
import app.home.intent.LaunchParamChecker
import app.account.nav.AccountRouter
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import app.session.SessionState
import space.garlario.library.analysis.AnalysisApi
import space.garlario.library.base.BaseInjectActivity
import space.garlario.x.R
import space.garlario.x.module.account.login.UploadActiveHeart
import space.garlario.x.module.guide.NewbieGuideActivity
import space.garlario.x.utils.isLoggedIn

@MatchResultEvent
class SplashActivity : BaseInjectActivity<Presenter>(),LoadStateView {

    override fun initView() {
        AnalysisApi.logEvent("launched")

    }

    override fun initData() {
        setStatusBar(R.color.gray_main)
        //外部打开指定页面的参数处理
        if (intent.extras != null) {
            // Extras that carry no launch parameters are handled like a plain launch, so this
            // branch also falls through to guest login.
            if (LaunchParamChecker.hasLaunchParams(intent.extras)) {
                if (isLoggedIn()) {
                    AccountRouter.navigateWithBundle(
                        "/home/main",
                        "notificationData",
                        intent.extras
                    )
                } else {
                    AccountRouter.navigateToLogin()
                }
                // Only the launch-parameter branch finishes here; the guest-login path finishes
                // later in navigateAfterLogin once the response arrives.
                finish()
            } else {
                requestGuestLogin()
            }
        } else {
            requestGuestLogin()
        }

        // This runs on every initData pass, including the branch that has already called finish.
        AnalysisApi.trackEvent(
            "app_activate",
            hashMapOf("device_id" to SessionState.deviceId)
        )

    }

    override fun getLayoutResId(): Int =R.layout.activity_splash

    override fun showLoadError(code: Int) {
    }

    private fun showConnectionFailedDialog() {
        // When the activity is already finishing, the dialog is skipped, so a late network failure
        // does not show a dialog over a closing screen.
        if (!isFinishing) {
            val alertDialog = AlertDialog.Builder(this, R.style.AlertDialogTheme)
            alertDialog.setTitle(getString(R.string.connection_failed))
            alertDialog.setMessage(getString(R.string.unable_to_connect_with_the_server))
            // Because the dialog cannot be cancelled, Try again is the only way out; it reruns
            // requestGuestLogin, and each new failure opens another dialog.
            alertDialog.setCancelable(false)
            alertDialog.setPositiveButton(getString(R.string.try_again)) { _: DialogInterface?, _: Int ->
                requestGuestLogin()
            }
            val alert = alertDialog.create()
            alert.show()
        }
    }

    private fun requestGuestLogin() {
        val dataParams = hashMapOf<String, Any?>()
        dataParams["deviceId"] = SessionState.deviceId
        val body = NetRequest.createRequestBody(dataParams)
        val observable = RoomApiHolder.mLoginApi.getGuestQuest(body)
        // Both a status error from the server and a transport error end in the same retry dialog;
        // on success the response code is stored as SessionState.retryCount before navigation.
        NetRequest.subscribeWithLoading(
            observer = observable,
            onHandleSuccessCustom = { data ->
                 SessionState.retryCount = data.data.code
                navigateAfterLogin(data.data.guestLogin)
            },
            onHandleStatusError = {
                showConnectionFailedDialog()
            },
            onHandleError = {
                showConnectionFailedDialog()
            },
            baseView = null
        )
    }


    private fun navigateAfterLogin(guestLogin: Boolean) {
        // The guestLogin flag is checked before the stored login state, so a true flag opens the
        // welcome guide even for a logged-in user.
        if (guestLogin) {
            NewbieGuideActivity.openWelcome()
        } else if (isLoggedIn()) {
            // This clears the guide flag on the cached user only when userInfo is non-null;
            // otherwise nothing changes.
            SessionState.userInfo?.let { it.needNewbieGuide = false }
            UploadActiveHeart.startHeartbeat()
            AccountRouter.navigateWithParams("/home/main")
        } else {
            AccountRouter.navigateToLogin()
        }
        finish()
    }


}
