/*
 * Mirrors BaseFragment on top of InjectableFragment and adds an injected presenter whose type T is
 * bounded by the imported Component. It keeps one inflated root view, runs initView then initData
 * on each view creation, and shows a loading overlay in the activity's content frame.
 * lazyLoadPending is computed in onActivityCreated and setUserVisibleHint, and showLoadError uses
 * it to choose between an error toast and the onLoadError hook. Unlike BaseFragment it binds Rx
 * streams with bindToLifecycle and has no status bar helper.
 */
package app.inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.global.AppGlobals
import app.inject.provider.Component as Component2
import app.res.LayoutRes
import app.res.StringResources
import app.ui.ids.ViewIds
import app.res.DrawableIds
import app.util.AnimationUtils
import app.util.Toaster
import com.gyf.immersionbar.OnKeyboardListener
import com.trello.rxlifecycle2.LifecycleTransformer
import javax.inject.Inject
import space.garlario.library.widget.CommonAlertDialog

/**
 * Description:  MVP架构Fragment基类
 */
abstract class BaseMvpFragment<T : Component2> :
        InjectableFragment(), LoadStateView, OnKeyboardListener {

    /**
     * Filled by field injection; because it is lateinit, reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: T


    private var rootView: View? = null
    private var loadingView: View? = null

    /**
     * Typed FrameLayout, so the generic findViewById in showLoading casts the content view to it.
     */
    private var contentContainer: FrameLayout? = null

    /**
     * Starts false, and while false setUserVisibleHint defers to super. Example: hint true and
     * view inflated at onActivityCreated turns it true; the next visible hint while resumed
     * evaluates to !true and clears it.
     */
    private var lazyLoadPending: Boolean = false

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()


    /**
     * Open so subclasses can also clear their own caches when the view is destroyed.
     */
    open fun clearCache() {
        cachedViews?.clear()
    }

    private var cachedViews: HashMap<*, *>? = null


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set only when userVisibleHint holds, a root view exists and the flag was false; a second call while
        // pending clears it.
        lazyLoadPending = userVisibleHint && rootView != null && !lazyLoadPending
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getContext()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root view is reused, so onViewCreated runs initView and initData again on the same view tree.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView precedes initData, and both rerun whenever the retained root view is handed
        // back.
        initView()
        initData()
    }



    /**
     * Once pending, super is skipped and only the flag is recomputed with the same toggle as
     * onActivityCreated.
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
            // With no activity, return exits showLoading entirely before anything is added.
            loadingView = LayoutInflater.from(activity ?: return).inflate(LayoutRes.dialog_loading, null)
        }
        val container = contentContainer
        // An overlay that is already attached makes the method return early, so its animation is
        // not restarted.
        if (container != null && container.indexOfChild(loadingView) != -1) {
            // already showing
            return
        }
        // loadingView is non-null here because it was either inflated above or kept from an
        // earlier call. If no content frame was found, the animation still starts but the
        // safe-call addView below does nothing.
        loadingView!!.findViewById<ImageView>(ViewIds.iv_dialogloading_img).startAnimation(AnimationUtils.getLoadingAnimation())
        contentContainer?.addView(loadingView)
    }


    /**
     * 隐藏加载中视图
     */
    override fun hideLoading() {

        loadingView?.findViewById<ImageView>(ViewIds.iv_dialogloading_img)?.clearAnimation()
        contentContainer?.removeView(loadingView)
    }


    /**
     * 加载错误回调
     */
    override fun showLoadError( retryWhen: Int) {
        // Hides loading and resets state first; while pending, code 1 gives the no-network toast
        // and any other code the server-error toast, and with nothing pending the code goes to
        // onLoadError.
        hideLoading()
        onStateReset()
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

    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        // bindToLifecycle ends the stream at the event paired with the one where it was
        // subscribed, for example PAUSE for a subscription made in onResume, rather than always at
        // DESTROY.
        return bindToLifecycle()
    }

    override fun onStateReset() {}

    /**
     * Stateless listener for the error dialog's positive button; clicking does nothing itself.
     */
    object NoOpDialogListener : CommonAlertDialog.OnButtonClickListener {

        override fun onClick(dialog: CommonAlertDialog,  action:CommonAlertDialog.Action) {

        }
    }

    /**
     * type is ignored; a null title becomes an empty string and the dialog is non-cancelable.
     */
    override fun showErrorDialog( type: Int,  title: String?, msg: String) {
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
     * This class registers no keyboard listener itself, and the callback is empty.
     */
    override fun onKeyboardChange(isRefresh: Boolean, page: Int) {
    }
}
