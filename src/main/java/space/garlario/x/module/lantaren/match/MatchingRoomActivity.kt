/*
 * Hosts MatchingRoomFragment in the voice_room container and passes the launching intent's extras
 * to it as arguments, so the room type reaches the fragment. launch navigates by the route
 * declared on the class and puts the room type under "match_room_type", the same key the fragment
 * reads.
 */
package space.garlario.x.module.lantaren.match

import com.alibaba.android.arouter.facade.annotation.Route
import space.garlario.library.base.BaseInjectActivity
import space.garlario.x.R
import app.inject.provider.DefaultPresenter
import app.account.nav.AccountRouter

@Route(path = "/voice/room/matching")
class MatchingRoomActivity : BaseInjectActivity<DefaultPresenter>() {

    override fun initData() {
        setStatusBar(statusBarColor = R.color.gray_main, statusBarDarkFont = false)
        val ft = supportFragmentManager.beginTransaction()
        // intent.extras can be null; the fragment then falls back to its default room type.
        ft.replace(
            R.id.voice_room,
            MatchingRoomFragment::class.java,
            intent.extras
        )
        ft.commit()
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_voice_room
    }

    override fun initView() {
    }

    companion object Companion {
        fun launch(roomType: String) {
            // The path must equal the @Route value above, and the key must equal the one
            // MatchingRoomFragment reads.
            AccountRouter.navigateWithParam("/voice/room/matching", "match_room_type", roomType)
        }
    }
}
