package space.garlario.x.module.home.tab

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import space.garlario.library.widget.MsgView
import space.garlario.x.R

/**
 * One bottom tab of the main screen: its title and an unread badge. The dark style is for a dark
 * page background (light text).
 */
class MainTabView(context: Context, title: String) : FrameLayout(context), IPagerTitleView {

    private val titleView = TextView(context)
    private val badgeView = MsgView(context)
    private var darkStyle = false
    private var selected = false

    init {
        titleView.text = title
        titleView.textSize = 14f
        titleView.gravity = Gravity.CENTER
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val badgeParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        badgeParams.gravity = Gravity.TOP or Gravity.END
        val margin = (6 * resources.displayMetrics.density).toInt()
        badgeParams.topMargin = margin
        badgeParams.marginEnd = margin * 3
        addView(badgeView, badgeParams)
        updateTitleStyle()
    }

    fun updateUnreadBadge(count: Int, type: MsgView.DisplayType = MsgView.DisplayType.DISPLAY_NUM) {
        badgeView.show(count, type)
    }

    fun setDarkStyle(darkStyle: Boolean) {
        this.darkStyle = darkStyle
        updateTitleStyle()
    }

    private fun updateTitleStyle() {
        val color = when {
            selected -> R.color.main_color
            darkStyle -> R.color.white
            else -> R.color.gray_66
        }
        titleView.setTextColor(ContextCompat.getColor(context, color))
        titleView.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        selected = true
        updateTitleStyle()
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        selected = false
        updateTitleStyle()
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }
}
