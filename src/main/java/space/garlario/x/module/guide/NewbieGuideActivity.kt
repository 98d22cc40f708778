/*
 * Shows the first newbie guide screen and logs tutorial analytics around it. initData stores the
 * entry time, logs the show event and wires the start button. onDestroy uses that entry time to
 * log how long the screen stayed open. A logged-in user is logged as a guest login success and
 * sent home with the heartbeat started; anyone else triggers the presenter's guest login instead.
 */
package space.garlario.x.module.guide

import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route

import java.util.Locale

import space.garlario.library.analysis.AnalysisApi
import space.garlario.x.R
import space.garlario.x.module.account.login.BaseLoginActivity
import space.garlario.x.module.account.login.LoginChannel
import space.garlario.x.module.account.login.UploadActiveHeart
import space.garlario.x.utils.isLoggedIn

import app.account.nav.AccountRouter
import app.inject.LoadStateView
import app.session.SessionState
import app.ui.showOrHide
import app.ui.ids.ViewIds

@Route(path = "/newbie/guide/welcome")
class NewbieGuideActivity : BaseLoginActivity(), LoadStateView {
    companion object Navigator {
        fun openWelcome() {
            AccountRouter.navigate("/newbie/guide/welcome")
        }
    }

    /**
     * Millisecond timestamp set in initData and subtracted in onDestroy, so a screen opened at
     * 10000 and destroyed at 16500 logs stay_time 6500.
     */
    private var enterTime = 0L

    override fun getLayoutResId2(): Int = R.layout.activity_newbie_guide_welcome

    override fun initView() {
    }

    override fun initData() {
        enterTime = System.currentTimeMillis()
        // The device_id value comes from SessionState.deviceId here and in every other tutorial
        // event.
        AnalysisApi.logFirebaseEvent("tutorial_start_show", hashMapOf("device_id" to SessionState.deviceId))
        findViewById<LinearLayout>(ViewIds.start).setOnClickListener {
            if (isLoggedIn()) {
                // Locale.ROOT keeps the logged type as "guest" whatever the device language is.
                val loginChannel = LoginChannel.GUEST.name.lowercase(Locale.ROOT)
                AnalysisApi.logFirebaseEvent(
                    "login_success",
                    hashMapOf(
                        "uuid" to SessionState.userInfo!!.uuid,
                        "type" to loginChannel
                    )
                )
                AccountRouter.navigateWithParams("/home/main")
                UploadActiveHeart.startHeartbeat()
                // Finish only runs on the logged-in path; the guest login branch leaves this
                // screen open.
                finish()
            } else {
                // Not logged in: SessionState.retryCount goes to the presenter's guest login.
                // Nothing happens when presenter is null.
                presenter?.guestLogin(SessionState.retryCount)
            }
            // Logged after either branch, so every tap is counted whether it navigated home or
            // started a guest login.
            AnalysisApi.logFirebaseEvent("tutorial_start_click", hashMapOf("device_id" to SessionState.deviceId))
        }
        // The flag is set to true when this screen loads, and the finish screen sets it back to
        // false.
        SessionState.userInfo?.needNewbieGuide = true
        findViewById<TextView>(ViewIds.btn_debug).apply {
            // The debug button is hidden here, though its click handler still routes to the debug
            // settings page.
            this.showOrHide(false)
            setOnClickListener {
                AccountRouter.navigate("/user/center/setting/debug")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AnalysisApi.logFirebaseEvent(
            "tutorial_start_stay", hashMapOf(
                "device_id" to SessionState.deviceId,
                "stay_time" to System.currentTimeMillis() - enterTime,
            )
        )
    }
}
