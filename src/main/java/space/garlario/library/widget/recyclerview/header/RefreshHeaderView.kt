/*
 * Renders a pull-to-refresh header for the SmartRefreshLayout library around a CircleLoadingView
 * that is inflated into this RelativeLayout. While the header is pulled, the layout calls
 * onMoving, which turns the pixel offset into a progress arc. The view switches to an
 * indeterminate spin once the pull passes the upper threshold or the finger is released. Both
 * onFinish and onStartAnimator set the progress to zero and stop the animator. Each callback looks
 * the view up again by id instead of keeping it in a field.
 */
package space.garlario.library.widget.recyclerview.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.res.ColorRes
import app.res.LayoutRes
import app.ui.ids.ViewIds
import app.util.DisplayUtils
import androidx.core.content.ContextCompat
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import space.garlario.library.widget.recyclerview.header.loading.CircleLoadingView

class RefreshHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), RefreshHeader {

    private var pullMaxHeight: Float = 0f//最大的下拉高度
    private var pullMinHeight: Float = 0f//最小的下拉高度

    init {
        LayoutInflater.from(context).inflate(LayoutRes.layout_refresh_recycler_header, this, true)
        val mCircleLoadingView: CircleLoadingView = findViewById(ViewIds.circle_loading)
        mCircleLoadingView.setColors(ContextCompat.getColor(context, ColorRes.gray_ef), ContextCompat.getColor(context, ColorRes.main_color))
        // The thresholds are converted from dp to pixels here because onMoving compares them with
        // the layout's pixel offset.
        pullMaxHeight = DisplayUtils.dpToPxForContext(context, 60f).toFloat()
        pullMinHeight = DisplayUtils.dpToPxForContext(context, 24f).toFloat()
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        // 这里回调了当前偏移的位置
        val mCircleLoadingView: CircleLoadingView = findViewById(ViewIds.circle_loading)
        // Once the view is spinning, further drag movement leaves it alone until onFinish or
        // onStartAnimator stops it.
        if (mCircleLoadingView.isRunning) {
            return
        }
        when {
            offset < pullMinHeight -> {
                mCircleLoadingView.currentProgress = 0
            }
            offset < pullMaxHeight -> {
                // The 20 is subtracted in raw pixels, not dp. For example, at density 2 the
                // maximum is 120px, so an offset of 80 gives (80 - 20) / 120 = 0.5 and a progress
                // of a quarter of maxProgress. Progress set in this branch always stays below half
                // of maxProgress.
                val factor = ((offset - 20) / pullMaxHeight)
                mCircleLoadingView.currentProgress = (factor * (mCircleLoadingView.maxProgress / 2F)).toInt()
            }
            else -> {
                // Reaching the upper threshold during the drag starts the spin before the finger
                // is released.
                mCircleLoadingView.currentProgress = 180
                mCircleLoadingView.startIndeterminate()
            }
        }
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        val mCircleLoadingView: CircleLoadingView = findViewById(ViewIds.circle_loading)
        if (mCircleLoadingView.isRunning) {
            return
        }
        mCircleLoadingView.currentProgress = 180
        mCircleLoadingView.startIndeterminate()
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun getView(): View = this

    override fun isSupportHorizontalDrag(): Boolean = false

    /**
     * Translate moves the header together with the content being pulled.
     */
    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {

    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        val mCircleLoadingView: CircleLoadingView = findViewById(ViewIds.circle_loading)
        return mCircleLoadingView.run {
            currentProgress = 0
            stopAnimator() // 停止动画
            // The returned 0 is the delay in milliseconds that the layout waits before it retracts
            // the header.
            0
        }
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // This also runs when the refresh animation starts, so any spin started in onMoving or
        // onReleased is stopped at that point.
        val mCircleLoadingView: CircleLoadingView = findViewById(ViewIds.circle_loading)
        mCircleLoadingView.run {
            currentProgress = 0
            stopAnimator() // 停止动画
        }
    }
}
