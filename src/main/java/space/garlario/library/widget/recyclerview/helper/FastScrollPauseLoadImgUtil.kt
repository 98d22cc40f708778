/*
 * Pauses Glide image requests while a RecyclerView is flung faster than a device-dependent speed,
 * and resumes them otherwise. A fling listener records whether the last fling's vertical velocity
 * went over the threshold. A scroll listener reads that flag on each state change. The flag and
 * the threshold live in this singleton, so every attached RecyclerView shares them.
 */
package space.garlario.library.widget.recyclerview.helper

import androidx.recyclerview.widget.RecyclerView
import app.device.DeviceYearClass
import com.bumptech.glide.Glide

/**
 * 快速滑动状态监听，使用起来非常简单粗暴，只需要一行代码即可
 * FastScrollPauseLoadImgUtil.attachTo(recycleView);//把recyclerview 传过去
 *
 * newState = SCROLL_STATE_DRAGGING 或 SCROLL_STATE_SETTLING 状态 判断是否 FastScroll
 * 如果是就暂停加载图片,否则就恢复加载图片
 * SCROLL_STATE_IDLE 状态恢复加载图片
 */
object FastScrollPauseLoadImgUtil {

    /**
     * This is computed on first access, which is the first fling of any attached list.
     */
    private val speed: Int by lazy {
        //根据不同的机型，来设置不同的速率
        computeDeviceSpeed()
    }
    private var isFlinging = false

    /**
     * 给RecyclerView设置快速滑动和滚动状态的监听
     */
    fun attachTo(recyclerView: RecyclerView) {
        // This replaces any fling listener already set on the view.
        recyclerView.onFlingListener = FlingListener()
        recyclerView.addOnScrollListener(ScrollListener())
    }

    // 按设备的年份等级返回判定为快速滑动的速率阈值
    private fun computeDeviceSpeed(): Int {
        val yearClass = DeviceYearClass
        // The highest of the three year estimates picks the threshold; for example, 2013, 2016 and
        // 2015 give 2016 and so 6000. The value -1 also falls inside the second range, but the
        // first branch matches it first.
        return when (Math.max(yearClass.getCoreCountYear(), Math.max(yearClass.getClockSpeedYear(), yearClass.getMemoryYear()))) {
            -1 -> 6000
            in Int.MIN_VALUE..2014 -> 4000
            2015, 2016 -> 6000
            2017 -> 16000
            else -> 23000
        }
    }

    /**
     * 暂停加载图片资源
     */
    private fun pauseLoad(view: RecyclerView) {
        // Glide.with throws for a destroyed activity context; the error is printed and the loading
        // state is left unchanged.
        try {
            val requestManager = Glide.with(view.context)
            requestManager.pauseRequests()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 恢复加载图片资源
     */
    private fun resumeLoad(view: RecyclerView) {
        try {
            Glide.with(view.context).resumeRequests()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private class FlingListener : RecyclerView.OnFlingListener() {
        override fun onFling(velocityX: Int, velocityY: Int): Boolean {
            //velocityY超过speed表示认定为是快速滑动了，记录这个状态
            //如果处于快速被动了，就停止加载
            isFlinging = Math.abs(velocityY) > speed
            // Returning false lets RecyclerView carry out its normal fling.
            return false
        }
    }

    private class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    resumeLoad(recyclerView)
                    //设置当前的停止状态，False,停止滑动的状态，都重置为false
                    isFlinging = false
                }
                RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> if (isFlinging) {
                    pauseLoad(recyclerView)
                } else {
                    resumeLoad(recyclerView)
                }
            }
        }
    }
}
