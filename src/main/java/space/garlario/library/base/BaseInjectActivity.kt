/*
 * A base Activity that receives an injected presenter of type T and runs setup in a fixed order in
 * onCreate: the layout from getLayoutResId, then the ImmersionBar status bar when enabled, then
 * initListener, the enter animation, initData and initView. It implements LoadStateView:
 * showLoading lays a loading view over android.R.id.content, hideLoading removes it, and
 * showLoadError either shows a toast or passes the code to handleCustomError. Enter and exit
 * animations depend on annotations on the concrete subclass, and finish applies the exit one.
 * Subclasses change behavior through the open hooks.
 */
package space.garlario.library.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.OnKeyboardListener
import com.trello.rxlifecycle2.LifecycleTransformer
import javax.inject.Inject
import space.garlario.library.R
import app.global.AppGlobals
import app.inject.LoadStateView
import app.inject.MatchResultEvent
import app.inject.ReloadEvent
import app.inject.SendMessageSuccessEvent
import app.inject.SignalingViewShowEvent
import app.inject.provider.Component as Component2
import app.ui.title.TitleBar
import app.util.AnimationUtils
import app.util.Toaster
import space.garlario.library.widget.CommonAlertDialog

abstract class BaseInjectActivity<T : Component2> : DaggerAppCompatActivity(), LoadStateView, OnKeyboardListener {

    /**
     * Created on the first showLoading and then reused.
     */
    private var loadingView: View? = null
    private var contentLayout: FrameLayout? = null

    /**
     * Set by injection; as a lateinit, reading it before it is injected throws.
     */
    @Inject
    lateinit var presenter: T

    /**
     * The exit animation is set right after finish, so it applies to this close.
     */
    override fun finish() {
        super.finish()
        overridePendingTransitionOut()
    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> {
        return this.bindToLifecycle()
    }

    /**
     * The content frame and the loading view are each created once. The view is added only if it
     * is not already a child, so repeated calls restart the animation without stacking copies.
     */
    override fun showLoading() {
        if (contentLayout == null) {
            contentLayout = findViewById(android.R.id.content)
        }
        if (loadingView == null) {
            loadingView = createLoadingView()
        }
        loadingView!!.findViewById<ImageView>(R.id.iv_dialogloading_img)
            .startAnimation(AnimationUtils.getLoadingAnimation())
        contentLayout?.let {
            if (it.indexOfChild(loadingView!!) == -1) {
                it.addView(loadingView)
            }
        }
    }

    /**
     * Does nothing before the first showLoading, because both fields are still null.
     */
    override fun hideLoading() {
        loadingView?.findViewById<ImageView>(R.id.iv_dialogloading_img)?.clearAnimation()
        contentLayout?.removeView(loadingView)
    }

    /**
     * A null title becomes an empty string; the single got_it button's listener takes no action of
     * its own.
     */
    override fun showErrorDialog(errorCode: Int, errorTitle: String?, msg: String) {
        CommonAlertDialog.Builder(this)
            .setMessage(msg)
            .setTitle(errorTitle ?: "")
            .setPositiveButtonText(getString(R.string.got_it))
            .setNegativeButtonText("")
            .setCancelable2(false)
            .setPositiveListener { dialog, action -> }
            .create()
            .show()
    }


    /**
     * Loading is hidden and state is reset before any message. Code 1 shows the no-network toast,
     * and any other code, such as 500, shows the server-error toast. If shouldShowNetworkError
     * returns false, no toast is shown and handleCustomError gets the code.
     */
    override fun showLoadError(errorCode: Int) {
        hideLoading()
        onStateReset()
        if (shouldShowNetworkError()) {
            //1：网络不可用
            if (errorCode == 1) {
                Toaster.showToastWithIcon(
                    AppGlobals.application.getString(R.string.no_network),
                    R.drawable.icon_net_error
                )
            } else {
                Toaster.showToastWithIcon(
                    AppGlobals.application.getString(R.string.server_error),
                    R.drawable.icon_server_error
                )
            }
        } else {
            handleCustomError(errorCode)
        }
    }

    /**
     * Reached only when a subclass makes shouldShowNetworkError return false.
     */
    open fun handleCustomError(errorCode: Int) {

    }

    open fun shouldShowNetworkError(): Boolean {
        return true
    }


    override fun onDataEmpty() {


    }

    override fun onStateReset() {
    }

    /**
     * Inflated without a parent; showLoading attaches it to the content frame.
     */
    open fun createLoadingView(): View {
        return LayoutInflater.from(this).inflate(R.layout.dialog_loading, null)
    }

    /**
     * The layout is set first so the later hooks can find views. initData runs before initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        if (isStatusBarEnabled()) {
            setStatusBar()
        }
        initListener()
        overridePendingTransitionIn()
        initData()
        initView()
    }

    open fun isStatusBarEnabled() = true

    //根据页面上的注解选择进入动画
    fun overridePendingTransitionIn() {
        // The first matching annotation wins, checked in the order ReloadEvent, MatchResultEvent,
        // SendMessageSuccessEvent. ReloadEvent slides the new page up over a held one,
        // MatchResultEvent turns the animation off with 0 and 0, and SendMessageSuccessEvent fades
        // in. With no matching annotation the system default is used.
        if (javaClass.isAnnotationPresent(ReloadEvent::class.java)) {
            //现在的页面不动，新的页面滑入
            overridePendingTransition(
                R.anim.slide_in_from_bottom,
                R.anim.anim_hold
            )
        } else if (javaClass.isAnnotationPresent(MatchResultEvent::class.java)){
            overridePendingTransition(
                0,
                0
            )
        } else if (javaClass.isAnnotationPresent(SendMessageSuccessEvent::class.java)) {
            overridePendingTransition(
                R.anim.fade_in,
                R.anim.anim_hold
            )
        } else if (javaClass.isAnnotationPresent(SignalingViewShowEvent::class.java)) {
        }
    }

    //根据页面上的注解选择退出动画
    fun overridePendingTransitionOut() {
        // Uses the same order as overridePendingTransitionIn and plays the reverse animation:
        // slide down, no animation, or fade out.
        if (javaClass.isAnnotationPresent(ReloadEvent::class.java)) {
            overridePendingTransition(
                R.anim.anim_hold,
                R.anim.slide_out_to_bottom
            )
        } else if (javaClass.isAnnotationPresent(MatchResultEvent::class.java)){
            overridePendingTransition(
                0,
                0
            )
        } else if (javaClass.isAnnotationPresent(SendMessageSuccessEvent::class.java)) {
            overridePendingTransition(
                R.anim.anim_hold,
                R.anim.fade_out
            )
        } else if (javaClass.isAnnotationPresent(SignalingViewShowEvent::class.java)) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    abstract fun getLayoutResId(): Int

    open fun initListener() {

    }

    abstract fun initView()

    abstract fun initData()

    override fun onKeyboardChange(connected: Boolean, networkType: Int) {

    }

    /**
     * onCreate calls this with all defaults: transparent status bar, dark font, white navigation
     * bar with dark icons, and keyboard handling on. Keyboard changes are sent to this activity's
     * onKeyboardChange. Settings take effect only at init().
     */
    fun setStatusBar(
        statusBarColor: Int = R.color.transparent,
        statusBarDarkFont: Boolean = true,
        fullScreen: Boolean = false,
        fitsSystemWindows: Boolean = false,
        keyboardEnable: Boolean = true,
        hideNavigationBar: Boolean = false,
        navigationBarColor: Int = R.color.white,
        navigationBarDarkIcon: Boolean = true
    ) {
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarColor(statusBarColor)
        mImmersionBar.fitsSystemWindows(fitsSystemWindows)
        mImmersionBar.keyboardEnable(keyboardEnable)
        mImmersionBar.navigationBarColor(navigationBarColor)
        mImmersionBar.navigationBarDarkIcon(navigationBarDarkIcon)
        mImmersionBar.setOnKeyboardListener(this)
        mImmersionBar.fullScreen(fullScreen)
        mImmersionBar.statusBarDarkFont(statusBarDarkFont)
        if (hideNavigationBar) {
            mImmersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        }
        mImmersionBar.init()
    }

    /**
     * The back icon finishes the activity.
     */
    fun setTitleCommon(titleName: String = ""): TitleBar {
        val titleBar = TitleBar(this)
        titleBar.setTitle(titleName)
        titleBar.showBackIcon()
        titleBar.setBackFinish()
        return titleBar
    }

    /**
     * The back icon runs the callback and does not finish the activity on its own.
     */
    fun createTitleBarWithCallback(titleName: String, callback: () -> Unit): TitleBar {
        val titleBar = TitleBar(this)
        titleBar.setTitle(titleName)
        titleBar.showBackIcon()
        titleBar.setBackClickListener(callback)
        return titleBar
    }
}
