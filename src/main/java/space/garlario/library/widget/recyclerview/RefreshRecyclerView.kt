/*
 * Wraps a TouchRecyclerView in a SmartRefreshLayout so that one view gives pull-to-refresh,
 * load-more and the usual RecyclerView setters. The constructor inflates the inner layout, styles
 * the list and its loading placeholder from XML attributes, and installs this package's header and
 * footer. The footer is swapped as state changes: updateFooterState chooses between
 * RefreshFooterView, EmptyFooterView and a delayed NoMoreFooterView, and each finishRefresh
 * override puts RefreshFooterView back in place of a NoMoreFooterView. Most other public methods
 * forward straight to the inner RecyclerView.
 */
package space.garlario.library.widget.recyclerview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.LayoutRes
import app.res.StyleableIds
import app.ui.ids.ViewIds
import app.lib.core.ui.title.scroll.ScrollCallback
import app.lib.core.ui.title.scroll.ScrollCallback2
import app.util.MainThread
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import space.garlario.library.widget.recyclerview.header.EmptyFooterView
import space.garlario.library.widget.recyclerview.header.NoMoreFooterView
import space.garlario.library.widget.recyclerview.header.RefreshFooterView
import space.garlario.library.widget.recyclerview.header.RefreshHeaderView
import space.garlario.library.widget.recyclerview.helper.FastScrollPauseLoadImgUtil
import space.garlario.library.widget.recyclerview.scroll.TouchRecyclerView

class RefreshRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SmartRefreshLayout(context, attrs) {

    /**
     * Found in the inflated layout during init, and every RecyclerView-facing method of this class
     * delegates to it.
     */
    private val recyclerView: TouchRecyclerView

    init {
        LayoutInflater.from(context).inflate(
            LayoutRes.layout_refresh_recycler,
            this
        )
        // This must be assigned before initAttributes runs, because applyPaddingStyle and the
        // title-bar shadow callback both use recyclerView.
        recyclerView = findViewById(ViewIds.recyclerView)
        initAttributes(context, attrs)
        // Load-more fires on its own near the end of the list, and footerMaxDragRate 1 caps the
        // footer's drag at one times its own height.
        setEnableOverScrollBounce(false)
        setEnableAutoLoadMore(true)
        // These are only defaults, and setRefreshHeaderView and setRefreshFooterView can replace
        // them later.
        setRefreshHeaderView(RefreshHeaderView(context))
        setRefreshFooterView(RefreshFooterView(context))
        setEnableOverScrollDrag(true)
        setFooterMaxDragRate(1f)
        FastScrollPauseLoadImgUtil.attachTo(recyclerView)
    }

    /**
     * Puts the loading footer back before finishing, so after a refresh, load-more shows
     * RefreshFooterView again instead of the no-more-data footer left by updateFooterState.
     */
    override fun finishRefresh(): RefreshLayout {
        if (refreshFooter is NoMoreFooterView) {
            setRefreshFooterView(RefreshFooterView(context))
        }
        return super.finishRefresh()

    }

    /**
     * Makes the same NoMoreFooterView swap as the no-argument overload before delegating.
     */
    override fun finishRefresh(delayed: Int): RefreshLayout {
        if (refreshFooter is NoMoreFooterView) {
            setRefreshFooterView(RefreshFooterView(context))
        }
        return super.finishRefresh(delayed)
    }

    /**
     * noMoreData is passed on unchanged, and only the footer view is swapped here.
     */
    override fun finishRefresh(delayed: Int, success: Boolean, noMoreData: Boolean?): RefreshLayout {
        if (refreshFooter is NoMoreFooterView) {
            setRefreshFooterView(RefreshFooterView(context))
        }
        return super.finishRefresh(delayed, success, noMoreData)
    }

    override fun finishRefresh(success: Boolean): RefreshLayout {
        if (refreshFooter is NoMoreFooterView) {
            setRefreshFooterView(RefreshFooterView(context))
        }
        return super.finishRefresh(success)
    }

    /**
     * recyclerView APIface
     */
    fun addOnItemTouchListener(listener: RecyclerView.OnItemTouchListener) {
        recyclerView.addOnItemTouchListener(listener)
    }

    fun addOnScrollListener(listener: RecyclerView.OnScrollListener) {
        recyclerView.addOnScrollListener(listener)
    }

    fun getItemAnimator(): RecyclerView.ItemAnimator? = recyclerView.itemAnimator;

    fun getLayoutManager(): RecyclerView.LayoutManager? = recyclerView.layoutManager

    fun getRecyclerView(): RecyclerView = recyclerView

    /**
     * Example: updateFooterState(false, true) installs EmptyFooterView, turns off load-more and
     * auto load-more, then finishes the refresh. updateFooterState(false, false) puts
     * RefreshFooterView back only if EmptyFooterView was showing, then turns load-more back on.
     */
    fun updateFooterState(isRefresh: Boolean, isNoMoreData: Boolean) {
        if (!isRefresh) {
            if (isNoMoreData) {
                setRefreshFooterView(EmptyFooterView(context))
            } else if (refreshFooter is EmptyFooterView) {
                setRefreshFooterView(RefreshFooterView(context))
            }
            setEnableLoadMore(!isNoMoreData)
            setEnableAutoLoadMore(!isNoMoreData)
            finishRefresh()
        } else {
            // When isRefresh is true, only the load-more animation is ended here, and the footer
            // views stay as they are unless the block below runs.
            finishLoadMore()
        }

        // Example: updateFooterState(true, true) ends load-more in no-more-data mode with the
        // footer following the content. About 300 ms later it replaces the footer with
        // NoMoreFooterView, which the next finishRefresh call swaps back out.
        if (isNoMoreData && isRefresh) {
            setEnableFooterFollowWhenNoMoreData(true)
            finishLoadMoreWithNoMoreData()
            // switch to the "no more data" footer after a short delay
            MainThread.postDelayed({
                setRefreshFooterView(NoMoreFooterView(context))
            }, 300)
        }
    }

    /**
     * Reads the RefreshRecyclerView styleable attributes once, at construction. The TypedArray is
     * shared by both apply methods and recycled at the end, so neither of them may keep it.
     */
    fun initAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.RefreshRecyclerView)
        applyPaddingStyle(typedArray)
        applyLoadingHolderStyle(typedArray)
        // Only when title_bar_shadow is true: the view with id custom_title_bar_shadow is hidden
        // while the list sits at its top and fully shown once it scrolls away. It is looked up at
        // each callback, so it must exist in this view's hierarchy by then.
        if (typedArray.getBoolean(StyleableIds.RefreshRecyclerView_title_bar_shadow, false)) {
            recyclerView.setScrollCallback(object : ScrollCallback2 {
                override fun onScrollTop() {
                    findViewById<View>(ViewIds.custom_title_bar_shadow).alpha = 0f
                }

                override fun onScrollAway() {
                    findViewById<View>(ViewIds.custom_title_bar_shadow).alpha = 1f
                }

            })
        }
        typedArray.recycle()
    }

    /**
     * With no loading_holder attribute, the placeholder image falls back to the white color
     * resource. Each holder padding defaults to 0.
     */
    fun applyLoadingHolderStyle(typedArray: TypedArray) {
        val imgResId = typedArray.getResourceId(
            StyleableIds.RefreshRecyclerView_loading_holder,
            ColorRes.white
        )
        findViewById<ImageView>(ViewIds.loading_holder).setImageResource(imgResId)

        val paddingTop = typedArray.getDimension(StyleableIds.RefreshRecyclerView_holder_padding_top, 0f)
        val paddingBottom = typedArray.getDimension(StyleableIds.RefreshRecyclerView_holder_padding_bottom, 0f)
        val paddingLeft = typedArray.getDimension(StyleableIds.RefreshRecyclerView_holder_padding_left, 0f)
        val paddingRight = typedArray.getDimension(StyleableIds.RefreshRecyclerView_holder_padding_right, 0f)
        findViewById<ImageView>(ViewIds.loading_holder).setPadding(paddingLeft.toInt(), paddingTop.toInt(), paddingRight.toInt(), paddingBottom.toInt())
    }

    /**
     * getDimension gives pixels as a float, which toInt truncates, so 12.7 px becomes 12. bg_color
     * defaults to 0, a fully transparent color, so an unstyled list gets no padding and a
     * transparent background.
     */
    fun applyPaddingStyle(typedArray: TypedArray) {
        val paddingTop = typedArray.getDimension(StyleableIds.RefreshRecyclerView_padding_top, 0f)
        val paddingBottom = typedArray.getDimension(StyleableIds.RefreshRecyclerView_padding_bottom, 0f)
        val paddingLeft = typedArray.getDimension(StyleableIds.RefreshRecyclerView_padding_left, 0f)
        val paddingRight = typedArray.getDimension(StyleableIds.RefreshRecyclerView_padding_right, 0f)
        val bgColor = typedArray.getColor(StyleableIds.RefreshRecyclerView_bg_color, 0)

        recyclerView.setPadding(paddingLeft.toInt(), paddingTop.toInt(), paddingRight.toInt(), paddingBottom.toInt())
        recyclerView.setBackgroundColor(bgColor)
    }

    fun removeOnScrollListener(listener: RecyclerView.OnScrollListener) {
        recyclerView.removeOnScrollListener(listener)
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        recyclerView.adapter = adapter
    }

    fun setItemAnimator(animator: RecyclerView.ItemAnimator) {
        recyclerView.itemAnimator = animator
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        recyclerView.layoutManager = layoutManager
    }

    /**
     * Replaces whatever image applyLoadingHolderStyle set from the loading_holder attribute.
     */
    fun setLoadingImgResource(resId: Int) {
        findViewById<ImageView>(ViewIds.loading_holder).setImageResource(resId);
    }

    fun setRecyclerBackRes(resId: Int) {
        recyclerView.setBackgroundResource(resId)
    }

    /**
     * updateFooterState and the finishRefresh overrides also go through this method when they swap
     * footers.
     */
    fun setRefreshFooterView(footer: RefreshFooter) {
        setRefreshFooter(footer)
    }

    fun setRefreshHeaderView(header: RefreshHeader) {
        setRefreshHeader(header)
    }

    /**
     * initAttributes may already have set a ScrollCallback2 on the same list for the title-bar
     * shadow.
     */
    fun setScrollCallback(callBack: ScrollCallback) {
        recyclerView.setScrollCallback(callBack)
    }
}
