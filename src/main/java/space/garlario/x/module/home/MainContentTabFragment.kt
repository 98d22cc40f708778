/*
 * Hosts the main screen's bottom tabs: the TabFragment base pulls the indicator, pager, tab list
 * and navigator from the create overrides, and a tap on the navigator switches the pager,
 * refreshes the message badge and asks the shared view model to refresh. loadData prepares the
 * pager, applies home styling, binds the activity-scoped view model and event-bus observers, then
 * settles on the home tab. onPageChanged restyles the status bar, background and tab views per tab
 * id. Back presses either return to home or go through a throttled exit toast.
 */
package space.garlario.x.module.home

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import kotlinx.android.synthetic.main.fragment_main_content_tab.*
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import app.event.LiveEventBuses
import space.garlario.library.pager.CommonViewPager
import app.ui.pager.delegate.PageDelegate
import app.ui.pager.delegate.PageDelegateWithItem
import space.garlario.library.pager.listener.SubTabInterface
import app.util.MainThread
import app.util.Toaster
import space.garlario.library.widget.MsgView
import space.garlario.x.R
import app.account.nav.AccountRouter
import app.common.bind.BindableView
import app.home.throttle.ThrottleGate
import space.garlario.x.module.home.bean.SwitchTab
import space.garlario.x.module.home.tab.MainContentTabNavigator
import space.garlario.x.module.home.tab.MainTabView
import space.garlario.x.module.home.util.createTabs
import space.garlario.x.module.im.IMManager
import app.ui.showOrHide
import space.garlario.x.utils.isLoggedIn
import space.garlario.x.widget.pager.TabFragment

class MainContentTabFragment : TabFragment(), BindableView {
    private var viewModel: MainContentViewModel? = null

    /**
     * Built once with context!!, so first access needs an attached fragment; the same list backs
     * the tab items, the navigator, the offscreen limit and the dark-style loop, so their views
     * are the same instances.
     */
    private val tabs: List<PageDelegateWithItem<*>> by lazy {
        createTabs(context!!)
    }

    private val tabNavigatorHolder: MainContentTabNavigator by lazy {
        // Tab-click callback: sets the pager item directly, because swiping is turned off in
        // loadData.
        MainContentTabNavigator(context!!, getTabList()) { position ->
            val viewpager = view_pager
            viewpager.currentItem = position

            updateMessageBadge()

            viewModel?.refresh()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_main_content_tab

    private fun getTabList(): List<PageDelegateWithItem<*>> {
        return tabs
    }

    private fun getTabNavigatorInstance(): MainContentTabNavigator {
        return tabNavigatorHolder
    }

    override fun createIndicator(): MagicIndicator {
        return tab_indicator
    }

    override fun createViewPager(): CommonViewPager {
        return view_pager
    }


    override fun createTabItems(): MutableList<out PageDelegate> {
        return getTabList().toMutableList()
    }

    override fun createNavigator(): IPagerNavigator {
        return getTabNavigatorInstance()
    }

    /**
     * Keeps every page alive: with 4 tabs the limit is 3, so no tab page is torn down when
     * switching.
     */
    override fun getOffscreenPageLimit() = getTabList().size - 1

    override fun onPageChanged(newIndex: Int, name: String) {
        // Tab ids are compared as plain strings; any id other than message or home gets the
        // transparent bar on a white background.
        if (name == "message") {
            applyStatusBar(R.color.white, darkFont = true)

            layout_main_bg.setBackgroundResource(R.color.white)
            updateTabsDarkStyle(false)
        } else if (name == "home") {
            applyStatusBar(
                R.color.transparent,
                fitsSystemWindows = false,
                navigationBarColor = R.color.gray_main,
                navigationBarDarkIcon = false
            )

            layout_main_bg.setBackgroundResource(R.color.gray_main)

            updateTabsDarkStyle(true)
        } else {
            applyStatusBar(R.color.transparent)

            layout_main_bg.setBackgroundResource(R.color.white)
            updateTabsDarkStyle(false)
        }
    }

    @SuppressLint("NewApi")

    override fun loadData() {
        val viewpager = view_pager
        // With swiping and smooth scroll off, pages change only through navigator taps or
        // selectPageById, and they change without animation.
        viewpager.canScroll = false
        viewpager.smoothScroll = false
        // Styling is applied by hand, since onPageChanged is not yet triggered by any selection at
        // this point.
        onPageChanged(0, "home")

        // The view model must be bound before refresh, otherwise viewModel is still null and the
        // safe call skips it.
        initViewModel()
        viewModel?.refresh()
        updateMessageBadge()
        observeLiveData()

        // Login is launched when logged out, but the tab setup continues and home is still
        // selected.
        if (!isLoggedIn()) {
            AccountRouter.navigateToLoginOrQuickLogin()
        }
        selectPageById("home")
    }

    /**
     * When ThrottleGate allows it, the exit toast is shown and true consumes the press; false
     * leaves the press to the caller.
     */
    fun handleBackPress(): Boolean {
        if (ThrottleGate.isClickAllowed()) {
            Toaster.showToast(getString(R.string.exit_app))
            return true
        }
        return false
    }

    private fun observeLiveData() {
        LiveEventBuses.messageCountEvents().observe(this, Observer {
            updateMessageBadge()
        })
        LiveEventBuses.loginStatusEvents().observe(this, Observer {
            // Only the phoneLogin status triggers a refresh and a badge update; other login events
            // are ignored.
            if (it.status == "phoneLogin") {
                viewModel?.refresh()
                updateMessageBadge()
            }
        })
        LiveEventBuses.clearRedDotEvents().observe(this, Observer {
            // Clearing the red dot sets the profile tab badge to 0 in dot display mode.
            val item = findPageById("profile")
            item?.getView()?.let { view ->
                (view as MainTabView).updateUnreadBadge(0, MsgView.DisplayType.DISPLAY_DOT)
            }
        })
    }

    private fun initViewModel() {
        activity?.let {
            // Scoped to the activity, so other fragments of that activity share this instance;
            // with no activity the field stays null.
            viewModel = ViewModelProviders.of(it).get(MainContentViewModel::class.java)
        }
    }

    private fun updateTabsDarkStyle(darkStyle: Boolean) {
        for (tab in getTabList()) {
            // Assumes every tab view is a MainTabView; any other view type throws
            // ClassCastException.
            val view = tab.getPageItem().getView() as MainTabView
            view.setDarkStyle(darkStyle)
        }
    }

    private fun updateMessageBadge() {
        val item = findPageById("message")
        // Missing message page or view skips the update; the count comes from IMManager each time.
        item?.getView()?.let { view ->
            (view as MainTabView).updateUnreadBadge(IMManager.getUnreadMessageCount())
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // ViewPager 未就绪时延迟重试
        if (!hasViewPager()) {
            // Retries every 500 ms with the same bundle, without a limit, until the pager exists.
            MainThread.postDelayed(Runnable {
                restoreState(savedInstanceState)
            }, 500L)
            return
        }
        if (savedInstanceState != null) {
            // A SwitchTab stored under switch_tab selects its tab first, so getCurrentFragment
            // returns the new page before the sub-tab is chosen.
            val switchTabValue = savedInstanceState["switch_tab"]
            if (switchTabValue != null) {
                val switchTab = switchTabValue as SwitchTab
                selectPageById(switchTab.tabId)
                val subIndex = switchTab.subTabId
                val currentFragment = getCurrentFragment()
                // Sub-tab selection needs a non-empty id and a current fragment implementing
                // SubTabInterface.
                if (!subIndex.isNullOrEmpty() && currentFragment is SubTabInterface) {
                    (currentFragment as SubTabInterface).selectSubTab(switchTab.subTabId)
                }
                switchTab.bundle?.clear()
            }
        }
    }

    fun setTabIndicatorVisible(visible: Boolean, position: Int) {
        val tabIndicator = tab_indicator
        tabIndicator.showOrHide(visible)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun hasData(): Boolean {
        // 仅当当前不在 Home Tab 时，物理返回才用于切回首页，不退出应用
        val pageId = getCurrentPageId()
        if (pageId != "home") {
            selectPageById("home")
            return true
        }
        // 在 Home 时走「再次点击退出」逻辑
        return handleBackPress()
    }

    override fun onPageSelected(newIndex: Int, name: String) {

    }

    override fun onResume() {
        super.onResume()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
