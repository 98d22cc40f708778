/*
 * Hosts a BridgeWebView in a FrameLayout and lays an error view over it when the web view calls
 * onVisibilityChanged with true. The web view comes from WebViewPool or is created fresh, as a
 * styled attribute decides. It is added on attach and removed on detach; on detach a pooled one
 * has its JS interface detached and is recycled, and any other is destroyed. Since currentWebView
 * is then cleared, the next access to webView obtains a new one. Native code calls page JavaScript
 * through callJsFunction, which quotes its argument, or through callJsFunctionRaw, which inserts
 * it unchanged.
 */
package space.garlario.library.webview

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.res.StyleableIds
import app.ui.ids.ViewIds
import app.webview.PageListener
import app.webview.WebChromeCallback
import app.webview.WebViewFeature
import app.webview.WebViewPool
import app.webview.WebViewVisibilityListener
import space.garlario.library.widget.CommonEmptyView

class WebViewFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), WebViewVisibilityListener,
    View.OnClickListener {

    /**
     * Read from the userWebViewPool attribute, default true. It decides how the web view is
     * obtained, whether the JS interface is attached and whether detach recycles or destroys it.
     */
    private var useWebViewPool: Boolean = true

    private var webViewCallBack: PageListener? = null

    private var currentWebView: BridgeWebView? = null

    /**
     * Chosen on first access, and again after the previous one is released on detach.
     * useWebViewPool must be settled before then.
     */
    private val webView: BridgeWebView
        get() = currentWebView ?: (if (useWebViewPool) {
            WebViewPool.getInstance().obtain(context)
        } else {
            BridgeWebView(context)
        }).also {
            it.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            currentWebView = it
        }

    /**
     * Created on first use. Its refresh button routes clicks to onClick here, and its tag is how
     * onVisibilityChanged tells whether it is already added.
     */
    private val errorView: CommonEmptyView by lazy {
        CommonEmptyView(context).apply {
            findViewById<View>(ViewIds.button_refresh).setOnClickListener(this@WebViewFrameLayout)
            setState(1)
            setBackgroundColor(Color.parseColor("#FFFFFF"))
            tag = "errorView"
        }
    }

    var tryAgainListener: TryAgainListener? = null

    init {
        initAttributes(context, attrs, defStyleAttr)
    }

    fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        context.obtainStyledAttributes(
            attrs,
            StyleableIds.WebViewFrameLayout
        ).apply {
            useWebViewPool =
                getBoolean(StyleableIds.WebViewFrameLayout_userWebViewPool, true)
            recycle()
        }
        // This first access obtains the web view during construction, after useWebViewPool has
        // been read, so the pool choice follows the attribute.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    fun getWebViewCallBack(): PageListener? = webViewCallBack

    fun setWebViewCallBack(webViewCallBack: PageListener) {
        this.webViewCallBack = webViewCallBack
    }

    fun loadUrl2(url: String) {
        webView.loadUrl(url)
    }

    fun reload2() {
        webView.reload()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (useWebViewPool) {
            // Only pooled web views are bound to this layout's JS interface, matching the detach
            // done before they are recycled.
            registerJsInterface()
        }
        // After an earlier detach currentWebView is null, so this access obtains a fresh web view
        // before adding it.
        addView(webView)
        webView.setWebViewErrorListener(this)
    }

    override fun onClick(v: View?) {
        if (tryAgainListener != null) {
            // A set tryAgainListener replaces the default reload.
            tryAgainListener?.onTryAgain()
        } else {
            webView.reload()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The web view leaves this layout and drops its JS binding before it is returned to the
        // pool, so the next user gets it with no parent and no tie to this layout.
        removeView(webView)
        if (useWebViewPool) {
            releaseJsInterface()
            WebViewPool.getInstance().recycle(webView)
        } else {
            webView.destroy()
        }
        // currentWebView is still set here, so this call acts on the web view just released;
        // clearing it last makes the next access obtain a new one.
        webView.setWebViewErrorListener(null)
        currentWebView = null
    }

    /**
     * 为 true 时显示错误页，否则移除错误页
     */
    override fun onVisibilityChanged(webView: WebView, visibility: Boolean) {
        if (!visibility) {
            // The tag lookup keeps the error view from being removed when absent or added twice.
            if (findViewWithTag<View?>("errorView") != null) {
                removeView(errorView)
            }
        } else {
            // addView converts these params to FrameLayout params; MATCH_PARENT both ways makes
            // the error view cover the web view.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            if (findViewWithTag<View?>("errorView") == null) {
                addView(errorView, layoutParams)
            }
        }
    }

    /**
     * 注册JS接口
     */
    fun registerJsInterface() {
        webView.javascriptInterface.attach(this)
    }

    /**
     * 取消注册JS接口
     *
     *
     * 特别注意～ 因为对象池的关系，一定要移除JS接口
     */
    fun releaseJsInterface() {
        webView.javascriptInterface.detach()
    }

    /**
     * 响应JS带参回调
     */
    fun sendNativeCallback(callbackId: String, error: String = "''", success: String = "''") {
        // The values are joined as raw JavaScript arguments and must already be quoted where
        // needed. Callback id 7 with the defaults gives javascript:nativeCallback(7, '', '').
        val json = "${callbackId}, ${error}, ${success}"
        callJsFunctionRaw("nativeCallback", json)
    }

    /**
     * 调用JS方法
     */
    fun callJsFunction(functionName: String, args: String?) {
        var withArgsCall = "javascript:$functionName()"
        if (!TextUtils.isEmpty(args)) {
            // Backslashes are doubled before quotes are escaped, so the added backslashes are not
            // doubled again. Argument a'b becomes fn('a\'b'); null or empty gives fn().
            withArgsCall = "javascript:$functionName('${args!!.replace("\\", "\\\\").replace("'", "\\'")}')"
        }
        webView.evaluateJavascript(withArgsCall, QuotedJsResultCallback)
    }

    /**
     * 调用JS方法
     */
    fun callJsFunctionRaw(functionName: String, args: String?) {
        var withArgsCall = "javascript:$functionName()"
        if (!TextUtils.isEmpty(args)) {
            // args is inserted unchanged, so it must already be valid JavaScript argument text.
            withArgsCall = "javascript:$functionName($args)"
        }
        webView.evaluateJavascript(withArgsCall, RawJsResultCallback)
    }

    val javaScriptInterface: WebViewFeature
        get() = webView.javascriptInterface

    /**
     * Returns an empty string while the web view has no URL.
     */
    fun getUrl(): String = webView.url ?: ""

    fun canGoBack2() = webView.canGoBack()
    fun goBack2() = webView.goBack()

    fun setWebViewClientListener(webChromeClientListener: WebChromeCallback?) {
        webView.setWebViewClientListener(webChromeClientListener)
    }

    private object QuotedJsResultCallback : ValueCallback<String> {
        override fun onReceiveValue(value: String?) {
        }
    }

    private object RawJsResultCallback : ValueCallback<String> {
        override fun onReceiveValue(value: String?) {
        }
    }

    interface TryAgainListener {
        fun onTryAgain()
    }
}
