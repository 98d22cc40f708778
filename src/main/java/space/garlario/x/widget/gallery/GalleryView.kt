/*
 * Full-screen image gallery view that pages through image paths with a ViewPager backed by a
 * lazily built GalleryAdapter, and animates its exit with a ViewsTransitionAnimator. Background
 * taps without a click listener and the first back key press go through dismissWithAnimation. As
 * the exit moves, onPositionUpdate fades the background; at position zero while leaving it resets
 * the current image and calls closeGallery. closeGallery detaches the view, can pop the back stack
 * and report image paths, then restores the status bar color.
 */
package space.garlario.x.widget.gallery

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ActivityUtils
import app.ui.ids.ViewIds
import app.core.ui.widget.gallery.GalleryAdapter
import app.event.LabelHolder
import com.alexvasilkov.gestures.animation.ViewPositionAnimator
import com.alexvasilkov.gestures.transition.ViewsTransitionAnimator
import com.alexvasilkov.gestures.transition.tracker.SimpleTracker
import com.alexvasilkov.gestures.views.GestureImageView

/**
 * 画廊视图
 * @constructor 创建画廊视图实例
 */
@SuppressLint("ViewConstructor")
class GalleryView protected constructor(context: Context

) : ConstraintLayout(context) , ViewPositionAnimator.PositionUpdateListener, GalleryAdapter.GalleryCallback {

    lateinit var activity: FragmentActivity
        private set
    lateinit var param: LabelHolder
        private set

    /**
     * 图片列表
     */
    private var imageList: java.util.ArrayList<String>? = null
    private var statusBarColor = 0
    var requestCode = 0
    /**
     * 画廊退出回调
     */
    private var onGalleryExit: ((Int, Int, Intent?) -> Unit)? = null

    /**
     * 页面滑动回调
     */
    private var onPageChangeListener: ((Int) -> Unit)? = null

    /**
     * 点击回调
     */
    private var onItemClickListener: (() -> Unit)? = null

    /**
     * 退出进度变化回调
     */
    private var onExitProgressChangeListener: ((Float) -> Unit)? = null

    /**
     * Reading this creates the adapter on first use, so activity and the image list must already
     * be set.
     */
    val itemCount: Int
        get() = galleryAdapter.count

    fun getImageList(): List<String>? = imageList

    // region 监听器
    override fun onImageClick(view: View): Boolean {
        // Hands the pager's current page index, the tapped view as an ImageView and param.label to
        // the adapter; returning true marks the click as handled.
        galleryAdapter.let {
            val galleryPager = findViewById<ViewPager>(ViewIds.galleryPager)
            val currentItem = galleryPager.currentItem
            it.handleImageClick(currentItem,view as ImageView, param.label)
        }
        return true
    }

    fun closeGallery(finish: Boolean = true) {
        (parent as ViewGroup?)?.removeView(this)
        if (finish) {
            if (ActivityUtils.isActivityAlive(activity)) {
                // A RuntimeException from popping the back stack is swallowed so the exit callback
                // and the status bar restore still run.
                try {
                    activity.supportFragmentManager?.let{
                        it.popBackStack()
                    }
                }catch (ignored:RuntimeException){

                }
            }
            // Reports the stored requestCode, -1 as the result code (the value of
            // Activity.RESULT_OK) and the adapter's current image paths under image_path_list.
            onGalleryExit?.invoke(

                requestCode,
                -1,
                Intent().apply {
                    this.putStringArrayListExtra(
                        "image_path_list", galleryAdapter.imagePaths
                    )
                }
            )
        }

        // 恢复状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.window?.let{
                it.statusBarColor = statusBarColor
            }
        }
    }

    /**
     * Returns true only when the gallery is closed at once; otherwise exit(true) is started and false
     * is returned.
     */
    fun dismissWithAnimation(): Boolean {
        if (!animator.isLeaving()) {
            animator.exit(true)
        } else {
            closeGallery()
            return true
        }
        return false
    }

    /**
     * A set item click listener takes over background taps and the tap counts as handled;
     * otherwise the animated dismissal starts and false is returned.
     */
    override fun onBackgroundClick(view: View): Boolean {
        onItemClickListener?.let {
            it()
            return true
        }
        dismissWithAnimation()

        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first back key event is consumed, and only while no exit is running; key
        // repeats and presses during the exit fall through to the superclass.
        if (!animator.isLeaving() && event.keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            dismissWithAnimation()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPositionUpdate(position: Float, isLeaving: Boolean) {
        // The view counts as gone only at position 0 while leaving, so a position of 0 while
        // entering does not hide it.
        val isInvisible = position == 0f && isLeaving
        findViewById<View>(ViewIds.viewBackground).let {
            // The animator's position is used directly as the background alpha, so at 0.5 during
            // the exit the backdrop is half transparent.
            it.alpha = position
            it.visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
        }
        findViewById<ViewPager>(ViewIds.galleryPager).let {
            it.visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
        }
        onExitProgressChangeListener?.let{
            it(position)
        }

        // 当处于静止位置并准备隐藏时，我们退出视图
        if (isInvisible) {
            this.galleryAdapter.also { galleryAdapter ->
                findViewById<ViewPager>(ViewIds.galleryPager).also { viewPager ->
                    val holder = galleryAdapter.getViewHolder(viewPager.currentItem) as GalleryAdapter.ItemHolder?
                    val gestureImageView: GestureImageView? = holder?.imageView
                    if (gestureImageView != null) {
                        val gestureController = gestureImageView.controller
                        val settings = gestureController?.let {
                            gestureController.settings
                        }
                        settings?.disableBounds()
                        val imgPositionAnimator = gestureImageView.positionAnimator
                        imgPositionAnimator?.updateToNone()
                    }
                }
            }

            closeGallery()
        }
    }
    // endregion

    /**
     * 设置浮动面板视图
     * @param view View 视图
     */
    fun setFloatPanelView(view: View) {
        findViewById<FrameLayout>(ViewIds.layoutFloatPanel).apply {
            removeAllViews()
            addView(view)
        }
    }

    fun setOnExitProgressChangeListener(block: (Float) -> Unit) {
        onExitProgressChangeListener = block
    }

    fun setOnGalleryExit(block: (Int, Int, Intent?) -> Unit) {
        onGalleryExit = block
    }

    fun setOnItemClickListener(block: () -> Unit) {
        onItemClickListener = block
    }

    fun setOnPageChangeListener(block: (Int) -> Unit) {
        onPageChangeListener = block
    }

    // region Lazy加载的成员变量
    private val galleryAdapter by lazy {
        // Built on first access from activity, this view as the gallery callback, and imageList,
        // which must be non-null by then or the !! throws.
        GalleryAdapter(activity, this, imageList!!)
    }

    private val animator: ViewsTransitionAnimator<Int> by lazy(LazyThreadSafetyMode.NONE) {
        ViewsTransitionAnimator<Int>()
    }

    private val intoTracker by lazy(LazyThreadSafetyMode.NONE) {
        object : SimpleTracker() {
            override fun getViewAt(position: Int): View? =
                (galleryAdapter.getViewHolder(position) as GalleryAdapter.ItemHolder?)?.imageView
        }
    }

    // endregion


    // region 伴生对象
    companion object {

    }

}
// endregion
