/*
 * Keeps a small static pool of pre-built BridgeWebViews so a page can get one without waiting for
 * construction. init records the JavaScript interface class and fills the pool; obtain hands out
 * the oldest view, refills its slot and rebinds its context to the caller; recycle detaches the
 * context and destroys the view instead of returning it.
 */
package app.webview;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import space.garlario.library.webview.BridgeWebView;

import app.global.AppGlobals;

public class WebViewPool {
    public static List<BridgeWebView> pool = new ArrayList<>();
    public static final byte[] lock = new byte[]{};
    public static int poolSize = 1;
    /**
     * Must be set by init before any web view is created; one instance per web view is exposed to
     * JavaScript as Android.
     */
    public static Class<? extends WebViewFeature> webViewClass;

    public static volatile WebViewPool instance = null;

    private WebViewPool() {
        if (WebViewPool.pool == null) {
            WebViewPool.pool = new ArrayList<>();
        }
    }

    public static BridgeWebView createWebView() {
        // The MutableContextWrapper lets obtain and recycle swap the base context later without
        // rebuilding the view.
        BridgeWebView webView = new BridgeWebView(new MutableContextWrapper(AppGlobals.application));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        try {
            // Needs an accessible no-argument constructor; if instantiation fails the view is
            // returned without the interface.
            webView.addJsInterface(webViewClass.newInstance(), "Android");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return webView;
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static WebViewPool getInstance() {
        if (instance == null) {
            synchronized (WebViewPool.class) {
                if (instance == null) {
                    instance = new WebViewPool();
                }
            }
        }
        return instance;
    }

    public static void init(String fieldName, Class<? extends WebViewFeature> clazz) {
        webViewClass = clazz;
        for (int i = 0; i < poolSize; i++) {
            pool.add(createWebView());
        }
    }

    /**
     * 获取webview
     */
    public BridgeWebView obtain(Context context) {
        synchronized (lock) {
            BridgeWebView webview;
            if (pool.size() > 0) {
                webview = pool.get(0);
                pool.remove(webview);
                // A replacement is built at once, so the pool stays at poolSize after each take.
                pool.add(createWebView());
            } else {
                webview = createWebView();
            }
            // The cast holds for views made by createWebView, whose context is always a
            // MutableContextWrapper.
            MutableContextWrapper wrapper = (MutableContextWrapper) webview.getContext();
            wrapper.setBaseContext(context);
            return webview;
        }
    }

    /**
     * 销毁webview
     */
    public void recycle(BridgeWebView webView) {
        MutableContextWrapper context = (MutableContextWrapper) webView.getContext();
        context.setBaseContext(new MutableContextWrapper(AppGlobals.application));
        webView.destroy();
    }
}
