/*
 * Draws a loading footer around the CircleLoadingView in the inflated footer layout and drives its
 * animation from SmartRefreshLayout callbacks. The spinner starts only when the user releases a
 * drag. It is stopped both when the layout starts its animator and when loading finishes.
 * RefreshRecyclerView installs it by default and whenever it replaces EmptyFooterView or
 * NoMoreFooterView.
 */
package space.garlario.library.widget.recyclerview.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.res.ColorRes
import app.res.LayoutRes
import app.ui.ids.ViewIds
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import space.garlario.library.widget.recyclerview.header.loading.CircleLoadingView

class RefreshFooterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr), RefreshFooter {

    /**
     * Gives the spinner the transparent and gray_99 colors and a progress of 320 before any
     * callback arrives.
     */
    init {
        LayoutInflater.from(context)
            .inflate(LayoutRes.layout_refresh_recycler_footer, this, true)
        findViewById<CircleLoadingView>(ViewIds.circle_loading).apply {
            setColors(
                ContextCompat.getColor(context, ColorRes.transparent),
                ContextCompat.getColor(context, ColorRes.gray_99)
            )
            currentProgress = 320
        }
    }

    /**
     * Checks isRunning first, so a second release while the spinner is running does not restart
     * the indeterminate animation.
     */
    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        findViewById<CircleLoadingView>(ViewIds.circle_loading).apply {
            if (!isRunning) {
                startIndeterminate()
            }
        }
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate//指定为平移，不能null
    }

    override fun getView(): View {
        return this//真实的视图就是自己，不能null
    }

    /**
     * Returning 0 lets the layout close this footer at once, unlike the 500 ms delay of the empty
     * and no-more-data footers.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        findViewById<CircleLoadingView>(ViewIds.circle_loading).apply {
            stopAnimator()
        }
        return 0
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int,
    ) {
    }

    /**
     * Stops the spinner when the layout starts its animator, and onReleased is the only place here
     * that starts it again.
     */
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        findViewById<CircleLoadingView>(ViewIds.circle_loading).apply {
            stopAnimator()
        }
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState,
    ) {
    }

    /**
     * Reports support for no-more-data without changing its own content. RefreshRecyclerView shows
     * that state by swapping in NoMoreFooterView instead.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        return true
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

}
