/*
 * A WebView that gets the same fixed setup from every constructor and installs its own page client
 * and chrome client. initSettings turns on JavaScript and DOM storage, fits pages to the view
 * width, bypasses the cache, allows mixed content on API 21 and later, and allows remote debugging
 * only for debuggable builds. The listener setters pass callers' callbacks on to those two
 * clients. The two-argument loadUrl accepts only http and https addresses.
 */
package space.garlario.library.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Map;

import app.webview.CallbackChromeClient;
import app.webview.CustomWebViewClient;
import app.webview.WebChromeCallback;
import app.webview.WebViewFeature;
import app.webview.WebViewVisibilityListener;

@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView {
    /**
     * Holds the object from the most recent addJsInterface call, and is null before the first
     * call; getJavascriptInterface returns it.
     */
    public WebViewFeature javascriptInterface;
    /**
     * Both clients are created in initSettings, which every constructor runs, so the listener
     * setters below can dereference them.
     */
    public CustomWebViewClient webViewClient;
    public CallbackChromeClient chromeClient;

    public BridgeWebView(Context context) {
        super(context);
        initSettings();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    @SuppressLint("JavascriptInterface")
    public void addJsInterface(WebViewFeature webViewFeature, String name){
        this.javascriptInterface = webViewFeature;
        super.addJavascriptInterface(webViewFeature, name);
    }

    /**
     * Final because every constructor calls it, so a subclass cannot override it and run against
     * fields that are not yet initialised.
     */
    public final void initSettings(){
        this.setVerticalScrollBarEnabled(false);//滚动条是否启用
        this.setHorizontalScrollBarEnabled(false);

        getSettings().setJavaScriptEnabled(true);
        getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        getSettings().setDomStorageEnabled(true);
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        // LOAD_NO_CACHE makes every load go to the network, even when a cached copy exists.
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webview中缓存
        //是否支持JAVA通过JS开新窗
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //是否播放媒体文件，如视频自动播放
        getSettings().setMediaPlaybackRequiresUserGesture(false);


        // Any exception from these version-dependent calls is only printed, so the clients below
        // are still installed.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //允许使用加载http与https混合的文件，兼容Android L
                WebSettings settings = getSettings();
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The static call applies to every WebView in the process; it is true only when
                // the app's ApplicationInfo has FLAG_DEBUGGABLE set.
                setWebContentsDebuggingEnabled(
                        (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 设置setWebChromeClient对象
        chromeClient = new CallbackChromeClient();
        // The client is assigned to the field inside the call, so the field and the installed
        // client are the same object.
        setWebViewClient(webViewClient = new CustomWebViewClient());
        setWebChromeClient(chromeClient);
    }

    public WebViewFeature getJavascriptInterface() {
        return this.javascriptInterface;
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
            super.loadUrl(url, additionalHttpHeaders);
        } else {
            throw new RuntimeException("url地址不合法");
        }
    }

    /**
     * The same callback goes to both the page client and the chrome client.
     */
    public void setWebViewClientListener(WebChromeCallback l) {
        webViewClient.setNavigationListener(l);
        chromeClient.setCallback(l);
    }

    /**
     * The error and visibility listener goes only to the page client.
     */
    public void setWebViewErrorListener(WebViewVisibilityListener ListenerImpl) {
        webViewClient.setPageListener(ListenerImpl);
    }
}
