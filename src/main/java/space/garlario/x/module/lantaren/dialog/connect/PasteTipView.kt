/*
 * Inflates a tip layout into a vertical LinearLayout and wires its continue button to launch
 * another app by package name, log an analytics event and, 500 ms later, ask the dialog's callback
 * to switch to page 2. setCallback must be called before that delayed step runs, or the page
 * change is skipped.
 */
package space.garlario.x.module.lantaren.dialog.connect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import space.garlario.library.analysis.AnalysisApi
import space.garlario.x.R
import app.util.SystemUtils

class PasteTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var callback: ConnectAmongUsDialogNew.Callback? = null

    init {
        // Passing this as the root attaches the layout's views as children, so findViewById below
        // can find the button.
        LayoutInflater.from(context).inflate(R.layout.item_connect_among_us_paste_tip, this)
        orientation = VERTICAL

        setupListeners()
    }

    private fun setupListeners() {
        findViewById<TextView>(R.id.btn_continue).setOnClickListener {
            SystemUtils.launchPackage(context, "com.innersloth.spacemafia")
            AnalysisApi.logFirebaseEvent("gamecard_btn_click", hashMapOf("type" to "copy and open among us"))
            // The page switch runs 500 ms after the launch; if no callback is set by then, nothing
            // happens.
            findViewById<TextView>(R.id.btn_continue).postDelayed({
                callback?.setPage(2)
            }, 500)
        }
    }

    /**
     * Only the most recently set callback receives setPage; each call replaces the previous
     * one.
     */
    fun setCallback(callback: ConnectAmongUsDialogNew.Callback) {
        this.callback = callback
    }
}
