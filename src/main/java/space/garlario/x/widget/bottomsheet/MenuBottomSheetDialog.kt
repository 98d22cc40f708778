/*
 * Bottom sheet dialog that, once created, fills a vertical container with one centered, full-width
 * text row per MenuItem, in list order. Tapping a row reports its index and text to onItemClick
 * and then dismisses the sheet. Rows are built by createItemView and wired up in populateMenu,
 * which runs from onCreate after the base class's onCreate.
 */
package space.garlario.x.widget.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.util.AppContext
import app.util.DisplayUtils
import app.dialog.bottomsheet.BaseBottomSheetDialog
import space.garlario.library.network.base.BaseBean
import space.garlario.x.R

/**
 * 底部菜单对话框
 */
class MenuBottomSheetDialog(
    context: Context,
    private val menuList: List<MenuItem>,
    private val onItemClick: (position: Int, menuText: String) -> Unit
) : BaseBottomSheetDialog(context, R.style.BottomSheetDialog) {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        populateMenu()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_menu_bottom_sheet
    }

    /**
     * Pads the sheet's content at the start, end and bottom, in dp; the top keeps its padding.
     */
    private fun setSheetPadding(start: Float, end: Float, bottom: Float) {
        // Converts dp to pixels by multiplying by the screen density and truncating, e.g. 16dp at
        // density 2.75 gives 44px.
        val density = context.resources.displayMetrics.density
        getContentView().setPaddingRelative(
            (start * density).toInt(),
            getContentView().paddingTop,
            (end * density).toInt(),
            (bottom * density).toInt()
        )
    }

    fun populateMenu() {
        setSheetPadding(0f, 0f, 0f)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        getContentView().findViewById<LinearLayout>(R.id.layout_menu).let { container ->
            container.removeAllViews()
            menuList.forEachIndexed { index, item ->
                val textView = createItemView(item)
                textView.setOnClickListener {
                    // Index and text are captured per row, so each listener reports the item it
                    // was built for.
                    onItemClick(index, item.text)
                    dismiss()
                }
                container.addView(textView)
            }
        }
    }

    fun createItemView(menuItem: MenuItem): TextView {
        return TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(57f)
            )
            textSize = menuItem.textSize
            gravity = Gravity.CENTER
            setTextColor(AppContext.getColor(menuItem.textColorRes))
            text = menuItem.text
        }
    }

    /**
     * 菜单项
     * @property text String 显示文本
     * @property textSize Float 文本大小(sp)
     * @property textColorRes Int 文本颜色资源id，默认为主文本颜色
     * @constructor 创建菜单项实例
     */
    data class MenuItem(
        val text: String,
        val textSize: Float = 18f,
        val textColorRes: Int = R.color.gray_main
    ) : BaseBean

}
