/*
 * Provides an abstract RxFragment base that inflates its layout once and runs initView then
 * initData each time the view is created. It implements LoadStateView by laying a loading view
 * over the activity's content frame. The lazyLoadPending flag is computed in onActivityCreated and
 * setUserVisibleHint. In showLoadError, that flag decides between an error toast and the
 * onLoadError hook. applyStatusBar configures ImmersionBar for the window and registers this
 * fragment as its keyboard listener, and onDestroyView ends with clearCache.
 */
package app.inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.gyf.immersionbar.BarHide
import com.trello.rxlifecycle2.android.FragmentEvent
import app.global.AppGlobals
import app.res.ColorRes
import app.res.DrawableIds
import app.res.LayoutRes
import app.res.StringResources
import app.ui.ids.ViewIds
import app.util.AnimationUtils
import app.util.Toaster
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.OnKeyboardListener
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.components.support.RxFragment
import space.garlario.library.widget.CommonAlertDialog

/**
 * Description: Base Fragment
 */
abstract class BaseFragment :
        RxFragment(), LoadStateView, OnKeyboardListener {

    /**
     * Kept after onDestroyView, so a later onCreateView hands back this same view instead of
     * inflating again; its presence also gates lazyLoadPending.
     */
    private var rootView: View? = null
    /**
     * Inflated once from LayoutRes.dialog_loading with no parent, then attached to and detached
     * from contentContainer as loading starts and ends.
     */
    private var loadingView: View? = null

    /**
     * The activity's android.R.id.content frame, looked up on the first showLoading, so the
     * overlay covers the whole activity rather than just this fragment.
     */
    private var contentContainer: ViewGroup? = null

    /**
     * Starts false and changes only in onActivityCreated and setUserVisibleHint; while false,
     * setUserVisibleHint passes straight to super. Example: with the hint true and the view
     * inflated, onActivityCreated turns it from false to true; a later visible hint while resumed
     * evaluates true && true && true && !true and sets it back to false.
     */
    private var lazyLoadPending: Boolean = false

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()


    private var cachedViews: HashMap<*, *>? = null


   /**
    * Each call builds a fresh ImmersionBar for this fragment; the defaults give a transparent
    * status bar with dark font and a white navigation bar with dark icons, not full screen.
    */
   fun applyStatusBar(

            statusBarColor: Int = ColorRes.transparent,
            darkFont: Boolean = true,
            fullScreen: Boolean = false,
            fitsSystemWindows: Boolean = false,
            hideNavigationBar: Boolean = false,
            navigationBarColor: Int = ColorRes.white,
            navigationBarDarkIcon: Boolean = true ) {

        val immersionBar=ImmersionBar.with(this)
        immersionBar.statusBarColor(statusBarColor)
        immersionBar.fitsSystemWindows(fitsSystemWindows)
        // Keyboard handling is switched on and its callbacks are routed to onKeyboardChange, which
        // this class leaves empty for subclasses.
        immersionBar.keyboardEnable(true)
        immersionBar.navigationBarColor(navigationBarColor)
        immersionBar.navigationBarDarkIcon(navigationBarDarkIcon)
        immersionBar.setOnKeyboardListener(this)
        immersionBar.fullScreen(fullScreen)
        immersionBar.statusBarDarkFont(darkFont)
        // The navigation bar is hidden only when hideNavigationBar is set.
        if (hideNavigationBar) {
            immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        }
        // init() applies everything configured above, so it has to stay the last call.
        immersionBar.init()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // True only if userVisibleHint holds, a root view exists and the flag was false; a second call while
        // pending clears it.
        lazyLoadPending = userVisibleHint && rootView != null && !lazyLoadPending
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getContext()
    }

    /**
     * The inflated view is kept and returned again, so onViewCreated reruns initView and initData on the same
     * view tree.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before initData so data loading can rely on the views it sets up; both run
        // again whenever the retained rootView is returned.
        initView()
        initData()
    }



    /**
     * While pending, super is skipped and only the flag is recomputed, using the same toggle rule
     * as onActivityCreated.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {

        if (!lazyLoadPending) {
            super.setUserVisibleHint(isVisibleToUser)
            return
        }

        lazyLoadPending = isVisibleToUser && isResumed && rootView != null && !lazyLoadPending
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * 加载错误回调，lazyLoadPending为false时会抛初始化加载错误，反之为刷新操作
     * @param retryWhen
     */
    open fun onLoadError(retryWhen: Int) {

    }


    /**
     * 是否lazyLoad
     */
    open val isLazyLoadPending: Boolean
        get() = lazyLoadPending


    /**
     * 显示加载中视图
     */
    override fun showLoading() {
        if (contentContainer == null) {
            contentContainer = activity?.findViewById(android.R.id.content)
        }
        if (loadingView == null) {
            // With no activity the loading view stays null, and the check below returns without
            // showing anything.
            val activity = getActivity()
            if (activity != null) {
                loadingView = LayoutInflater.from(activity).inflate(LayoutRes.dialog_loading, null)
            }
        }
        val container = contentContainer
        val loading = loadingView
        if (container == null || loading == null) {
            return
        }

        // indexOfChild gives -1 only when the overlay is not attached, so repeated showLoading
        // calls neither add it twice nor restart its animation.
        val last = container.indexOfChild(loading)
        if (last == -1) {
            loading.findViewById<ImageView>(ViewIds.iv_dialogloading_img).startAnimation(AnimationUtils.getLoadingAnimation())
            container.addView(loading)
        }
    }


    /**
     * 隐藏加载中视图
     */
    override fun hideLoading() {

        // The animation is cleared first so the detached view does not keep animating.
        loadingView?.findViewById<ImageView>(ViewIds.iv_dialogloading_img)?.clearAnimation()
        contentContainer?.removeView(loadingView)
    }


    /**
     * 加载错误回调
     */
    override fun showLoadError( retryWhen: Int) {
        // Loading is hidden and onStateReset is called before any message, so a subclass's reset
        // hook runs whichever branch follows.
        hideLoading()
        onStateReset()
        // While pending, code 1 shows the no-network text and icon, and any other code, say 2,
        // shows the server-error pair; otherwise the code goes unchanged to onLoadError.
        if (isLazyLoadPending) {

            if (retryWhen == 1) {
                Toaster.showToastWithIcon(
                        AppGlobals.application.getString(StringResources.no_network),
                        DrawableIds.icon_net_error)
            } else {
                Toaster.showToastWithIcon(
                        AppGlobals.application.getString(StringResources.server_error),
                        DrawableIds.icon_server_error)
            }
        } else {
            onLoadError(retryWhen)
        }
    }



    /**
     * 绑定生命周期
     */
    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        // Streams bound this way end at the fragment's DESTROY event, not when its view is
        // destroyed, so they can outlive a view that is torn down and rebuilt.
        return bindUntilEvent(FragmentEvent.DESTROY)
    }

    /**
     * Empty hook that showLoadError calls on every error.
     */
    override fun onStateReset() {}

    /**
     * Shared stateless listener for the error dialog's positive button; its click does nothing
     * itself.
     */
    object NoOpDialogListener : CommonAlertDialog.OnButtonClickListener {

        override fun onClick(dialog: CommonAlertDialog,  action:CommonAlertDialog.Action) {

        }
    }

    /**
     * type is ignored; a null title becomes an empty string, and the dialog is built
     * non-cancelable with NoOpDialogListener on its positive button.
     */
    override fun showErrorDialog( type: Int,  title: String?,  msg: String) {
        CommonAlertDialog.Builder(context).apply {
            setMessage(msg)
            setTitle(title ?: "")
            setPositiveButtonText(getString(StringResources.got_it))
            setNegativeButtonText("")
            setCancelable2(false)
            setPositiveListener(NoOpDialogListener)
        }.create().show()
    }

    override fun onDataEmpty() {}

    /**
     * Receives the keyboard callbacks registered in applyStatusBar; empty here.
     */
    override fun onKeyboardChange(isRefresh: Boolean, page: Int) {}

    /**
     * Runs from onDestroyView after super.onDestroyView().
     */
    open fun clearCache() {
        cachedViews?.clear()
    }

}
