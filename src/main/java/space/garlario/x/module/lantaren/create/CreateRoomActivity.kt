/*
 * Hosts the room-creation flow in a navigation host. Callers reach it through openWithType, which
 * routes to this activity's path with a type under "create_type_key". initData then hands the
 * intent extras to the navigation graph, so the graph's first fragment can read the same type from
 * its arguments.
 */
package space.garlario.x.module.lantaren.create

import androidx.navigation.fragment.NavHostFragment

import com.alibaba.android.arouter.facade.annotation.Route

import app.account.nav.AccountRouter
import app.inject.provider.DefaultPresenter

import space.garlario.library.base.BaseInjectActivity
import space.garlario.x.R

@Route(path = "/create/voice/room")
class CreateRoomActivity : BaseInjectActivity<DefaultPresenter>() {

    companion object {
        fun openWithType(type: Int) {
            // The path here must match the @Route path above, or the navigation reaches no
            // activity.
            AccountRouter.navigateWithParam(
                "/create/voice/room",
                "create_type_key",
                type
            )
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_create_voice_room
    }

    override fun initView() {

    }

    override fun initData() {
        setStatusBar(
            statusBarColor = R.color.gray_main,
            statusBarDarkFont = false
        )
        // findFragmentById returns null when the layout has no fragment with this id, and the cast
        // then throws.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val navController = navHostFragment.navController
        // Passing intent.extras as the start-destination arguments is what carries create_type_key
        // into the first fragment.
        navController.setGraph(
            R.xml.nav_create_room,
            intent.extras
        )
    }
}
