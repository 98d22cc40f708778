package space.garlario.x.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that fades in when asked to.
 */
class FadeInTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Shows the text from fully transparent to opaque over one second.
     */
    fun startFadeIn() {
        animate().cancel()
        alpha = 0f
        animate().alpha(1f).setDuration(1000L).start()
    }
}
