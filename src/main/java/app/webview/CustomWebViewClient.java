/*
 * Tracks whether the current main-frame load failed and reports page events to two optional
 * listeners. onPageStarted clears the error flag, the error callbacks set it, and onPageFinished
 * passes it to the page listener as a visibility flag; history updates and URL overrides go to the
 * navigation listener.
 */
package app.webview;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CustomWebViewClient extends WebViewClient {

    /**
     * True once a main-frame error is seen for the current load; cleared when the next page
     * starts.
     */
    public Boolean hasError = false;

    public WebChromeCallback navigationListener;

    public WebViewVisibilityListener pageListener;

    public void setNavigationListener(WebChromeCallback navigationListener) {
        this.navigationListener = navigationListener;
    }

    public void setPageListener(WebViewVisibilityListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        if (this.navigationListener != null) {
            // History updates reach the navigation listener through its onPageFinished method,
            // along with the reload flag.
            navigationListener.onPageFinished(view, url, isReload);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (this.navigationListener != null) {
            // Page completion is forwarded to the navigation listener's onPageStarted.
            navigationListener.onPageStarted(view, url);
        }
        // onVisibilityChanged receives true after a failed load and false after a successful one.
        if (hasError) {
            if (pageListener != null) {
                pageListener.onVisibilityChanged(view, true);
            }
        } else {
            if (pageListener != null) {
                pageListener.onVisibilityChanged(view, false);
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        hasError = false;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // On API 23 and above errors are taken from the request-based overload instead, which
        // checks for the main frame.
        if (Build.VERSION.SDK_INT >= 23) return;
        hasError = true;
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        // Only main-frame failures mark the page as failed; a broken subresource does not.
        if (request.isForMainFrame()) {
            hasError = true;
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (this.navigationListener != null) {
            // The navigation listener decides first; if it returns false, WebViewClient's default
            // handling decides.
            if (navigationListener.shouldOverrideUrl(view, url)) {
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
