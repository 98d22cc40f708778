/*
 * View visibility helpers. setVisible picks between INVISIBLE, which keeps layout space, and GONE.
 */
package app.ui

import android.view.View

// 判断当前View的visibility是否为VISIBLE
fun View.isVisible(): Boolean {
    return this.visibility == View.VISIBLE
}

// 当前View的visibility设置为VISIBLE、INVISIBLE或者GONE
fun View.setVisible(visible: Boolean = true, distinct: Boolean = true) {
    // For example, setVisible(false) gives INVISIBLE, while setVisible(false, false) gives GONE.
    this.visibility =
        if (visible) View.VISIBLE else if (distinct) View.INVISIBLE else View.GONE
}

// 显示或者隐藏(GONE)当前View
fun View.showOrHide(isShow: Boolean) {
    this.visibility = if (isShow) View.VISIBLE else View.GONE

}
