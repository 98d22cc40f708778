/*
 * An open no-op PageListener, so subclasses override only the callbacks they need.
 */
package app.webview

open class DefaultPageListener : PageListener {
    override fun onLoadingChanged(loading: Boolean) {

    }

    override fun onTitleChanged(title: String) {

    }

}
