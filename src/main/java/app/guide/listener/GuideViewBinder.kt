package app.guide.listener

import android.view.View
import app.guide.core.Guide

/**
 * Fills a guide page's inflated layout once it is on screen.
 */
interface GuideViewBinder {
    fun bindView(rootView: View, guide: Guide)
}
