/*
 * Builds the settings screen by styling the title bar, wiring each row to a listener and choosing
 * the account row from the guest state. The black list, terms and privacy rows open the shared web
 * view route with a URL from ConverterProvider. Logging out goes through a confirmation dialog
 * whose buttons each record an analytics event. Confirming shows a loading state and calls
 * logoutAccount, whose callback hides the loading state and stops the heartbeat upload.
 */
package space.garlario.x.module.setting

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import app.core.common.host.ConverterProvider
import app.inject.LoadStateView
import app.inject.provider.Presenter
import app.account.nav.AccountRouter
import app.ui.showOrHide
import kotlinx.android.synthetic.main.activity_setting_layout.*
import space.garlario.library.analysis.AnalysisApi
import space.garlario.library.base.BaseInjectActivity
import space.garlario.library.widget.CommonAlertDialog
import space.garlario.x.R
import space.garlario.x.module.account.login.UploadActiveHeart
import space.garlario.x.module.setting.helper.logoutAccount
import space.garlario.x.utils.isGuestAccount

@Route(path = "/user/center/setting")
class SettingActivity:BaseInjectActivity<Presenter>(), LoadStateView {
    override fun getLayoutResId(): Int {
        return  R.layout.activity_setting_layout
    }
    override fun initView(){
    }

    /**
     * Runs setup in a fixed order: title bar styling, row listeners, guest-dependent visibility,
     * then the version and debug rows.
     */
    override fun initData() {
        // title
        setStatusBar(R.color.gray_main_light)
        // The object returned by setTitleCommon gets the same colour as the status bar set just
        // above.
        setTitleCommon(getString(R.string.settings)).setBackgroundColor(resources.getColor(
                R.color.gray_main_light))

        // This row uses a lambda because showLogoutDialog is a private member of the activity, and
        // the nested listener classes have no activity reference to call it on.
        layout_logout.setOnClickListener {
            showLogoutDialog()
        }
        layout_black_list.setOnClickListener(BlackListClickListener.instance)
        layout_term.setOnClickListener(TermClickListener.instance)
        layout_privacy.setOnClickListener(PrivacyClickListener.instance)

        // 游客登录展示
        layout_sign_in.setOnClickListener (SignInClickListener.instance)
        // Both rows read isGuestAccount() and get opposite flags, so the sign-in row and the
        // logout row never get the same visibility flag.
        layout_sign_in.showOrHide(isGuestAccount())
        layout_logout.showOrHide(!isGuestAccount())


        initVersionAndDebugViews()

    }

    /**
     * This is a nested (not inner) class with a private constructor, so it captures no activity,
     * and every SettingActivity shares the companion's single instance.
     */
    class BlackListClickListener private constructor(): View.OnClickListener {
        companion object {
            val instance = BlackListClickListener()
        }

        override fun onClick(v: View?) {
            // The web view route takes the page URL plus two boolean title flags; the terms and
            // privacy listeners send the same map with a different URL.
            AccountRouter.navigateWithParams("/web/view", mapOf(
                    "url" to ConverterProvider.blackListUrl(),
                    "title_use" to true,
                    "title_need" to true))
        }
    }

    class TermClickListener private constructor(): View.OnClickListener {
        companion object {
            val instance = SettingActivity.TermClickListener()
        }

        override fun onClick(v: View?) {
            AccountRouter.navigateWithParams("/web/view", mapOf(
                    "url" to ConverterProvider.termsOfServiceUrl(),
                    "title_use" to true,
                    "title_need" to true))
        }
    }

    class PrivacyClickListener private constructor(): View.OnClickListener {
        companion object {
            val instance = SettingActivity.PrivacyClickListener()
        }

        override fun onClick(v: View?) {
            AccountRouter.navigateWithParams("/web/view", mapOf(
                    "url" to ConverterProvider.privacyPolicyUrl(),
                    "title_use" to true,
                    "title_need" to true))
        }
    }

    class SignInClickListener private constructor(): View.OnClickListener {
        companion object {
            val instance = SignInClickListener()
        }

        override fun onClick(v: View?) {
            AccountRouter.navigateToLogin()
        }
    }

    /**
     * The version label gets fixed text and is then hidden. The three debug rows get listeners but
     * start hidden, so their routes are reached only if something else makes them visible.
     */
    private fun initVersionAndDebugViews() {
        text_version_code.text = "版本号：v1.3.3-14-Build 439"
        text_version_code.showOrHide(false)
        debug.visibility = View.GONE
        debug.setOnClickListener(DebugClickListener.instance)

        net_debug.visibility = View.GONE
        net_debug.setOnClickListener(NetDebugClickListener.instance)

        schema_debug.showOrHide(false)
        schema_debug.setOnClickListener(SchemaDebugClickListener.instance)
    }

    class DebugClickListener private constructor() : View.OnClickListener {
        companion object {
            val instance = DebugClickListener()
        }

        override fun onClick(v: View?) {
            AccountRouter.navigate("/user/center/setting/debug")
        }
    }
    class NetDebugClickListener private constructor() : View.OnClickListener {
        companion object {
            val instance = NetDebugClickListener()
        }

        override fun onClick(v: View?) {
            AccountRouter.navigate("/user/center/setting/net_debug")
        }
    }
    class SchemaDebugClickListener private constructor() : View.OnClickListener {
        companion object {
            val instance = SchemaDebugClickListener()
        }

        override fun onClick(v: View?) {
            AccountRouter.navigate("/schema/debug")
        }
    }
    /**
     * Only the positive button leads to logout; Cancel just records an event through
     * CancelLogoutListener.
     */
    private fun showLogoutDialog() {
        val builder = CommonAlertDialog.Builder(this)
                .setButtonOrientation(CommonAlertDialog.ButtonOrientation.BUTTON_HORIZONTAL)
                .setMessage("Are you sure to log out?")
                .setNegativeButtonText("Cancel")
                .setPositiveButton(CommonAlertDialog.ButtonStyle(
                        "Log out",
                        R.color.status_error,
                        R.drawable.shape_50round_fdefef_bg
                ))
                .setPositiveListener(object :CommonAlertDialog.OnButtonClickListener{
                    // The choice is logged before logout starts, so the event is recorded whatever
                    // the request later returns.
                    override fun onClick(dialog: CommonAlertDialog, action: CommonAlertDialog.Action) {
                        AnalysisApi.logFirebaseEvent("personalcenter_logout_btn_click", mapOf(
                                "type" to "logout"
                        ))
                        logout()
                    }
                })
                .setNegativeListener(CancelLogoutListener.instance)
                .create()

        builder.show()
        AnalysisApi.logEvent("personalcenter_logout_show")
    }

    /**
     * This listener uses the same analytics event name as the positive button, and the two are
     * told apart only by the type value.
     */
    class CancelLogoutListener private constructor(): CommonAlertDialog.OnButtonClickListener {
        companion object {
            val instance = CancelLogoutListener()
        }
        override fun onClick(dialog: CommonAlertDialog, action: CommonAlertDialog.Action) {
            AnalysisApi.logFirebaseEvent("personalcenter_logout_btn_click", mapOf(
                    "type" to "cancel"
            ))
        }
    }
    /**
     * The loading state is cleared, and the heartbeat stopped, only inside the logoutAccount
     * callback, so if that callback never runs the loading state stays up.
     */
    private fun logout() {
        showLoading()
        logoutAccount {
            hideLoading()
            UploadActiveHeart.stopHeartbeat()
        }
    }
}
