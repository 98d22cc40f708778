package base.common.app.ui.room.popup

import android.content.Context
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import space.garlario.x.R

/**
 * A speech bubble with one line of text, shown over a view of the room.
 */
class BubblePopupWindow(context: Context, text: String) : PopupWindow(
    TextView(context).apply {
        this.text = text
        setTextColor(context.resources.getColor(R.color.white, null))
        setBackgroundResource(R.drawable.shape_30round_6547f5_bg)
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
    },
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
)
