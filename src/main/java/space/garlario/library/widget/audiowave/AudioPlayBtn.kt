/*
 * Inflates the audio record layout into this LinearLayout when it is built, then lets callers show
 * a play-time string in that layout's voicePeriod text view.
 */
package space.garlario.library.widget.audiowave

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.res.LayoutRes
import app.res.ViewIds

class AudioPlayBtn @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attributeSet, defStyleAttr) {

    init {
        inflateLayout()
    }

    fun inflateLayout() {
        LayoutInflater.from(context).inflate(
            LayoutRes.audio_record_layout, this

        )
    }

    /**
     * The text view is looked up on each call, so it is found only because init has already
     * inflated the layout.
     */
    fun setPlayTime(position: String) {
        findViewById<TextView>(
            ViewIds.voicePeriod
        ).text = position
    }

}
