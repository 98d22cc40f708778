/*
 * A compound chat view that inflates an order-notice layout into itself when constructed. Its
 * child views are exposed as lazily looked-up properties for callers to fill in.
 */
package space.garlario.library.im.component

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.res.LayoutRes
import app.ui.ids.ViewIds

class OrderNoticeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Each lookup runs on first access and is then cached; init has already inflated the children
     * by then.
     */
    val textSkillName by lazy { findViewById<TextView>(ViewIds.text_skill_name) }

    val textSkillPrice by lazy { findViewById<TextView>(ViewIds.text_skill_price) }

    val textSkillOriginalPrice by lazy { findViewById<TextView>(ViewIds.text_skill_original_price) }

    val imgSkillIcon by lazy { findViewById<ImageView>(ViewIds.img_skill_icon) }

    val btnPlace by lazy { findViewById<TextView>(ViewIds.btn_place_order) }

    val imgMore by lazy { findViewById<ImageView>(ViewIds.img_more) }

    val layoutTag by lazy { findViewById<LinearLayout>(ViewIds.layout_tag) }

    val textPriceMode by lazy { findViewById<TextView>(ViewIds.text_skill_price_mode) }

    init {
        // Passing this as root attaches the inflated children directly to this ConstraintLayout.
        inflate(context, LayoutRes.chat_order_notice_layout, this)
    }
}
