package app.ui.mvp

import android.view.View

/**
 * Bounds the V type in BasePresenter: the view itself and its loading state, which a view shows
 * only where it overrides them.
 */
interface MvpView {
    val view: View
        get() = this as View

    fun showLoading() {}

    fun hideLoading() {}
}
