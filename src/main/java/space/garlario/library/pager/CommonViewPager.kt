/*
 * ViewPager whose swiping can be turned off with canScroll, and whose one-argument setCurrentItem
 * uses smoothScroll to decide whether the change is animated.
 */
package space.garlario.library.pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CommonViewPager : ViewPager {

    var smoothScroll: Boolean = true
    var canScroll: Boolean = true

    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, set: AttributeSet?) : super(context!!, set)

    /**
     * With canScroll false, touches are neither intercepted nor consumed. An exception thrown by
     * the superclass also yields false.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            return canScroll && super.onInterceptTouchEvent(ev)
        } catch (e: Exception) {
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        try {
            return canScroll && super.onTouchEvent(ev)
        } catch (e: Exception) {
        }
        return false
    }

    override fun setCurrentItem(item: Int) {
        setCurrentItem(item, smoothScroll)
    }
}
