/*
 * Sets alpha to 0.5 while the pressed state is on and back to 1 when it turns off, so any alpha
 * set elsewhere is replaced on release.
 */
package space.garlario.x.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text button that dims while it is pressed.
 */
class FeedbackTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alpha = if (pressed) 0.5f else 1f
    }
}
