/*
 * Hosts a web page in a WebViewFrameLayout and bridges it to native code. The start URL is built
 * from intent extras plus session values, and the page is then answered through JavaScript
 * functions such as nativeCallback, _nativeCall and updateUserRelation. Page events arrive through
 * the BridgeCallback and WebChromeCallback overrides, and app events arrive through LiveEventBuses
 * observers and an EventBus subscriber; all of them push data back into the page. initData must
 * run first, because it creates the title bar, registers with EventBus and attaches the web view
 * listeners that onDestroy later detaches. Most bridge replies go to the callback id currently
 * held by the web view's javaScriptInterface.
 */
package space.garlario.x.module.webview.activity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ContextWrapper
import android.content.Intent
import android.content.MutableContextWrapper
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

import app.ui.ids.ViewIds
import app.ui.toInt
import app.webview.bridge.BridgeCallback
import app.webview.bridge.BridgeEventListener
import app.session.SessionState
import app.session.SessionStub
import app.account.nav.AccountRouter
import app.account.nav.JsonUtil
import app.event.ResultMessages as JsCallBackEvent
import app.event.LiveEventBuses
import app.event.ItemDetails as RelationEvent
import app.event.LabelHolder as UserInfoEvent
import app.global.AppGlobals
import app.ui.title.TitleBar
import app.util.DisplayUtils
import app.util.MainThread
import app.util.SystemUtils
import app.util.Toaster
import app.webview.DefaultPageListener
import app.webview.FileChooserHelper
import app.webview.KeyboardAdjuster
import app.webview.WebChromeCallback

import space.garlario.library.base.BaseInjectActivity
import space.garlario.library.imagepicker.bean.ImageItem
import space.garlario.library.webview.WebViewFrameLayout
import space.garlario.x.R
import space.garlario.x.application.FunPlusApplication
import space.garlario.x.base.bean.NetParamsBean
import space.garlario.x.module.im.IMManager
import space.garlario.x.module.webview.activity.methods.MethodOpenUserCard
import space.garlario.x.utils.isLoggedIn
import space.garlario.x.utils.updateUserInfo

/**
 * Reached through the router path "/web/view", which is the same path openWebView targets.
 */
@Route(path = "/web/view")
class WebViewJsBridgeCommonActivity : BaseInjectActivity<BridgeEventListener>(), BridgeCallback, WebChromeCallback {

    companion object {
        /**
         * Sets title_use and title_need to true and leaves need_token and can_return unset, so
         * both of those take their default of true in buildUrlWithParams and initTitleBar.
         */
        fun openWebView(url: String) {
            AccountRouter.navigateWithParams("/web/view", mapOf("url" to url, "title_use" to true, "title_need" to true))
        }
    }

    /**
     * Read from the can_return extra in initTitleBar. While it is false, onKeyDown swallows the
     * back key.
     */
    var canReturn = false
    /**
     * Assigned in initTitleBar, which initData calls before loadUrl, so the title callbacks
     * registered there find it initialized.
     */
    private lateinit var mTitleBarView: TitleBar

    /**
     * 页面回调报告加载结束后置为true，之后进度变化不再显示loading
     */
    private var loadFailed = false

    override fun initView() {
        // no-op
    }

    /**
     * Order matters: the title bar must exist before loadUrl installs its title listener. loadUrl
     * shows a toast instead of loading for any value that is not http or https.
     */
    override fun initData() {
        KeyboardAdjuster.attach(this)
        initTitleBar()
        loadUrl(buildUrlWithParams(intent) ?: "")
        bindObservers()
        // Enables updateMessageCount; onDestroy unregisters.
        EventBus.getDefault().register(this)
    }

    override fun getLayoutResId(): Int = R.layout.activity_web_view_js_bridge

    private fun buildUrlWithParams(intent: Intent?): String? {
        var url: String? = intent?.getStringExtra("url")
        // A null intent is handled the same way as need_token being true.
        if (intent == null || intent.getBooleanExtra("need_token", true)) {
            if (!url.isNullOrEmpty()) {
                url += if (url.contains("?")) {
                    "&token=" + AppGlobals.sessionToken
                } else {
                    "?token=" + AppGlobals.sessionToken
                }
            }
            // Appended outside the emptiness check above. userId becomes an empty string when no
            // session user info exists.
            url += "&refreshToken=" + AppGlobals.refreshToken + "&userId=" +
                (SessionState.userInfo?.uuid ?: "") +
                "&webview_starttime=" + System.currentTimeMillis()
        } else {
            if (!url.isNullOrEmpty()) {
                url += "?&webview_starttime=" + System.currentTimeMillis()
            }
        }

        // Converts the status bar height from pixels to dp; for example, 72 px at density 3.0
        // gives 24.
        val statusHeight = (com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this) / DisplayUtils.getDensity(this)).toInt()
        url += "&statusBarHeight=$statusHeight"
        return url
    }

    /**
     * Accepts only http and https; anything else shows a long, centered toast with the rejected
     * address and returns. On success it installs this activity as the client listener and a page
     * listener, then loads. It is called again on login changes, which reinstalls both listeners.
     */
    private fun loadUrl(url: String) {
        if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
            val toast = Toast.makeText(this, "當前訪問的地址不合法：\n$url", Toast.LENGTH_LONG)
            toast.duration = Toast.LENGTH_LONG
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
            return
        }
        val webView = findViewById<WebViewFrameLayout>(ViewIds.webView)
        webView.setWebViewClientListener(this)
        webView.setWebViewCallBack(object : DefaultPageListener() {
            override fun onLoadingChanged(isLoading: Boolean) {
                if (isLoading) {
                    this@WebViewJsBridgeCommonActivity.showLoading()
                } else {
                    // After the first end-of-loading report, loadFailed stays true for the life of
                    // the activity, so onProgressChanged no longer shows the loading indicator.
                    this@WebViewJsBridgeCommonActivity.loadFailed = true
                    this@WebViewJsBridgeCommonActivity.hideLoading()
                }
            }

            // Writes page titles into the bar regardless of title_use, unlike onReceivedTitle.
            override fun onTitleChanged(title: String) {
                mTitleBarView.setTitle(title)
            }
        })
        webView.loadUrl2(url)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Clears the listener before teardown so the web view stops calling back into this
        // activity.
        findViewById<WebViewFrameLayout>(ViewIds.webView).setWebViewClientListener(null)
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Every page start pushes the default network parameters to the page.
     */
    override fun onPageStarted(webView: WebView, url: String) {
        sendCommonParams()
    }

    /**
     * FileChooserHelper finishes this flow later, in onActivityResult.
     */
    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        return FileChooserHelper.openFileChooser(webView, filePathCallback, this, fileChooserParams)
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // On API 21 and 22 the override configuration is dropped entirely.
        if (Build.VERSION.SDK_INT in 21..22) {
            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Below 100, the bar shows the value, and the loading indicator also shows until loadFailed
     * becomes true; at 100 both are hidden. For example, progress 40 on a first load shows the bar
     * at 40 plus the indicator.
     */
    override fun onProgressChanged(webView: WebView, progress: Int) {
        if (progress < 100) {
            findViewById<ProgressBar>(ViewIds.webProgress).visibility = View.VISIBLE
            findViewById<ProgressBar>(ViewIds.webProgress).progress = progress
            if (!loadFailed) {
                showLoading()
            }
        } else {
            findViewById<ProgressBar>(ViewIds.webProgress).visibility = View.GONE
            hideLoading()
        }
    }

    override fun onReceivedTitle(webView: WebView?, title: String?) {
        // Applied only when the title_use extra is true; a null title is ignored.
        if (intent.getBooleanExtra("title_use", false) && title != null) {
            mTitleBarView.setTitle(title)
        }
    }

    override fun shouldOverrideUrl(webView: WebView, url: String): Boolean {
        var urlStr = ""
        try {
            urlStr = URLDecoder.decode(url, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        if (urlStr.contains("save_img")) {
            "url: $urlStr"
        }
        if (urlStr.startsWith("android-app://") || urlStr.startsWith("intent://")) {
            var intent: Intent? = null
            try {
                intent = Intent.parseUri(urlStr, Intent.URI_INTENT_SCHEME)
                // The browsable category restricts matches to activities that accept links from a
                // browser.
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // 页面传来的intent不允许指定组件，只能隐式启动
                intent.component = null
                intent.selector = null
                startActivity(intent)
            } catch (e: Exception) {
                // When no app handles the intent and it names a package, that package's store page
                // opens; every other failure is swallowed.
                if (e is ActivityNotFoundException) {
                    val packageName = intent?.getPackage()
                    if (packageName != null) {
                        SystemUtils.openInGooglePlay(this, packageName)
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * Treats its argument as an image URL. While isNeedUpload is set, the presenter receives it
     * through sendPageError; otherwise it returns to the page as {"imgUrl": ...}, with
     * JSONObject.quote escaping the value.
     */
    override fun setTitle(url: String) {
        if (findViewById<WebViewFrameLayout>(ViewIds.webView).javaScriptInterface.isNeedUpload()) {
            presenter?.sendPageError(url)
        } else {
            callNativeJs(
                findViewById<WebViewFrameLayout>(ViewIds.webView).javaScriptInterface.getCallbackId(),
                result = "{\"imgUrl\": ${JSONObject.quote(url)}}",
            )
        }
    }

    /**
     * true reloads the page and refreshes user info when logged in; false shows the generic
     * failure toast.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            reloadWebView()
        } else {
            Toaster.showToast(
                FunPlusApplication.getAppContext().getString(
                    R.string.fail,
                ),
            )
        }
    }

    /**
     * Steps back through web history before finishing, as closeActivity does.
     */
    override fun onBackPressed() {
        closeActivity()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consuming the key here stops the default back handling from starting.
        if (keyCode == KeyEvent.KEYCODE_BACK && !canReturn) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The fixed title shows only with title_use, and title visibility follows title_need. Both
     * default to false, so a bare intent gets a hidden, empty title.
     */
    private fun initTitleBar() {
        val title = intent.getStringExtra("title") ?: ""
        val canTitle = intent.getBooleanExtra("title_use", false)
        val canView = intent.getBooleanExtra("title_need", false)
        val leftType = intent.getIntExtra("title_left_type", 0)
        val rightType = intent.getIntExtra("title_right_type", 0)
        canReturn = intent.getBooleanExtra("can_return", true)
        val titleText = if (canTitle) title else ""

        // Left type 0 (the default) behaves like back, including web history; type 1 finishes at
        // once; any other value does nothing.
        mTitleBarView = createTitleBarWithCallback(titleText) {
            when (leftType) {
                0 -> closeActivity()
                1 -> finish()
                else -> {}
            }
        }

        mTitleBarView.setBackgroundColor(Color.WHITE)

        // Right type 1 adds a text button that finishes without touching web history.
        if (rightType == 1) {
            mTitleBarView.showRightText("\u5173\u95ed")
            mTitleBarView.setRightClickListener { finish() }
        }
        if (canView) {
            mTitleBarView.setTitleVisibility(View.VISIBLE)
        } else {
            mTitleBarView.setTitleVisibility(View.GONE)
        }
    }

    /**
     * callId is sent as the code field, while the target is the page's current callback id. When
     * isNeedUpload is set, the result is dropped.
     */
    override fun sendResult(callId: Int, msg: String) {
        val webView = findViewById<WebViewFrameLayout>(ViewIds.webView)
        if (!webView.javaScriptInterface.isNeedUpload()) {
            callNativeJs(
                webView.javaScriptInterface.getCallbackId(),
                "{\"code\": $callId, \"msg\": ${JSONObject.quote(msg)}}",
            )
        }
    }

    /**
     * An omitted error or result becomes the JavaScript literal ''.
     */
    private fun callNativeJs(callId: Int, error: String = "''", result: String = "''") {
        invokeNativeCallback(callId, error, result)
    }

    /**
     * Builds the argument text by concatenation; for example, id 7 with result {"imgUrl":"x"}
     * gives 7, '', {"imgUrl":"x"}. Because of this, error and result must already be valid
     * JavaScript expressions.
     */
    private fun invokeNativeCallback(callId: Int, error: String, result: String) {
        val webView = findViewById<WebViewFrameLayout>(ViewIds.webView)
        webView.callJsFunctionRaw("nativeCallback", callId.toString() + ", " + error + ", " + result)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // 113 comes from requestPermission for the microphone and always answers _nativeCall with
        // success true or false. An empty grant array counts as a denial.
        when (requestCode) {
            113 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    findViewById<WebViewFrameLayout>(ViewIds.webView).callJsFunction(
                        "_nativeCall",
                        "{" +
                            "    \"type\":\"requestPermissionCallback\"," +
                            "    \"data\":{" +
                            "        \"name\":\"microphone\"," +
                            "        \"success\": true" +
                            "    }" +
                            "}",
                    )
                } else {
                    findViewById<WebViewFrameLayout>(ViewIds.webView).callJsFunction(
                        "_nativeCall",
                        "{" +
                            "    \"type\":\"requestPermissionCallback\"," +
                            "    \"data\":{" +
                            "        \"name\":\"microphone\"," +
                            "        \"success\": false" +
                            "    }" +
                            "}",
                    )
                }
            }

            // Only a denial is reported, as code 1000 to the current callback id; a grant sends
            // nothing.
            114 -> {
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    callNativeJs(
                        findViewById<WebViewFrameLayout>(ViewIds.webView).javaScriptInterface.getCallbackId(),
                        "{\"code\": 1000, \"msg\": \"permission denied\"}",
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * 检查权限
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        // Only audio capture triggers a runtime permission request; other resources get no answer
        // here. The request is asserted non-null.
        for (resource in request!!.resources) {
            when (resource) {
                "android.webkit.resource.AUDIO_CAPTURE" -> {
                    requestPermission(request, Manifest.permission.RECORD_AUDIO, 113)
                }
            }
        }
    }

    private fun requestPermission(request: PermissionRequest?, permission: String, type: Int) {
        "inside askForPermission for:${request?.origin} with:$permission"
        // If the permission is already held, all requested resources are granted at once.
        // Otherwise the system dialog appears only when no rationale is due, and the page learns
        // the outcome through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(
                AppGlobals.application,
                permission,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The activity used for the check and the request is taken as the base context of the
            // web view's context.
            if (!ActivityCompat.shouldShowRequestPermissionRationale((findViewById<WebViewFrameLayout>(ViewIds.webView).context as ContextWrapper).baseContext as AppCompatActivity, permission)) {
                ActivityCompat.requestPermissions(
                    (findViewById<WebViewFrameLayout>(ViewIds.webView).context as ContextWrapper).baseContext as AppCompatActivity,
                    arrayOf(permission),
                    type,
                )
            }
        } else {
            request!!.grant(request.resources)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The file chooser gets the first claim on every result.
        if (FileChooserHelper.onActivityResult(requestCode, resultCode, data)) {
            return
        } else if (resultCode == 1004 && data != null &&
            (
                requestCode == 101 ||
                    requestCode == 102
                )
        ) {
            // A 1004 result for request 101 or 102 sends the first picked image's path to the
            // presenter; a null path sends nothing.
            val images = data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
            val url = images[0].path
            presenter?.sendPageResult(url ?: return)
            return
        }
    }

    private fun closeActivity() {
        val webView = findViewById<WebViewFrameLayout>(ViewIds.webView)
        // Goes back in web history while possible; otherwise it finishes the activity.
        if (webView.canGoBack2()) {
            webView.goBack2()
        } else {
            // When the web view was built with a MutableContextWrapper, the activity to finish is
            // that wrapper's base context.
            if (findViewById<WebViewFrameLayout>(ViewIds.webView).getContext() is MutableContextWrapper) {
                ((findViewById<WebViewFrameLayout>(ViewIds.webView).getContext() as MutableContextWrapper).getBaseContext() as WebViewJsBridgeCommonActivity).finish()
            } else {
                finish()
            }
        }
    }

    private fun bindObservers() {
        // Every observer is bound to this activity's lifecycle through observe(this).
        LiveEventBuses.reloadEvents().observe(this) {
            reloadWebView()
        }
        LiveEventBuses.loginStatusEvents().observe(this) {
            // Reloads the web view's current URL through loadUrl, so buildUrlWithParams does not
            // add fresh token parameters.
            val currentUrl = getCurrentUrl()
            loadUrl(currentUrl!!)
        }
        // The event's error and success strings pass unchanged as raw nativeCallback arguments.
        LiveEventBuses.jsCallBackEvents().observe(this) { jsCallBackEvent: JsCallBackEvent ->
            invokeNativeCallback(
                findViewById<WebViewFrameLayout>(ViewIds.webView).javaScriptInterface.getCallbackId(),
                jsCallBackEvent.error,
                jsCallBackEvent.success,
            )
        }
        LiveEventBuses.relationEvents().observe(this) { relationEvent: RelationEvent ->
            val name = relationEvent.name
            // Events without a name are ignored.
            if (name != null) {
                val params = MethodOpenUserCard.UpdateParams()
                // relation_follow fills following and relation_BLOCK fills blocking, each 0 when
                // its flag is null. The user fields below are copied for every named event.
                if (name == "relation_follow") {
                    params.following = relationEvent.enabled?.toInt() ?: 0
                } else if (name == "relation_BLOCK") {
                    params.blocking = relationEvent.visible?.toInt() ?: 0
                }
                params.uuid = relationEvent.subtitle
                params.nickname = relationEvent.icon
                params.avatarUrl = relationEvent.color
                val jsonNames = JsonUtil.toJson2(
                    params,
                )
                // The serialized params reach the page as a raw argument.
                findViewById<WebViewFrameLayout>(ViewIds.webView).callJsFunctionRaw("updateUserRelation", jsonNames)
            }
        }
        // Passes the event label to the page's updateUserInfo.
        LiveEventBuses.tokenEvents().observe(this) { event: UserInfoEvent ->
            findViewById<WebViewFrameLayout>(ViewIds.webView).callJsFunction("updateUserInfo", event.label)
        }
    }

    private fun getCurrentUrl(): String? = findViewById<WebViewFrameLayout>(ViewIds.webView).getUrl()

    /**
     * Any SessionStub posted on EventBus sends the current IM unread count to the page; the
     * message contents are not read.
     */
    @Subscribe
    fun updateMessageCount(message: SessionStub) {
        findViewById<WebViewFrameLayout>(ViewIds.webView).callJsFunctionRaw("updateMessageNumber", IMManager.getInstance().getUnreadMessageCount().toString())
    }

    private fun reloadWebView() {
        findViewById<WebViewFrameLayout>(ViewIds.webView).reload2()
        // User info is refreshed only for a logged-in session.
        if (isLoggedIn()) {
            updateUserInfo()
        }
    }

    private fun sendCommonParams() {
        // Runs through MainThread.runOrPost before touching the web view; the page receives the
        // default NetParamsBean as JSON through getCommparams.
        MainThread.runOrPost(Runnable {
            val commonParams = JsonUtil.toJson2(NetParamsBean.createDefault())
            findViewById<WebViewFrameLayout>(ViewIds.webView).callJsFunction("getCommparams", commonParams)
        })
    }
}
