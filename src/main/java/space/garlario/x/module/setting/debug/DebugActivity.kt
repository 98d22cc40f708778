/*
 * Provides a debug screen that switches the API and IM environment between prod, dev and test
 * hosts, shows and copies the device ID, and launches another app by package name. It also
 * previews toasts, a loading state, a web page, a schema page and the layouts of
 * CommonAlertDialog. initData styles the system bars and the title bar, then binds the click
 * listeners and the dialog radio group. Each host switch writes ApiHostConfig and ImEnvironment,
 * logs the session out and then calls updateHostInfo, which reads the same ApiHostConfig state
 * back into the labels.
 */
package space.garlario.x.module.setting.debug

import android.annotation.SuppressLint
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import app.session.SessionState
import app.im.env.ImEnvironment
import app.account.nav.AccountRouter
import app.event.LiveEventBuses
import app.event.StatusMessage
import app.host.ApiHostConfig
import app.core.common.host.ConverterProvider
import app.inject.provider.DefaultPresenter
import app.util.SystemUtils
import app.util.Toaster
import space.garlario.library.base.BaseInjectActivity
import space.garlario.library.widget.CommonAlertDialog
import space.garlario.x.R
import space.garlario.x.utils.clearAuthTokens
import space.garlario.x.utils.logoutUserSession
import space.garlario.x.widget.CustomTitleBarItem
import com.gyf.immersionbar.ImmersionBar

@Route(path = "/user/center/setting/debug")
class DebugActivity : BaseInjectActivity<DefaultPresenter>() {

    override fun initData() {
        // The bar settings take effect only when init() runs, so init() must stay after every
        // setter.
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarColor(R.color.white_color)
        mImmersionBar.fitsSystemWindows(true)
        mImmersionBar.navigationBarColor(R.color.white_color)
        mImmersionBar.navigationBarDarkIcon(true)
        mImmersionBar.keyboardEnable(false)
        mImmersionBar.navigationBarEnable(true)
        mImmersionBar.statusBarDarkFont(true)
        mImmersionBar.init()

        val itemTitle = findViewById<CustomTitleBarItem>(R.id.layout_title)
        itemTitle.findViewById<ImageView>(R.id.img_left_first).setOnClickListener { finish() }
        itemTitle.findViewById<TextView>(R.id.text_title).text = "Debug"

        bindListeners()
        bindDialogRadioGroup()
    }

    /**
     * Ends the session, drops stored auth tokens and broadcasts a logout status on the login event
     * bus; the toast asks the user to kill the app by hand, because the new host is not applied to
     * the running process here.
     */
    private fun logout() {
        logoutUserSession()
        clearAuthTokens()
        LiveEventBuses.loginStatusEvents().post(StatusMessage("logout"))
        Toaster.showToast("切换完成，请手动杀掉APP")
    }

    private fun bindListeners() {
        // Fills the host labels once at startup, before any switch is clicked.
        updateHostInfo()
        val textOnline = findViewById<TextView>(R.id.text_online_host)
        textOnline.setOnClickListener {
            // The host type string written here must be one of the literals that updateHostInfo
            // compares, or no host label ends up selected.
            ApiHostConfig.instance.setHostType("prod")
            // Only prod uses the online IM environment; dev and test both use other.
            ImEnvironment.setEnv("online")
            logout()
            updateHostInfo()
        }

        // The device ID view is reused below to attach the copy-to-clipboard listener.
        val textDeviceId = findViewById<TextView>(R.id.text_device_id)
        textDeviceId.text = "deviceId: ${SessionState.deviceId}"


        val textDev = findViewById<TextView>(R.id.text_dev_host)
        textDev.setOnClickListener {
            ApiHostConfig.instance.setHostType("dev")
            ImEnvironment.setEnv("other")
            logout()
            updateHostInfo()
        }
        val textTest = findViewById<TextView>(R.id.text_test_host)
        textTest.setOnClickListener {
            ApiHostConfig.instance.setHostType("test")
            ImEnvironment.setEnv("other")
            logout()
            updateHostInfo()
        }

        val openApp = findViewById<TextView>(R.id.open_app)
        openApp.setOnClickListener {
            val editPackageName = findViewById<EditText>(R.id.edit_package_name)
            val packageName = editPackageName.text.toString()
            // The text of an EditText is never null here, so this check only rejects an empty
            // package name before SystemUtils.launchPackage is called.
            if (packageName.isNullOrEmpty()) {
                Toaster.showSilently("请输入包名")
                return@setOnClickListener
            }
            SystemUtils.launchPackage(this, packageName)
        }
        val textInfo = findViewById<TextView>(R.id.text_toast_info)
        textInfo.setOnClickListener {
            Toaster.showToast("This is normal info")
        }
        val textError = findViewById<TextView>(R.id.text_toast_error)
        textError.setOnClickListener {
            Toaster.showErrorToast("This is error info")
        }
        val textWeb = findViewById<TextView>(R.id.text_web_debug)
        textWeb.setOnClickListener {
            // Routes to the /web/view page with the debug URL from ConverterProvider and both
            // title flags set to true; navigateIfLoggedIn is used, so the page is gated on login.
            val pairs = arrayOf(
                "url" to ConverterProvider.webDebugUrl(),
                "title_need" to true,
                "title_use" to true
            )
            AccountRouter.navigateIfLoggedIn("/web/view", mapOf(*pairs))
        }

        val textSchema = findViewById<TextView>(R.id.text_schema)
        textSchema.setOnClickListener {
            AccountRouter.navigate("/schema/debug")
        }

        val textLoading = findViewById<TextView>(R.id.text_toast_loading)
        textLoading.setOnClickListener {
            showLoading()
        }

        // Copies the same SessionState.deviceId that is shown in the label, under the clip label
        // debug.
        textDeviceId.setOnClickListener {
            SystemUtils.copyToClipboard(this, "debug", SessionState.deviceId)
            Toaster.showToast("deviceID已复制")
        }

    }

    /**
     * The dialog opens when the checked radio button changes, so tapping the button that is
     * already checked shows nothing.
     */
    private fun bindDialogRadioGroup() {
        val rgDialog = findViewById<RadioGroup>(R.id.layout_dialog)
        rgDialog.setOnCheckedChangeListener { _: RadioGroup, checkedId: Int ->
            showDialogStyle(checkedId)
        }
    }

    /**
     * Builds a cancelable dialog with a shared title and message, then sets the buttons for the
     * checked style; an ID with no matching branch shows the dialog with only those shared
     * settings.
     */
    private fun showDialogStyle(checkedId: Int) {
        val builder = CommonAlertDialog.Builder(this).apply {
            setMessage("test dialog style ~ ha~ ha~ ha~ ha~ \ntest dialog style ~ ha~ ha~ ha~ ha~ ")
            setTitle("Dialog Test")
            setCancelable2(true)
        }
        when (checkedId) {
            R.id.btn_single -> {
                builder.run {
                    setPositiveButtonText("Action Preferred")
                    setNegativeButtonText("")
                    setPositiveListener { _, _ -> Toaster.showToast("Action Preferred Clicked") }
                }
            }
            // Same as btn_single, but setTitle is called again to replace the title set above.
            R.id.btn_single_no_title -> {
                builder.run {
                    setTitle("")
                    setPositiveButtonText("Action Preferred")
                    setNegativeButtonText("")
                    setPositiveListener { _, _ -> Toaster.showToast("Action Preferred Clicked") }
                }
            }
            // The horizontal variants differ from the vertical ones only in the
            // setButtonOrientation call; with no such call the builder keeps its own default
            // orientation.
            R.id.btn_horizontal_action -> {
                builder.run {
                    setPositiveButtonText("Preferred")
                    setNegativeButtonText("Action")
                    setPositiveListener { _, _ ->
                        Toaster.showToast("Preferred Clicked")
                    }
                    setNegativeListener { _, _ ->
                        Toaster.showToast("Action Clicked")
                    }
                }
            }
            R.id.btn_horizontal_cancel -> {
                builder.run {
                    setPositiveButtonText("Preferred")
                    setNegativeButtonText("Cancel")
                    setPositiveListener { _, _ ->
                        Toaster.showToast("Preferred Clicked")
                    }
                    setNegativeListener { _, _ ->
                        Toaster.showToast("Cancel Clicked")
                    }
                }
            }
            R.id.btn_vertical_action -> {
                builder.run {
                    setButtonOrientation(CommonAlertDialog.ButtonOrientation.BUTTON_VERTICAL)
                    setPositiveButtonText("Preferred")
                    setNegativeButtonText("Action")
                    setPositiveListener { _, _ ->
                        Toaster.showToast("Preferred Clicked")
                    }
                    setNegativeListener { _, _ ->
                        Toaster.showToast("Action Clicked")
                    }
                }
            }
            R.id.btn_vertical_cancel -> {
                builder.run {
                    setButtonOrientation(CommonAlertDialog.ButtonOrientation.BUTTON_VERTICAL)
                    setPositiveButtonText("Preferred")
                    setNegativeButtonText("Cancel")
                    setPositiveListener { _, _ ->
                        Toaster.showToast("Preferred Clicked")
                    }
                    setNegativeListener { _, _ ->
                        Toaster.showToast("Cancel Clicked")
                    }
                }
            }
        }
        // create() is called before show2() on the same builder.
        builder.create()
        builder.show2()
    }

    /**
     * Shows the current API and H5 hosts, and marks selected the one host label whose type equals
     * ApiHostConfig.instance.hostType; for example, after the dev click, only text_dev_host is
     * selected.
     */
    @SuppressLint("SetTextI18n")
    private fun updateHostInfo() {
        findViewById<TextView>(R.id.text_current_host).text =
            "当前api:  ${ApiHostConfig.instance.appApi}"
        findViewById<TextView>(R.id.text_current_h5).text =
            "当前h5 host:  ${ApiHostConfig.instance.h5Api}"

        findViewById<TextView>(R.id.text_online_host).isSelected =
            "prod" == ApiHostConfig.instance.hostType
        findViewById<TextView>(R.id.text_dev_host).isSelected =
            "dev" == ApiHostConfig.instance.hostType
        findViewById<TextView>(R.id.text_test_host).isSelected =
            "test" == ApiHostConfig.instance.hostType
    }

    override fun initView() {

    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_debug
    }
}
