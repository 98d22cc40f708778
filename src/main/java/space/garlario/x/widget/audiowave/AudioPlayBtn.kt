/*
 * Custom LinearLayout that inflates its own child layout when it is built and lets callers change
 * the time text shown in that layout.
 */
package space.garlario.x.widget.audiowave

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.ids.ViewIds
import space.garlario.x.R

class AudioPlayBtn : LinearLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.audio_play_btn_layout, this)
    }

    /**
     * Looks up the voicePeriod text view on every call and sets the string as given, with no
     * formatting or parsing.
     */
    fun setPlayTime(position: String) {
        findViewById<TextView>(ViewIds.voicePeriod).text = position
    }
}
