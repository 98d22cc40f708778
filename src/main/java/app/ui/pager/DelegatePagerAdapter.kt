/*
 * ViewPager adapter that turns a list of PageDelegate objects into fragments, one page per
 * delegate, each built from the delegate's fragment class and the argument bundle saved when it
 * was added. In the default mode it behaves like FragmentPagerAdapter. In hide mode,
 * instantiateItem and destroyItem instead add, show or hide fragments in one pending transaction
 * that finishUpdate commits, so pages that leave the screen stay alive. Because getItemPosition
 * answers POSITION_NONE for every item, each notifyDataSetChanged from addDelegates or
 * setDelegates makes the pager destroy and instantiate its pages again.
 */
package app.ui.pager

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.FragmentPagerAdapter
import app.ui.aware.SelectionAware
import app.ui.aware.VisibilityAware
import app.ui.pager.delegate.PageDelegate

/**
 * <p>
 *     实现方式:
 *         getItem中, 传递delegate的args
 *         hide模式下, 销毁页面时只隐藏fragment
 */
@SuppressLint("WrongConstant")
open class DelegatePagerAdapter(
        protected val context: Context,
        private val fragmentManager: FragmentManager,
        behavior: Int = 1 // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
): FragmentPagerAdapter(fragmentManager, behavior) {

    /**
     * Page order: the index in this list is the page position.
     */
    private val delegates: MutableList<PageDelegate> = ArrayList()
    /**
     * Maps each position to the fragment instantiated for it; in hide mode, hidden pages stay in
     * this map.
     */
    private val createdFragments = SparseArray<Fragment>()
    /**
     * Argument bundles keyed by position, filled by addDelegates and read by createFragment.
     */
    private val fragmentArgs = SparseArray<Bundle>()
    private var currentFragment: Fragment? = null

    /**
     * The pending hide-mode transaction, opened lazily by instantiateItem or destroyItem and
     * committed and cleared by finishUpdate or setDelegates.
     */
    private var curTransaction: FragmentTransaction? = null
    /**
     * Read on every adapter call, so switching it while pages exist sends later calls down the
     * other path.
     */
    private var useHideMode: Boolean = false

    // 创建或复用position处的fragment
    override fun instantiateItem(container: ViewGroup, position: Int): Fragment {
        val fragment: Fragment

        // In hide mode a fragment already in the manager is found by tag and reused; all changes
        // gather in curTransaction until finishUpdate commits it.
        if (useHideMode) {
            if (curTransaction == null) {
                curTransaction = fragmentManager.beginTransaction()
            }

            // Uses FragmentPagerAdapter's tag format with the position as the item id; for
            // example, container id 100 and position 2 give "android:switcher:100:2".
            val itemId = getItemId(position)
            val tag = makeFragmentName(container.id, itemId)
            val fragmentFound = fragmentManager.findFragmentByTag(tag)
            if (fragmentFound != null) {
                curTransaction!!.show(fragmentFound)
                fragment = fragmentFound
            } else {
                fragment = getItem(position)
                curTransaction!!.add(container.id, fragment, makeFragmentName(container.id, itemId))
            }
            // Pages other than the current one get false here; setPrimaryItem passes true to the page that
            // becomes current.
            if (fragment !== currentFragment) {
                fragment.setMenuVisibility(false)
                fragment.setUserVisibleHint(false)
            }
        } else {
            fragment = super.instantiateItem(container, position) as Fragment
        }

        // Recorded in both modes, so getCreatedFragment and setPrimaryPosition can find the page.
        createdFragments.put(position, fragment)

        return fragment
    }

    fun makeFragmentName(viewId: Int, id: Long): String {
        return "android:switcher:$viewId:$id"
    }

    open fun createFragment(position: Int): Fragment {
        // Fragment.instantiate creates the class by reflection, so each page fragment class needs
        // a public no-argument constructor; the stored bundle becomes its arguments.
        return Fragment.instantiate(context, delegates[position].fragmentClass().name, fragmentArgs[position])
    }

    fun setPrimaryFragment(fragment: Fragment?, primary: Boolean, extra: Boolean) {
        // Only primary = true changes currentFragment; false notifies the page but leaves
        // currentFragment as it is.
        if (fragment is VisibilityAware) {
            (fragment as VisibilityAware).onVisibilityChanged(primary)
        }
        if (fragment is SelectionAware) {
            (fragment as SelectionAware).setPageVisible(primary)
        }
        if (primary) {
            currentFragment = fragment
        }
    }

    /**
     * @param primary 当前选中fragment为primary
     */
    fun setPrimaryPosition(position: Int, primary: Boolean, extra: Boolean) {
        val fragment = getCreatedFragment(position)
        if (fragment != null) {
            setPrimaryFragment(fragment, primary, extra)
        }
    }

    /**
     * 为true时, 销毁页面只隐藏fragment, 再次创建时复用
     */
    fun setHideMode(hideMode: Boolean) {
        this.useHideMode = hideMode
    }

    fun setDelegates(delegates: List<PageDelegate>) {
        // In hide mode the old fragments are still in the manager under position-based tags, so
        // they are removed and committed at once, together with any pending changes. Otherwise
        // instantiateItem would find them by tag and show them for the new delegates.
        if (useHideMode && createdFragments.size() > 0) {
            val transaction = curTransaction ?: fragmentManager.beginTransaction()
            for (i in 0 until createdFragments.size()) {
                transaction.remove(createdFragments.valueAt(i))
            }
            transaction.commitNowAllowingStateLoss()
            curTransaction = null
        }
        // With the list cleared, addDelegates starts again at position 0 and overwrites the
        // bundles at those positions.
        this.delegates.clear()
        this.createdFragments.clear()
        this.addDelegates(delegates)
    }

    // 销毁position处的fragment, hide模式下只隐藏
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        if (useHideMode) {
            if (curTransaction == null) {
                curTransaction = fragmentManager.beginTransaction()
            }
            // Hidden fragments stay in createdFragments and in the manager, so instantiateItem can find them
            // again by tag.
            curTransaction!!.hide(item as Fragment)
        } else {
            // The map entry is dropped so getCreatedFragment no longer returns a detached page.
            super.destroyItem(container, position, item)
            createdFragments.remove(position)
        }
    }

    // hide模式下提交当前事务
    override fun finishUpdate(container: ViewGroup) {
        if (useHideMode) {
            if (curTransaction != null) {
                // commitNowAllowingStateLoss applies the changes synchronously and does not throw
                // if the state has already been saved.
                curTransaction!!.commitNowAllowingStateLoss()
                curTransaction = null
            }
        } else {
            super.finishUpdate(container)
        }
    }

    // 页数
    override fun getCount(): Int {
        return delegates.size
    }

    // 设置当前显示的fragment
    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        // In hide mode, menu visibility and the user-visible hint move from the previous current
        // page to the new one. setPrimaryFragment is not called here, so VisibilityAware and
        // SelectionAware pages hear only through setPrimaryPosition.
        if (useHideMode) {
            val fragment = item as Fragment
            if (fragment !== currentFragment) {
                if (currentFragment != null) {
                    currentFragment!!.setMenuVisibility(false)
                    currentFragment!!.setUserVisibleHint(false)
                }
                fragment.setMenuVisibility(true)
                fragment.setUserVisibleHint(true)
            }
        } else {
            super.setPrimaryItem(container, position, item)
        }
        currentFragment = item as Fragment
    }

    // 创建position处的fragment
    override fun getItem(position: Int): Fragment {
        return createFragment(position)
    }

    fun addDelegates(delegates: List<PageDelegate>?) {
        if (delegates == null) {
            throw RuntimeException("delegates should not be null for setFragments()")
        }

        // 保存args, 用于创建createFragment
        val begin = this.delegates.size
        // New delegates take the positions after the existing ones; for example, with 3 pages and
        // 2 added, their bundles go to positions 3 and 4.
        val end = begin + delegates.size
        for (i in begin until end) {
            val delegate = delegates[i - begin]
            fragmentArgs.put(i, delegate.args())
        }

        this.delegates.addAll(delegates)
        notifyDataSetChanged()
    }

    fun getDelegates(): List<PageDelegate> {
        // Returns the adapter's own list, so callers see later additions and clears.
        return delegates
    }

    fun getCurrentFragment(): Fragment? {
        return currentFragment
    }

    fun getCreatedFragment(position: Int): Fragment? {
        return createdFragments[position]
    }

    // 以position作为itemId
    override fun getItemId(position: Int): Long {
        // Ids equal positions, so a fragment tag belongs to a position, not to a delegate.
        return position.toLong()
    }

    /**
     * 当返回PagerAdapter.POSITION_NONE时, 会默认销毁fragment
     * 当返回PagerAdapter.POSITION_UNCHANGED会保留当前fragment
     * 当返回Postion_NONE, 可能会触发destroyItem
     * @return PagerAdapter.POSITION_NONE (-2)
     */
    override fun getItemPosition(item: Any): Int {
        return -2
    }
}
