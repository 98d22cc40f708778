/*
 * Builds a MagicIndicator tab strip from a fixed list of titles. The constructor runs
 * setupNavigator, which applies adjustMode and installs an adapter. The library then asks that
 * adapter for the tab count, for one line indicator and for one title view per index. A click on a
 * title only calls onTitleClick with that title's index, so switching pages is left to the caller.
 */
package space.garlario.library.pager

import android.content.Context
import androidx.core.content.ContextCompat
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import app.res.ColorRes
import app.util.DisplayUtils

class CommonTabNavigator(
    context: Context,
    val titleList: List<String>,
    val adjustMode: Boolean,
    private val onTitleClick: (Int) -> Unit
) :
    CommonNavigator(context) {

    init {
        // titleList and adjustMode are primary-constructor properties, so they are already set
        // when this runs.
        setupNavigator()
    }

    fun setupNavigator() {
        setAdjustMode(adjustMode)
        adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titleList.size
            override fun getIndicator(context: Context?): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws the line at the fixed lineWidth of 20dp rather than at
                    // the width of the title.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineWidth = DisplayUtils.dpToPx(20f)
                    lineHeight = DisplayUtils.dpToPx(4f)
                    roundRadius = DisplayUtils.dpToPx(8f)
                    setColors(ContextCompat.getColor(context!!, ColorRes.color_FA006E))
                }
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                return ColorTransitionPagerTitleView(context).apply {
                    normalColor = ContextCompat.getColor(context!!, ColorRes.gray_66)
                    selectedColor = ContextCompat.getColor(context, ColorRes.color_FB006E)
                    text = titleList[index]
                    textSize = 16f
                    // Each title view captures its own index, so tapping the third title reports
                    // 2.
                    setOnClickListener {
                        onTitleClick.invoke(index)
                    }
                }
            }
        }
    }
}
