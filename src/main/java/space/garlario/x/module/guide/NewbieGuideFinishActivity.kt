/*
 * Final newbie guide screen. On view setup it sends a guest login request for the current device
 * and ignores the result. initData logs the show event and clears the guide flag on the user info.
 * It also wires the button that opens home in a new task and posts empty search parameters.
 * onBackPressed has an empty body.
 */
package space.garlario.x.module.guide

import android.widget.Button

import com.alibaba.android.arouter.facade.annotation.Route

import space.garlario.library.analysis.AnalysisApi
import space.garlario.library.base.BaseInjectActivity
import space.garlario.x.R

import app.account.nav.AccountRouter
import app.event.LiveEventBuses
import app.event.SearchParams
import app.inject.LoadStateView
import app.inject.provider.Presenter
import app.network.api.RoomApiHolder
import app.network.di.NetRequest
import app.session.SessionState
import app.ui.ids.ViewIds
import app.util2.XorUtils

@Route(path = "/newbie/guide/finish")
class NewbieGuideFinishActivity : BaseInjectActivity<Presenter>(), LoadStateView {
    override fun getLayoutResId(): Int = R.layout.activity_newbie_guide_finish

    override fun initView() {
        try {
            val netRequest = NetRequest
            // The body carries the device id, a string that XorUtils derives from the device id
            // and retry count, and createUser set to false.
            val params = netRequest.createRequestBody(
                hashMapOf<String, Any>(
                    "deviceId" to SessionState.deviceId,
                    "guestLoginString" to XorUtils.xor((SessionState.deviceId), (SessionState.retryCount)),
                    "createUser" to false,
                )
            )
            val observable = RoomApiHolder.mLoginApi.loginGuest(
                params
            )
            // All three handlers are empty, so the response changes nothing on this screen beyond
            // what subscribeWithLoading does itself.
            netRequest.subscribeWithLoading(
                observable,
                null,
                onHandleSuccessCustom = {
                },
                onHandleStatusError = {
                },
                onHandleError = {
                }
            )
        } catch (e: Exception) {
            // Guest login failures are ignored here.
        }
    }

    override fun initData() {
        // A missing extra gives 0 and selects the plain event. A value such as 1500 is sent as
        // game_name_req_time=1500.
        val requestTime = intent.getLongExtra("request_time", 0L)
        if (requestTime > 0L) {
            AnalysisApi.logFirebaseEvent(
                "tutorial_awesome_show", hashMapOf(
                    "device_id" to SessionState.deviceId,
                    "game_name_req_time" to requestTime
                )
            )
        } else {
            AnalysisApi.logFirebaseEvent("tutorial_awesome_show", hashMapOf("device_id" to SessionState.deviceId))
        }
        findViewById<Button>(ViewIds.awesome).setOnClickListener {
            AnalysisApi.logFirebaseEvent("tutorial_awesome_click", hashMapOf("device_id" to SessionState.deviceId))
            // 设置参数后退出当前页面返回首页
            AccountRouter.navigateInNewTask(
                path = "/home/main",
                params = hashMapOf(
                    "from_newbie_guide" to true,
                )
            )
            // Posted after navigation starts, with both search values null.
            LiveEventBuses.userKeyEvents().post(SearchParams(null, null))
            finish()
        }
        // This runs when the screen loads, not on the click, so the flag is cleared even if the
        // button is never tapped.
        SessionState.userInfo?.needNewbieGuide = false
    }

    /**
     * Because super is not called, the system back action does not close this activity.
     */
    override fun onBackPressed() {
        // cannot exit.
    }
}
