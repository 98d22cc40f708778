/*
 * Shows the no-more-data footer layout, inflated and attached when the view is built, inside
 * SmartRefreshLayout. It reacts to no drag, state or animation callback. RefreshRecyclerView posts
 * it 300 ms after a load-more ends with no more data, and RefreshRecyclerView's finishRefresh
 * overrides replace it with RefreshFooterView.
 */
package space.garlario.library.widget.recyclerview.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.LayoutRes
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class NoMoreFooterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), RefreshFooter {
    init {
        LayoutInflater.from(context).inflate(LayoutRes.layout_refresh_nomore_data_footer, this, true)
    }

    /**
     * Keeps the footer in place for 500 ms after a load finishes before the layout closes it, the
     * same delay EmptyFooterView uses.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 500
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
        maxDragHeight: Int
    ) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
    }

    /**
     * Returns true for either value, and the footer's content stays the same whether no-more-data
     * is set or cleared.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        return true

    }


    override fun setPrimaryColors(vararg colors: Int) {
    }

    /**
     * Translate makes the footer move with the list content instead of staying fixed behind it.
     */
    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun getView(): View {
        return this
    }
}
