package space.garlario.x.module.webview.activity.bean

import androidx.annotation.ColorRes
import space.garlario.library.network.base.BaseBean
import space.garlario.x.R

/**
 * action Item
 * @param title 按钮标题
 * @param type 否则是destructive
 * @param operationId 返回给前端的标记值
 */
data class ActionItem(
    val title: String,
    val type: String,
    val operationId: Int
) : BaseBean {
    // 如果是 destructive 则是红色 否则是 GrayM 灰色
    @ColorRes
    fun getTitleColorRes(): Int {
        // Exact, case-sensitive match: any other type, including an empty one, falls back to gray.
        return if (type == "destructive") R.color.status_error else R.color.gray_main
    }
}
