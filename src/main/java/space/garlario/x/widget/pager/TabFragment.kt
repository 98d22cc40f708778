/*
 * Builds a tabbed page on top of BaseFragment. initView asks the subclass for its ViewPager,
 * MagicIndicator and page delegates, hands the delegates to a TabPagerAdapter, and wires the
 * pager, the indicator and a page-change listener. A selection flows from that listener into
 * selectPage, which marks the new position visible and the previous one hidden via
 * setPrimaryPosition, then into the onPageSelected and onPageChanged hooks. onResume and onPause
 * show or hide the current page unless the parent is itself a TabFragment, and initData just calls
 * loadData.
 */
package space.garlario.x.widget.pager

import androidx.viewpager.widget.ViewPager
import app.inject.BaseFragment
import app.ui.pager.TabPagerAdapter
import app.ui.pager.delegate.PageDelegate
import app.ui.pager.item.PageItem
import app.ui.aware.SelectionAware
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import space.garlario.library.pager.CommonViewPager

abstract class TabFragment : BaseFragment(), SelectionAware {
    /**
     * Set in initView; hasViewPager reports whether that has happened yet.
     */
    lateinit var viewPager: CommonViewPager
    lateinit var indicator: MagicIndicator
    /**
     * Built once on first access; lazy also caches a null result, so if getActivity() yields null here the
     * adapter stays null for this instance and every method that needs it returns early.
     */
    @get:JvmName("lazyPagerAdapter")
    private val pagerAdapter: TabPagerAdapter? by lazy {
        activity?.let {
            TabPagerAdapter(it, childFragmentManager)
        }
    }
    private var cachedViews2: HashMap<Any?, Any?>? = null
    /**
     * Starts at -1 and takes the old selectedIndex whenever selectPage moves to a different page.
     */
    private var previousIndex = -1
    private var selectedIndex = 0
    /**
     * Forced false in initView and reset to true after the next selectPage, so only the first
     * selection after setup is passed as non-smooth.
     */
    private var smoothScroll = true
    private var visibleOnResume = true
    abstract fun createIndicator(): MagicIndicator
    abstract fun createNavigator(): IPagerNavigator
    abstract fun createTabItems(): MutableList<out PageDelegate>
    abstract fun createViewPager(): CommonViewPager
    abstract fun loadData()
    fun findPageById(id: String): PageItem? =
            getPagerAdapter()?.findItemById(id)

    fun setupViewPager() {
        // Without an adapter nothing is wired at all.
        val adapter = getPagerAdapter() ?: return
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // selectPage runs first because getCurrentPageId reads selectedIndex; called the
                // other way round, the hooks would receive the previous page's id.
                selectPage(position)
                onPageSelected(position, getCurrentPageId())
                onPageChanged(position, getCurrentPageId())
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {}
        })
        // The navigator is set before ViewPagerHelper.bind so the indicator follows the pager's
        // scrolls and selections.
        indicator.navigator = createNavigator()
        ViewPagerHelper.bind(indicator, viewPager)
        // After 200 ms the current page is marked visible or hidden according to
        // shouldSelectOnShow.
        viewPager.postDelayed({ setPageVisible(shouldSelectOnShow()) }, 200)
    }

    open fun shouldSelectOnShow(): Boolean =
            true

    open fun onPageSelected(index: Int, id: String) {
    }

    open fun onPageChanged(index: Int, id: String) {
    }

    fun hasViewPager(): Boolean =
            this::viewPager.isInitialized

    fun selectPageById(id: String) {
        if (!hasViewPager()) {
            return
        }
        // With no adapter the index falls back to 0, and a negative index from indexOfId leaves
        // the current page unchanged.
        val index = getPagerAdapter()?.indexOfId(id) ?: 0
        if (index >= 0) {
            viewPager.currentItem = index
        }
    }

    override fun setPageVisible(visible: Boolean) {
        val adapter = getPagerAdapter() ?: return
        // Always passes true as the third argument, whereas selectPage passes smoothScroll.
        adapter.setPrimaryPosition(viewPager.currentItem, visible, true)
    }

    override fun onPause() {
        super.onPause()
        // Only a TabFragment whose parent is not a TabFragment toggles visibility here.
        if (parentFragment !is TabFragment) {
            setPageVisible(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (parentFragment !is TabFragment && visibleOnResume) {
            setPageVisible(true)
        }
    }


    override fun initData() {
        loadData()
    }

    override fun onDestroyView() {
        // super.onDestroyView already calls this class's clearCache, so clearing runs twice; the
        // second call finds an empty map.
        super.onDestroyView()
        clearCache()
    }

    /**
     * Does not call super, so BaseFragment's own cachedViews is not cleared through this path.
     */
    override fun clearCache() {
        cachedViews2?.clear()
    }

    override fun initView() {
        viewPager = createViewPager()
        indicator = createIndicator()
        // The adapter is configured before setupViewPager, so the pager receives an adapter that
        // already holds its delegates.
        getPagerAdapter()?.setHideMode(true)
        getPagerAdapter()?.setDelegates(createTabItems())
        smoothScroll = false
        setupViewPager()
        // Applied after the adapter is attached; the default limit is 1.
        viewPager.offscreenPageLimit = getOffscreenPageLimit()
    }

    /**
     * Example: with selectedIndex 0 and index 2, position 2 is marked visible, previousIndex
     * becomes 0, position 0 is marked hidden and selectedIndex becomes 2. Selecting the current
     * index only marks it visible again.
     */
    fun selectPage(index: Int) {
        val adapter = getPagerAdapter()
        if (adapter != null) {
            adapter.setPrimaryPosition(index, true, smoothScroll)
            val current = selectedIndex
            if (current != index) {
                previousIndex = current
                adapter.setPrimaryPosition(previousIndex, false, smoothScroll)
            }
            selectedIndex = index
            adapter.getIdAt(selectedIndex)
        }
        smoothScroll = true
    }

    open fun getOffscreenPageLimit(): Int =
            1

    /**
     * The cast throws ClassCastException if the adapter's current fragment is not a BaseFragment;
     * a null result stays null.
     */
    fun getCurrentFragment(): BaseFragment? =
            getPagerAdapter()?.getCurrentFragment() as BaseFragment?

    fun getCurrentPageId(): String =
            getPagerAdapter()?.getIdAt(selectedIndex) ?: ""


    /**
     * Every adapter access goes through here, giving the lazily built instance or null.
     */
    fun getPagerAdapter(): TabPagerAdapter? =
            pagerAdapter
}
