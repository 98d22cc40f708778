/*
 * Shows a vertically stacked, horizontally centered placeholder with an optional icon, title,
 * content text and button. It is filled from an EmptyViewData or replaced by one of two built-in
 * error layouts. Setters only store values in fields and call refresh, which cancels any queued
 * pass and posts updateRunnable, so several calls in a row end in one UI update. Each pass first
 * runs applyState, which may overwrite the stored fields, and then copies the fields onto the
 * child views. shownState remembers the last applied state, so the switch back from an error
 * restores the setData values once.
 */
package space.garlario.library.widget

import android.content.Context
import android.util.AttributeSet
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import space.garlario.library.R
import app.util.DisplayUtils

class CommonEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * State values passed to setState. Only 1 and 2 have their own branch in applyState; every
     * other value is handled like the default.
     */
    companion object {
        // 状态常量
        private const val STATE_DEFAULT = 0
        private const val STATE_NET_ERROR = 1
        private const val STATE_SERVER_ERROR = 2
    }

    private var iconView: ImageView? = null
    private var contentView: TextView? = null
    private var titleView: TextView? = null
    private var refreshButton: TextView? = null
    private var clickListener: OnClickListener? = null

    // 控件属性
    private var iconRes: Int = 0
    private var titleRes: Int = 0
    private var contentRes: Int = 0
    private var buttonTextRes: Int = 0
    private var textColorRes: Int = 0
    private var backgroundRes: Int = 0
    private var alpha: Float = 1.0f
    internal var state: Int = STATE_DEFAULT
    private var iconWidth: Float = 0.0f  // 默认未设置
    private var iconHeight: Float = 0.0f  // 默认未设置
    private var marginTop: Float = 0.0f   // 默认未设置
    private var topPadding: Int = 0
    /**
     * Kept so that applyState can restore the caller's values after an error state overwrote the
     * fields. If setData was never called it stays null, and the restore sets every resource to 0,
     * which hides the icon, title, content and button.
     */
    private var lastData: EmptyViewData? = null
    /**
     * The state applied by the last pass, as opposed to state, which is the requested one.
     */
    private var shownState: Int = STATE_DEFAULT
    /**
     * The button background as inflated, put back when leaving an error state so the error
     * background does not remain when backgroundRes is 0.
     */
    private var defaultButtonBackground: Drawable? = null
    /**
     * Top padding read right after inflation, returned to when an error state's padding is undone.
     */
    private var defaultPaddingTop: Int = 0

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.ui_common_empty_layout, this)

        // 绑定子视图
        bindViews()
        defaultPaddingTop = paddingTop
    }

    /**
     * Runs after refresh posts it and reads only fields, so an error state wins over setData
     * whichever was called first. The !! accesses require the layout to contain all four ids.
     */
    private val updateRunnable = Runnable {
        applyState()

        // 设置顶部边距（统一使用传入的topPadding值）
        if (topPadding > 0) {
            setPadding(
                paddingLeft,
                DisplayUtils.dpToPx(topPadding.toFloat()),
                paddingRight,
                paddingBottom
            )
        }

        // 图标
        if (iconRes > 0) {
            iconView!!.visibility = VISIBLE
            iconView!!.setImageResource(iconRes)
        } else {
            iconView!!.visibility = GONE
        }

        // 图标尺寸
        if (iconWidth > 0 && iconHeight > 0) {
            val icon = iconView!!
            icon.layoutParams = (icon.layoutParams as ViewGroup.LayoutParams).apply {
                width = DisplayUtils.dpToPx(this@CommonEmptyView.iconWidth)
                height = DisplayUtils.dpToPx(this@CommonEmptyView.iconHeight)
            }
        }

       // 内容区域顶部间距
       if (marginTop > 0) {
           val content = contentView!!
           // The cast requires the content view's layout params to be LinearLayout.LayoutParams,
           // which is what LayoutParams resolves to inside this subclass.
           content.layoutParams = (content.layoutParams as LayoutParams).apply {
               topMargin =  DisplayUtils.dpToPx(
                   this@CommonEmptyView.marginTop)
           }
       }

        // 内容文本
        if (contentRes > 0) {
            contentView!!.visibility = VISIBLE
            contentView!!.setText(contentRes)
        } else {
            contentView!!.visibility = GONE
        }

        if (buttonTextRes > 0) {
            refreshButton!!.visibility = VISIBLE
            refreshButton!!.setText(buttonTextRes)
        } else {
            refreshButton!!.visibility = GONE
        }


        // 按钮文字颜色
        if (textColorRes > 0) {
            refreshButton!!.setTextColor(
                ContextCompat.getColor(context, textColorRes)
            )
        }

        // 按钮背景
        if (backgroundRes > 0) {
            refreshButton!!.setBackgroundResource(backgroundRes)
        }

        // 标题
        if (titleRes > 0) {
            titleView!!.visibility = VISIBLE
            titleView!!.setText(titleRes)
        } else {
            titleView!!.visibility = GONE
        }
        // 透明度
        refreshButton!!.alpha = alpha
    }
    /**
     * The two error states overwrite the matching fields on every pass. Leaving an error state
     * restores the values from setData.
     */
    private fun applyState() {
        when(state) {
            STATE_NET_ERROR -> {
                iconRes = R.drawable.icon_net_error
                contentRes = R.string.net_error
                titleRes = R.string.whoops
                backgroundRes = R.drawable.shape_30round_main_color_bg
                buttonTextRes = R.string.try_again
                topPadding = 130
            }
            STATE_SERVER_ERROR -> {
                iconRes = R.drawable.icon_server_error
                contentRes = R.string.server_error
                titleRes = R.string.whoops
                backgroundRes = R.drawable.shape_30round_main_color_bg
                buttonTextRes = R.string.try_again
                topPadding = 130
            }
            else -> if (shownState != STATE_DEFAULT) {
                val data = lastData
                iconRes = data?.iconRes ?: 0
                contentRes = data?.contentRes ?: 0
                titleRes = data?.titleRes ?: 0
                backgroundRes = data?.backgroundRes ?: 0
                buttonTextRes = data?.buttonTextRes ?: 0
                topPadding = data?.topPadding ?: 0
                // The background and padding are reset here because the pass only writes them when
                // backgroundRes or topPadding is positive.
                refreshButton!!.background = defaultButtonBackground
                setPadding(paddingLeft, defaultPaddingTop, paddingRight, paddingBottom)
            }
        }
        shownState = state
    }
    private fun bindViews() {
        iconView = findViewById(R.id.imageview_icon)
        titleView = findViewById(R.id.textview_title)
        contentView = findViewById(R.id.textview_content)
        refreshButton = findViewById(R.id.button_refresh)
        defaultButtonBackground = refreshButton?.background


        // The button reads clickListener at click time, so later setData or setOnClickListener
        // calls take effect without rebinding.
        refreshButton?.setOnClickListener {
            clickListener?.onClick(it)
        }

    }

    private fun refresh() {
        // 取消待执行的更新并重新post
        removeCallbacks(updateRunnable)
        post(updateRunnable)
    }

    fun getState(): Int = state

    fun setState(state: Int) {
        setStateAndRefresh(state)
    }

    /**
     * Only stores the requested state; the visible change happens on the next posted pass.
     */
    fun setStateAndRefresh(state: Int, animate: Boolean = false) {
        this.state = state
        refresh()
    }


    /**
     * Both lifecycle callbacks queue a pass so that fields set early are applied, and refresh
     * keeps them from running twice.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refresh()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        refresh()
    }

    /**
     * Copies every field and keeps data as lastData; a null backgroundRes, textColorRes or alpha
     * becomes 0, 0 or 1.0f.
     */
    fun setData(data: EmptyViewData) {
        iconRes = data.iconRes
        titleRes = data.titleRes
        buttonTextRes = data.buttonTextRes
        contentRes = data.contentRes
        clickListener = data.clickListener
        backgroundRes = data.backgroundRes?:0
        textColorRes = data.textColorRes?: 0
        alpha = data.alpha?: 1.0f
        iconWidth = data.iconWidth
        iconHeight = data.iconHeight
        marginTop = data.marginTop
        topPadding = data.topPadding
        lastData = data
        refresh()
    }

    /**
     * Stores the listener for the refresh button instead of calling super, so the empty view
     * itself gets no click handling.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        this.clickListener = listener
        refresh()
    }

    /**
     * Defaults differ from the Builder: topPadding is 130 here and 90 there, and the nullable
     * fields are null here but 0 or 1.0f from the Builder.
     */
    class EmptyViewData(
        val iconRes: Int=0,
        val titleRes: Int=0,
        val buttonTextRes: Int=0,
        val contentRes: Int=0,
        val clickListener: OnClickListener? = null,
        val backgroundRes: Int? = null,
        val textColorRes: Int? = null,
        val alpha: Float? = null,
        val iconWidth: Float = 0f,
        val iconHeight: Float = 0f,
        val marginTop: Float = 0f,
        val topPadding: Int = 130
    ) {

        /**
         * Properties without a set method can be assigned directly because they are public vars;
         * build copies all twelve into EmptyViewData.
         */
        class Builder {
            var iconRes: Int = 0
            var titleRes: Int = 0
            var buttonTextRes: Int = 0
            var contentRes: Int = 0
            var backgroundRes: Int = 0
            var clickListener: OnClickListener? = null
            var textColorRes: Int = 0
            /**
             * Passed to EmptyViewData as non-null, so setData keeps it instead of falling back
             * to 1.0f.
             */
            var alpha: Float = 1.0f
            var iconWidth: Float = 0f
            var iconHeight: Float = 0f
            var marginTop: Float = 0f
            var topPadding: Int = 90

            fun setIconRes(iconRes: Int) = apply { this.iconRes = iconRes }
            fun setTopPadding(topPadding: Int) = apply { this.topPadding = topPadding }

            fun setContentRes(contentRes: Int) = apply { this.contentRes = contentRes }
            fun setMarginTop(marginTop: Float) = apply { this.marginTop = marginTop }

            /**
             * Both values must be positive for a pass to resize the icon; if either is 0 the size
             * stays unchanged.
             */
            fun setIconSize(width: Float, height: Float) = apply {
                this.iconWidth = width
                this.iconHeight = height
            }
            fun build() = EmptyViewData(
                iconRes = iconRes,
                titleRes = titleRes,
                buttonTextRes = buttonTextRes,
                contentRes = contentRes,
                clickListener = clickListener,
                backgroundRes = backgroundRes,
                textColorRes = textColorRes,
                alpha = alpha,
                iconWidth = iconWidth,
                iconHeight = iconHeight,
                marginTop = marginTop,
                topPadding = topPadding
            )
        }
    }
}
