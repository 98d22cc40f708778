package space.garlario.library.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.util.DisplayUtils

/**
 * Unread badge: a red dot, or a red pill with the count (over 99 shows "99+"). A count of 0 or less
 * hides it.
 */
class MsgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    enum class DisplayType {
        DISPLAY_NUM, DISPLAY_DOT
    }

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        textSize = 10f
        includeFontPadding = false
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#E02020"))
            cornerRadius = DisplayUtils.dpToPxForContext(context, 9f).toFloat()
        }
        visibility = View.GONE
    }

    fun show(count: Int, type: DisplayType) {
        if (count <= 0) {
            visibility = View.GONE
            return
        }
        val params = layoutParams
        if (type == DisplayType.DISPLAY_DOT) {
            text = ""
            minWidth = 0
            setPadding(0, 0, 0, 0)
            params?.width = DisplayUtils.dpToPxForContext(context, 8f)
            params?.height = DisplayUtils.dpToPxForContext(context, 8f)
        } else {
            text = if (count > 99) "99+" else count.toString()
            minWidth = DisplayUtils.dpToPxForContext(context, 16f)
            val padding = DisplayUtils.dpToPxForContext(context, 4f)
            setPadding(padding, 0, padding, 0)
            params?.width = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            params?.height = DisplayUtils.dpToPxForContext(context, 16f)
        }
        params?.let { layoutParams = it }
        visibility = View.VISIBLE
    }
}
