/*
 * Puts a full-screen overlay on top of the activity's content view and shows the guide's pages in
 * it, one at a time. show() adds the overlay, tagged with the guide's tag so that GuideHelper can
 * find it, and then shows page 0. Each tap outside the highlights (where the page allows it) calls
 * showPage with the next index; passing the last page calls dismiss(), which removes the overlay.
 * The overlay paints the page's background colour and clears a transparent rectangle over each
 * highlighted view, so those views show through.
 */
package app.guide.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.guide.model.GuideBuilder

/**
 * A guide on screen: an overlay over the activity's content that shows its pages one after the
 * other. A tap on a highlight goes to that highlight's listener; a tap elsewhere moves to the next
 * page (or closes the guide) when the page allows it; back closes it when the guide is cancelable.
 */
class Guide internal constructor(
    private val activity: Activity,
    val tag: String?,
    private val cancelable: Boolean,
    private val pages: List<GuideBuilder>
) {
    /**
     * Stays -1 until show() reaches page 0. After that it grows by one with each tap outside the
     * highlights.
     */
    private var pageIndex = -1
    /**
     * Set only between show() and dismiss(). showPage and dismiss return at once while it is null.
     */
    private var overlay: GuideOverlay? = null

    /**
     * If the activity has no content view, nothing is added and the guide never appears. The focus
     * request lets key events, such as back, reach the overlay's dispatchKeyEvent.
     */
    internal fun show() {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = GuideOverlay(activity)
        view.tag = tag
        overlay = view
        content.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.requestFocus()
        showPage(0)
    }

    /**
     * An index at or past the page count ends the guide. For example, with 2 pages a tap outside
     * on page 1 calls showPage(2), which dismisses; with no pages, show() dismisses at once. The
     * binder runs after setPage, so it gets the freshly inflated layout; with layoutRes 0 there is
     * no layout and the binder is skipped.
     */
    private fun showPage(index: Int) {
        val view = overlay ?: return
        if (index >= pages.size) {
            dismiss()
            return
        }
        pageIndex = index
        view.setPage(pages[index])
        pages[index].viewBinder?.let { binder ->
            view.pageView?.let { binder.bindView(it, this) }
        }
    }

    /**
     * Clearing the field before removing the view makes a second call do nothing.
     */
    fun dismiss() {
        val view = overlay ?: return
        overlay = null
        (view.parent as? ViewGroup)?.removeView(view)
    }

    @SuppressLint("ViewConstructor")
    internal inner class GuideOverlay(context: Context) : FrameLayout(context) {
        /**
         * Lets GuideHelper get the running guide back from an overlay it found by tag.
         */
        val guide: Guide
            get() = this@Guide
        /**
         * CLEAR sets the pixels under each highlight to transparent, cutting the holes out of the
         * background.
         */
        private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        private var page: GuideBuilder? = null
        var pageView: View? = null
            private set
        private val location = IntArray(2)
        private val ownLocation = IntArray(2)

        init {
            // FrameLayout skips onDraw unless this flag is off, and onDraw paints the whole guide.
            setWillNotDraw(false)
            // A software layer gives the overlay its own bitmap. CLEAR then erases only within
            // that bitmap, so the content underneath shows through the holes.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            isClickable = true
            isFocusable = true
            isFocusableInTouchMode = true
        }

        /**
         * Removes the previous page's layout before adding the new one. The layout is inflated
         * with this view as parent, but not attached, so it gets FrameLayout params before
         * addView. invalidate() repaints the background and holes for the new page.
         */
        fun setPage(page: GuideBuilder) {
            this.page = page
            pageView?.let { removeView(it) }
            pageView = if (page.layoutRes != 0) {
                LayoutInflater.from(context).inflate(page.layoutRes, this, false).also { addView(it) }
            } else null
            invalidate()
        }

        /**
         * Converts the target's window position into this overlay's coordinates. For example, a
         * target at window (40, 300) with the overlay at (0, 80) gives left 40, top 220, right 40
         * + width.
         */
        private fun rectOf(target: View): RectF {
            target.getLocationInWindow(location)
            getLocationInWindow(ownLocation)
            val left = (location[0] - ownLocation[0]).toFloat()
            val top = (location[1] - ownLocation[1]).toFloat()
            return RectF(left, top, left + target.width, top + target.height)
        }

        /**
         * The hole rectangles are measured again on every draw, so each hole sits over its
         * target's current position.
         */
        override fun onDraw(canvas: Canvas) {
            val current = page ?: return
            canvas.drawColor(current.backgroundColor)
            for ((target, _) in current.highlights) {
                canvas.drawRect(rectOf(target), clearPaint)
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            // Only ACTION_UP acts, but every event returns true so the gesture is consumed and the
            // UP arrives. The first highlight in added order whose rectangle holds the point wins.
            // A hit with no listener does nothing and does not move to the next page. When
            // outsideCancelable is false, taps outside are ignored.
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                val current = page ?: return true
                val hit = current.highlights.firstOrNull { rectOf(it.first).contains(event.x, event.y) }
                if (hit != null) {
                    hit.second.clickListener?.onClick(hit.first)
                } else if (current.outsideCancelable) {
                    showPage(pageIndex + 1)
                }
            }
            return true
        }

        override fun dispatchKeyEvent(event: KeyEvent): Boolean {
            // When cancelable, both the down and up events of back are consumed, and the guide
            // closes only on up. Otherwise back goes on to normal dispatch.
            if (event.keyCode == KeyEvent.KEYCODE_BACK && cancelable) {
                if (event.action == KeyEvent.ACTION_UP) dismiss()
                return true
            }
            return super.dispatchKeyEvent(event)
        }
    }
}
