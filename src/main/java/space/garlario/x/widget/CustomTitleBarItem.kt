/*
 * Builds a title bar from layout_title_bar and styles its title, icons and background from
 * attributes during construction. If the translucent status bar flag is set, a one-shot global
 * layout listener makes the bar taller by the status bar height. The same listener pushes each
 * child down by that amount. The public setters then change individual children, looking them up
 * by id on each call.
 */
package space.garlario.x.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.DisplayUtils
import app.ui.ids.StyleableAttrs
import app.ui.ids.ViewIds
import androidx.core.view.isVisible
import space.garlario.x.R
import com.gyf.immersionbar.ImmersionBar as StatusBarUtils

class CustomTitleBarItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Default title size in dp, converted to pixels in bindTitle when attribute 16 is absent.
     */
    private val titleTextSize = 18f

    /**
     * Read from attribute 0 and checked only once, in the first layout pass.
     */
    private var translucentStatusBar = false

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.CustomTitleBarItem
        )

        //是否是透明状态栏模式
        translucentStatusBar = typedArray.getBoolean(0, false)

        bindTitle(typedArray)
        bindIcons(typedArray)
        typedArray.recycle()

        // Deferred to the first layout, because layoutParams are only assigned once the view has
        // been added to a parent.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed first, so the height and margins are added only once and
                // not on every later layout pass.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (translucentStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    val statusBarHeight: Int = StatusBarUtils.getStatusBarHeight(getContext())

                    // For example, a 48px bar with a 24px status bar becomes 72px tall.
                    layoutParams.height += statusBarHeight
                    requestLayout()

                    // topMargin is overwritten rather than added to, so any margin from the layout
                    // file is replaced by the status bar height.
                    setViewTopMargin(findViewById(ViewIds.img_left_first), statusBarHeight)
                    setViewTopMargin(findViewById(ViewIds.img_left_second), statusBarHeight)

                    setViewTopMargin(findViewById(ViewIds.img_title), statusBarHeight)

                    setViewTopMargin(findViewById(ViewIds.text_title), statusBarHeight)

                    setViewTopMargin(findViewById(ViewIds.img_right_first), statusBarHeight)
                    setViewTopMargin(findViewById(ViewIds.img_right_second), statusBarHeight)
                    setViewTopMargin(findViewById(ViewIds.btn_right_text), statusBarHeight)
                }
            }

        })

    }


    /**
     * The second argument is the image shown, the third sets clickability and the fourth sets
     * visibility, which defaults to visible.
     */
    fun setIconButton(
        resId: Int,
        hybridIconResId: Int,
        showNativeOrHybridIcon: Boolean,
        nativeOrHybrid: Boolean = true
    ) {
        val button = findViewById<ImageView>(resId)

        button.setImageResource(hybridIconResId)
        button.isClickable = showNativeOrHybridIcon
        button.isVisible = nativeOrHybrid
    }

    private fun bindIcons(a: TypedArray) {

        // Only the second left icon and the second right icon read a visibility flag, and both
        // read it from index 6. The other icons stay visible, and img_title is never clickable.
        setIconButton(
            R.id.img_left_first, a.getResourceId(2, R.color.transparent),
            a.getBoolean(3, false)
        )

        setIconButton(
            R.id.img_left_second,
            a.getResourceId(4, R.color.transparent),
            a.getBoolean(5, false),
            a.getBoolean(6, false)
        )

        setIconButton(
            R.id.img_right_first, a.getResourceId(7, R.color.transparent),
            a.getBoolean(8, false)
        )

        setIconButton(
            R.id.img_right_second, a.getResourceId(10, R.color.transparent),
            a.getBoolean(11, false), a.getBoolean(6, false)
        )

        setIconButton(
            R.id.img_title, a.getResourceId(15, R.color.transparent),
            false
        )

        // The background defaults to white when attribute 1 is absent.
        findViewById<View>(ViewIds.view_background)
            .setBackgroundResource(a.getResourceId(1, R.color.white))

    }

    /**
     * activity全屏时,设置marginTop
     */
    private fun setViewTopMargin(view: View, topMargin: Int) {
        // The cast requires the parent to give its children MarginLayoutParams. Reassigning the
        // params makes the view request a new layout, so the margin takes effect.
        view.layoutParams.run {
            val layoutParams = this as MarginLayoutParams
            layoutParams.topMargin = topMargin
            view.layoutParams = layoutParams
        }
    }

    /**
     * Reads the title text from index 13, its color from index 14 (black by default) and its size
     * from index 16 in pixels, defaulting to 18dp.
     */
    private fun bindTitle(a: TypedArray) {
        //首次设置标题
        findViewById<TextView>(ViewIds.text_title).text = a.getString(13)

        //设置标题字体颜色
        findViewById<TextView>(ViewIds.text_title).setTextColor(
            a.getColor(14, Color.BLACK)
        )

        //设置标题字体大小,单位为像素
        findViewById<TextView>(ViewIds.text_title).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            a.getDimension(
                16,
                DisplayUtils
                    .dpToPxForContext(context, titleTextSize)
                    .toFloat()
            )
        )
    }

    fun setLeftIcon(resId: Int) {
        findViewById<ImageView>(ViewIds.img_left_first).setImageResource(resId)
    }

    fun setLeftSecondIcon(resId: Int) {
        findViewById<ImageView>(ViewIds.img_left_second).setImageResource(resId)
    }

    fun setRightBtnText(text: String) {
        findViewById<TextView>(ViewIds.btn_right_text).text = text
    }

    fun setRightTextColor(color: Int) {
        findViewById<TextView>(ViewIds.btn_right_text).setTextColor(color)
    }

    /**
     * This setter takes sp units, unlike the title size, which bindTitle sets in pixels.
     */
    fun setRightTextSize(size: Float) {
        findViewById<TextView>(ViewIds.btn_right_text).textSize = size
    }

    /**
     * Changes only the title, so the text can fade in or out while the icons stay opaque.
     */
    fun setTitleAlpha(alpha: Float) {
        findViewById<TextView>(ViewIds.text_title).alpha = alpha
    }


    /**
     * Has no state of its own; reading and writing both go straight to the background view's
     * alpha.
     */
    var backgroundAlpha: Float
        get() = findViewById<View>(ViewIds.view_background).alpha
        set(value) {
            findViewById<View>(ViewIds.view_background).alpha = value
        }

}
