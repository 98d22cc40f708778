/*
 * Image view that toggles a popup tip below itself when clicked. Construction reads the content
 * and span text from attributes, builds the popup's TextView, stores it in tipTextView and
 * installs a click handler. show displays the popup and schedules a dismissal five seconds later.
 * dismiss2 hides the popup, and the showing flag decides which of the two a click calls.
 * setContent re-applies the span styling to the text view that was already built.
 */
package space.garlario.x.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.util.DisplayUtils
import app.ui.ids.StyleableAttrs
import app.ui.setSpanTypeface
import app.account.nav.PopupStyler

class TipView : AppCompatImageView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, def: Int) : super(
        context,
        attributeSet,
        def
    ) {
        init(attributeSet)
    }

    /**
     * readAttributes must run first, because createContentView reads the lateinit fields content
     * and spanText; reading them before they are set throws.
     */
    private fun init(attributeSet: AttributeSet?) {
        readAttributes(attributeSet)
        tipView.apply {
            contentView = createContentView()
            isOutsideTouchable = true
        }
        setOnClickListener { toggle() }
    }

    private fun readAttributes(atr: AttributeSet?) {
        context.obtainStyledAttributes(atr, StyleableAttrs.TipView).also {
            content = (it.getString(0) ?: "")
            spanText = (it.getString(1) ?: "")
        }.recycle()
    }

    private lateinit var content: String
    lateinit var spanText: String
    /**
     * Both -2 arguments are WRAP_CONTENT, so the popup sizes itself to its text view.
     */
    private val tipView: PopupWindow by lazy { PopupWindow(-2, -2) }
    private var showing: Boolean = false

    private fun createContentView(): View {
        return TextView(context).apply {
            textSize = 14f
            setTextColor(Color.parseColor("#333333"))
            background = GradientDrawable().apply {
                // The corner radius is converted from 4 dp to pixels for the current display.
                cornerRadius = DisplayUtils.dpToPx(4f).toFloat()
                setColor(Color.WHITE)
            }
            PopupStyler.style(this, PopupStyler.Config().apply {
                radius = DisplayUtils.dpToPx(4f)
                shadowColor = Color.parseColor("#14000000")
            })
            setPadding(
                DisplayUtils.dpToPx(30f),
                DisplayUtils.dpToPx(20f),
                DisplayUtils.dpToPx(30f),
                DisplayUtils.dpToPx(20f)
            )
            setSpanTypeface(content, this@TipView.spanText, 1)
            // The view is stored here so setContent can restyle it later without rebuilding the
            // popup.
            this@TipView.tipTextView = this
        }
    }

    lateinit var tipTextView: TextView

    private fun toggle() {
        if (showing) {
            dismiss2()
        } else {
            show()
        }
    }

    private fun show() {
        tipView.showAsDropDown(this)
        // The dismissal is posted on this view's handler; after 5000 ms it hides the popup and
        // clears showing.
        postDelayed({ dismiss2() }, 5000)
        showing = true
    }

    private fun dismiss2() {
        tipView.dismiss()
        showing = false
    }

    /**
     * This relies on tipTextView, which init always assigns during construction.
     */
    fun setContent(content: String) {
        this.content = content
        tipTextView.setSpanTypeface(content, this.spanText, 1)
    }
}
