package space.garlario.x.module.home.tab

import android.content.Context
import android.view.ViewGroup
import app.ui.pager.delegate.PageDelegateWithItem
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * The main screen's bottom tab bar: one MainTabView per tab, spread evenly, no indicator line. Each
 * tab's view is kept on its page item, where the screen finds it for badges and styles. A tap only
 * reports the tapped position.
 */
class MainContentTabNavigator(
    context: Context,
    private val tabs: List<PageDelegateWithItem<*>>,
    private val onTabClick: (Int) -> Unit
) : CommonNavigator(context) {

    init {
        isAdjustMode = true
        for (tab in tabs) {
            val item = tab.getPageItem()
            item.setView(MainTabView(context, item.title))
        }
        adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tabs.size

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val view = tabs[index].getPageItem().getView() as MainTabView
                // The navigator rebuilds its rows on a data change; the kept view leaves its old row.
                (view.parent as? ViewGroup)?.removeView(view)
                view.setOnClickListener { onTabClick.invoke(index) }
                return view
            }

            override fun getIndicator(context: Context?): IPagerIndicator? = null
        }
    }
}
