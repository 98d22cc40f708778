/*
 * Runs the second step of the newbie guide: it shows the game code passed in the intent, walks the
 * user through two taps, and closes itself once two separate signals have both arrived. A tap on
 * the host background hides the first hint and reveals the code area. A tap on the code area
 * copies the code to the clipboard and launches another installed app. Any event on the user-key
 * bus sets `shouldFinish`, and the `BlockStateNotifier` watcher acts on it only when it later
 * reports no block: it switches the screen to the back-to-game state and routes to the finish
 * page. Both listeners are registered in `initView`/`initData` and removed in `onDestroy`.
 */
package space.garlario.x.module.guide

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import space.garlario.library.analysis.AnalysisApi
import space.garlario.library.base.BaseInjectActivity
import app.event.LiveEventBuses
import app.event.SearchParams
import app.inject.LoadStateView
import app.inject.provider.Presenter
import app.util.AnimationUtils
import app.util.SystemUtils
import space.garlario.x.R
import space.garlario.x.application.FunPlusApplication
import app.review.dialog.BlockStateNotifier
import app.session.SessionState
import app.account.nav.AccountRouter

@Route(path = "/newbie/guide/second")
class NewbieGuideSecondActivity : BaseInjectActivity<Presenter>(), LoadStateView {

    // Set once the event arrives; the guide then closes when the watcher reports no block.
    private var shouldFinish = false

    /**
     * Reads the extra only on first use and caches the result; if the extra is absent it is null,
     * and the code label shows no text.
     */
    private val gameCodeLazy = lazy {
        intent.getStringExtra("game_code")
    }
    /**
     * The payload is ignored, so any emission arms the finish. Because it is registered with
     * `observeForever`, it is not tied to the lifecycle and must be removed by hand.
     */
    private val stateObserver = Observer<SearchParams> {
        shouldFinish = true
    }

    private val tutorialListener = object : BlockStateNotifier.Watcher {
        // A `true` (blocked) report does nothing, so the screen stays in its current state.
        override fun onChanged(block: Boolean) {
            if (!block) {
                findViewById<ImageView>(R.id.hand_icon).visibility = View.GONE
                findViewById<TextView>(R.id.hand_icon_tip).visibility = View.GONE
                findViewById<ImageView>(R.id.code_area).visibility = View.GONE
                findViewById<ImageView>(R.id.dialog_hand_icon).visibility = View.GONE
                findViewById<ImageView>(R.id.back_game).visibility = View.VISIBLE
                findViewById<View>(R.id.back_game_click_handler).visibility = View.VISIBLE
                // This only works if the bus event came first; if the unblock arrives before it,
                // the guide stays open until the next `onChanged(false)`.
                if (shouldFinish) {
                    AccountRouter.navigate("/newbie/guide/finish")
                    finish()
                }
            }
        }
    }


    override fun getLayoutResId(): Int = R.layout.activity_newbie_guide_second

    override fun initView() {
        // Registered without a lifecycle owner, so it keeps receiving events while the activity is
        // in the background until `onDestroy` removes it.
        LiveEventBuses.userKeyEvents().observeForever(stateObserver)
        findViewById<TextView>(R.id.game_code).text = getGameCode()
    }

    override fun initData() {
        BlockStateNotifier.addWatcher(tutorialListener)

        val handIcon = findViewById<ImageView>(R.id.hand_icon)
        AnimationUtils.floatHand(handIcon, 0F, 20F, 0F, -20F)
        // Making `host_bg` unclickable inside its own handler means this step runs once; it also
        // reverses the back-to-game views the watcher may have shown.
        findViewById<View>(R.id.host_bg).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<ImageView>(R.id.hand_icon).visibility = View.GONE
                findViewById<TextView>(R.id.hand_icon_tip).visibility = View.GONE
                findViewById<View>(R.id.host_bg).isClickable = false
                findViewById<ImageView>(R.id.code_area).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.dialog_hand_icon).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.back_game).visibility = View.GONE
                findViewById<View>(R.id.back_game_click_handler).visibility = View.GONE
                val dialogHandIcon = findViewById<ImageView>(R.id.dialog_hand_icon)
                AnimationUtils.floatHand(dialogHandIcon, 0f, 20f, 0f, -20f)
                AnalysisApi.logFirebaseEvent(
                    "tutorial_copy_code_click",
                    mapOf("device_id" to SessionState.getDeviceId())
                )
            }
        })
        findViewById<ImageView>(R.id.code_area).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The copy comes before the launch, so the code is already on the clipboard when
                // the other app opens.
                SystemUtils.copyToClipboard(this@NewbieGuideSecondActivity, "game code", getGameCode())
                AnalysisApi.logFirebaseEvent(
                    "tutorial_open_game_click",
                    mapOf("device_id" to SessionState.getDeviceId())
                )
                SystemUtils.launchPackage(FunPlusApplication.getAppContext(), "com.innersloth.spacemafia")
            }
        })
        // Every instance shares the same stateless singleton listener.
        findViewById<View>(R.id.back_game_click_handler)
            .setOnClickListener(OpenGameClickListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing both listeners here balances `initView`/`initData`; the watcher would otherwise
        // keep calling `findViewById` on a destroyed activity.
        LiveEventBuses.userKeyEvents().removeObserver(stateObserver)
        BlockStateNotifier.removeWatcher(tutorialListener)
    }

    private fun getGameCode() = gameCodeLazy.value

    /**
     * Holds no activity reference and launches through the application context, so it can live as
     * a singleton.
     */
    object OpenGameClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            SystemUtils.launchPackage(FunPlusApplication.getAppContext(), "com.innersloth.spacemafia")
        }
    }

    companion object

}
