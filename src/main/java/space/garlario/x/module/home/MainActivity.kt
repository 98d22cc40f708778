/*
 * Hosts the home screen. `initView` refreshes the user info for a logged-in user and may redirect
 * to the welcome guide. `initData` installs the tab fragment, dispatches notification extras,
 * starts IM if it is not running, checks for updates and fetches the push token. `onNewIntent`
 * repeats the same notification dispatch, reruns `initView` once when `needsReinit` is set, and
 * may show the review guide dialog. Notification extras are read from a nested `notificationData`
 * bundle when one is present, and from the top-level extras otherwise.
 */
package space.garlario.x.module.home

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.imsdk.TIMConversationType
import space.garlario.library.base.BaseInjectActivity
import app.global.AppGlobals
import space.garlario.library.im.bean.ImOfflineExtBean
import space.garlario.library.im.modules.chat.base.ChatInfo
import app.inject.BaseFragment
import app.util.Prefs
import space.garlario.x.R
import app.im.message.MessageCache
import space.garlario.x.module.guide.NewbieGuideActivity
import app.home.presenter.MainPresenter2
import space.garlario.x.module.home.util.logActiveDayEvent
import space.garlario.x.module.home.util.logBiActiveEvent
import app.home.datepicker.HomeRepository
import app.common.bind.BindableView as MainContentInterface
import app.im.env.ImEnvironment
import space.garlario.x.module.push.FirebasePushManager
import app.review.dialog.ReviewGuideDialog
import space.garlario.x.module.update.AppUpdateTempManager
import app.session.SessionState
import app.account.nav.AccountRouter
import app.account.nav.JsonUtil
import space.garlario.x.utils.isLoggedIn
import app.schema.SchemaHandleCallback
import space.garlario.x.utils.schema.SchemaUtil
import space.garlario.x.utils.updateConnectGameStatus
import space.garlario.x.utils.updateUserInfoWithResult

@Route(path = "/home/main")
class MainActivity : BaseInjectActivity<MainPresenter2>(),
    HomeRepository {

    // When set, the next onNewIntent runs initView again.
    var needsReinit = false

    /**
     * Assigned in `initData`; back handling and the `switch_tab` extra both depend on it.
     */
    private var contentFragment: BaseFragment? = null

    override fun initView() {
        // A logged-out user gets no refresh, no events and no guide redirect.
        if (!isLoggedIn()) return
        updateUserInfoWithResult {
            updateConnectGameStatus()
            logActiveDayEvent()
            logBiActiveEvent(contentResolver)
            // Redirects only when `needNewbieGuide` is exactly `false`; a null user or null flag
            // falls through to the else branch. That branch stores the nickname whenever it is
            // non-null, including an empty string when the flag is `true`.
            if (TextUtils.isEmpty(SessionState.getUserInfo()?.gameNickname) && SessionState.getUserInfo()?.needNewbieGuide == false) {
                NewbieGuideActivity.openWelcome()
                finish()
            } else
                SessionState.getUserInfo()?.gameNickname?.let { name ->
                    Prefs.putString("user_game_nickname", name)
                }
        }
    }


    override fun initData() {
        SessionState.setLastSyncTime(System.currentTimeMillis())

        contentFragment = MainContentTabFragment()
        supportFragmentManager.beginTransaction().let {
            // The fragment was assigned on the line above, so `!!` cannot see null here.
            it.replace(R.id.main_content, contentFragment!!)
            it.commit()
        }

        // For example, extras holding `notificationData{ext=...}` are handled from that inner
        // bundle; extras with `URLScheme` at the top level and no inner bundle are handled
        // directly.
        val b = intent.extras?.getBundle("notificationData")
        if (b != null) {
            handleNotificationData(b)
        } else {
            handleNotificationData(intent.extras)
        }

        // The check keeps a second `MainActivity` instance from initializing IM again.
        if (!ImEnvironment.isInitialized()) {
            ImEnvironment.init(AppGlobals.application)
        }
        getAppUpdateManager().checkForAppUpdate(this)

        FirebasePushManager.fetchToken()
        // Skipped when no presenter has been injected.
        presenter?.onRoomAction()
    }

    private fun openImChat(extJson : String) {
        // Malformed JSON yields a null bean, and then no chat is opened.
        val offlineExtBean = try {
            JsonUtil.fromJson2(extJson, ImOfflineExtBean::class.java)
        } catch (e : Exception) {
            null
        } ?: return

        val chatInfo = ChatInfo().also {
            // Only conversationType 1 means C2C; any other value means Group.
            it.type = if (offlineExtBean?.conversationType == 1) {
                TIMConversationType.C2C
            } else {
                TIMConversationType.Group
            }
            // The chat id is copied as is and may be null.
            it.id = offlineExtBean?.id
        }
        AccountRouter.navigateWithParams("/im/chat", hashMapOf("chat_info" to chatInfo))
    }

    /**
     * Only one action runs per bundle, in this priority: `ext`, then `URLScheme`, then `path`,
     * then `switch_tab`. A bundle with both `URLScheme` and `path` opens only the `URLScheme`. A
     * null bundle does nothing.
     */
    private fun handleNotificationData(bundle: Bundle?) {
        bundle?.let {
            val ext = it.getString("ext")
            if (!ext.isNullOrEmpty()) {
                openImChat(ext)
            } else if (it["URLScheme"] != null) {
                handleSchema(it["URLScheme"] as String)
            } else if (it["path"] != null) {
                handleSchema(it["path"] as String)
            } else if (it["switch_tab"] != null) {
                (contentFragment as MainContentInterface).restoreState(it)
            }
        }
    }

    private fun handleSchema(schema: String) {
        SchemaUtil.open(schema, object : SchemaHandleCallback {
            override fun onSchemaHandleOver(succeed: Boolean, url: String, params: Map<String, Any>?) {
                // Closes the activity only for the login jump URL, whether or not handling
                // succeeded.
                if (url == "link://native/JumpToLogin") {
                    finish()
                }
            }
        })
    }

    /**
     * When the fragment implements the bindable interface and `hasData()` is true, the back press
     * is consumed and nothing happens; in every other case the default back behavior runs.
     */
    override fun onBackPressed() {
        contentFragment?.let {
            if (it is MainContentInterface) {
                if (!it.hasData()) {
                    super.onBackPressed()
                }
            } else {
                super.onBackPressed()
            }
        } ?: run {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared message cache when the home screen goes away.
        MessageCache.clear()
    }


    /**
     * A null intent leads to `handleNotificationData(null)`, which does nothing.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            val bundle = it.extras?.getBundle("notificationData")
            if (bundle != null) {
                handleNotificationData(bundle)
            } else {
                handleNotificationData(intent.extras)
            }
        } ?: run {
            handleNotificationData(null)
        }
        // The flag is cleared after the rerun, so one setting causes exactly one extra `initView`.
        if (needsReinit) {
            initView()
            needsReinit = false
        }
        // Called only from `onNewIntent`, so the first launch intent never shows this dialog.
        showNewbieGuideDialog(intent)
    }

    private fun showNewbieGuideDialog(intent: Intent?) {
        intent?.let {
            if (it.getBooleanExtra("from_newbie_guide", false)) {
                ReviewGuideDialog(this).show()
            }
        }
    }

    override fun getLayoutResId() = R.layout.activity_main

    override fun isStatusBarEnabled() = false
    
    /**
     * The manager is built on first access, which here happens in `initData`.
     */
    private val appUpdateLazy = lazy {
        AppUpdateTempManager(this)
    }
    fun getAppUpdateManager() = appUpdateLazy.value
    
    override fun onResume() {
        super.onResume()
    }

    companion object

}
