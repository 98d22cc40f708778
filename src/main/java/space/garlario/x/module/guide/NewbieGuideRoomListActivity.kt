/*
 * Shows the tutorial room list with a floating hand icon near a tap target. A tap logs an
 * analytics event, navigates to the match screen and finishes this activity, so going back does
 * not return here.
 */
package space.garlario.x.module.guide

import app.inject.LoadStateView
import app.inject.provider.Presenter
import app.util.AnimationUtils
import app.account.nav.AccountRouter
import app.session.SessionState
import com.alibaba.android.arouter.facade.annotation.Route
import kotlinx.android.synthetic.main.activity_newbie_guide_room_list.*
import space.garlario.library.analysis.AnalysisApi
import space.garlario.library.base.BaseInjectActivity
import space.garlario.x.R

@Route(path = "/newbie/guide/room/list")
class NewbieGuideRoomListActivity : BaseInjectActivity<Presenter>(), LoadStateView {
    override fun getLayoutResId(): Int = R.layout.activity_newbie_guide_room_list

    override fun initView() {

    }

    override fun initData() {
        AnimationUtils.floatHand(
            hand_icon,
            originX = 0f,
            translateX = 20f,
            originY = 0f,
            translateY = -20f,
        )
        click_handler.setOnClickListener {
            AnalysisApi.logFirebaseEvent("tutorial_partyup_click", hashMapOf("device_id" to SessionState.deviceId))
            // This path matches the @Route of NewbieGuideMatchGameActivity.
            AccountRouter.navigate("/newbie/guide/match/game")
            finish()
        }
    }

}
