package app.guide

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.guide.core.Guide
import app.guide.model.GuideBuilder

/**
 * Builds and shows a guide over an activity. A guide whose tag is already on screen is not shown a
 * second time: show() gives the one that is showing.
 */
class GuideHelper private constructor(private val activity: Activity?) {
    private var tag: String? = null
    private var cancelable = true
    private val pages = ArrayList<GuideBuilder>()

    fun setTag(tag: String): GuideHelper {
        this.tag = tag
        return this
    }

    fun setCancelable(cancelable: Boolean): GuideHelper {
        this.cancelable = cancelable
        return this
    }

    fun addGuide(page: GuideBuilder): GuideHelper {
        pages.add(page)
        return this
    }

    /**
     * Null without an activity.
     */
    fun show(): Guide? {
        val host = activity ?: return null
        val key = tag
        if (key != null) {
            val content = host.findViewById<ViewGroup>(android.R.id.content)
            (content?.findViewWithTag<View>(key) as? Guide.GuideOverlay)?.let { return it.guide }
        }
        val guide = Guide(host, key, cancelable, ArrayList(pages))
        guide.show()
        return guide
    }

    companion object {
        fun create(activity: Activity?): GuideHelper = GuideHelper(activity)
    }
}
