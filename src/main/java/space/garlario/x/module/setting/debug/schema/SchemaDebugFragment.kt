/*
 * A two-tab pager hosting NormalSchemaFragment and DynamicLinkSchemaFragment. TabFragment gets the
 * indicator, pager, tab items and navigator through the create methods. The navigator's tab-click
 * lambda moves the pager to the tapped index.
 */
package space.garlario.x.module.setting.debug.schema

import app.ui.ids.ViewIds
import app.ui.pager.delegate.PageDelegate
import app.ui.pager.delegate.PageDelegateWithItem
import app.ui.pager.item.PageItem
import net.lucode.hackware.magicindicator.abs.IPagerNavigator as PagerNavigator
import net.lucode.hackware.magicindicator.MagicIndicator
import space.garlario.library.pager.CommonTabNavigator
import space.garlario.library.pager.CommonViewPager
import space.garlario.x.R
import space.garlario.x.widget.pager.TabFragment

class SchemaDebugFragment : TabFragment() {
    /**
     * Lazy, so context!! is resolved on first use rather than at construction. The title order
     * must match the delegate order in createTabItems.
     */
    val tabNavigator by lazy {
        // The pager is looked up on each tab click through requireView, which throws if the view
        // is gone.
        CommonTabNavigator(context!!, listOf<String>("正常Schema", "动态链接"), true) {
            requireView().findViewById<CommonViewPager>(ViewIds.view_pager).setCurrentItem(it)
        }
    }

    override fun createIndicator(): MagicIndicator {
        return requireView().findViewById(ViewIds.tab_indicator)
    }

    override fun createViewPager(): CommonViewPager {
        return requireView().findViewById(ViewIds.view_pager)
    }

    /**
     * Each PageItem's third argument equals its position in this list, and its title matches the
     * navigator's title at that index.
     */
    override fun createTabItems(): MutableList<PageDelegate> {
        return arrayListOf<PageDelegate>().apply {
            add(
                PageDelegateWithItem<NormalSchemaFragment>(
                    PageItem("schema", "正常Schema", 0),
                    NormalSchemaFragment::class.java
                )
            )
            add(
                PageDelegateWithItem<DynamicLinkSchemaFragment>(
                    PageItem("dynamic_link", "动态链接", 1),
                    DynamicLinkSchemaFragment::class.java
                )
            )
        }
    }

    override fun createNavigator(): PagerNavigator {
        return tabNavigator
    }

    /**
     * Nothing to load; each page builds its own list in initView.
     */
    override fun loadData() {
    }

    override fun getLayoutId(): Int = R.layout.fragment_schema_debug
}
