/*
 * A horizontal row for profile editing that shows a title plus either an EditText or a read-only
 * TextView, chosen once from a styled attribute at inflation. applyAttributes reads fixed
 * styleable indexes for the title, the arrow icon and its visibility, edit mode, the hint and the
 * text colour. editMode then sends both the text getter and setValueText to whichever value child
 * is visible. The row returns itself as the MvpView's view.
 */
package space.garlario.x.module.usercenter.userinfo.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.ids.StyleableAttrs
import app.ui.mvp.MvpView
import space.garlario.x.R

class ProfileEditItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MvpView {
    override val view: View
        get() = this

    companion object {
    }

    /**
     * Fixed after init: true shows the EditText and hides the TextView, false does the reverse.
     */
    private var editMode = false
    var textTitle: TextView? = null
        private set
    var editValue: EditText? = null
        private set
    var imgArrow: ImageView? = null
        private set
    private var valueText: TextView? = null
    var viewLine: View? = null
    var textTips: TextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.item_profile_edit_view, this)

        textTitle = findViewById(R.id.text_title)
        editValue = findViewById(R.id.edit_value)
        imgArrow = findViewById(R.id.img_arrow)
        valueText = findViewById(R.id.text_value)
        viewLine = findViewById(R.id.view_line)
        textTips = findViewById(R.id.text_tips)

        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.shape_15_main_light)

        applyAttributes(context, attrs)
    }

    /**
     * Reads from the visible value child. If that child were not found, the safe call yields null
     * and toString turns it into the string "null".
     */
    val text: String
        get() {
            if (editMode) {
                return editValue?.text.toString()
            }
            return valueText?.text.toString()
        }

    @SuppressLint("ClickableViewAccessibility")
    private fun applyAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.ProfileEditItemView)

        // Index 4 holds the title; a missing attribute gives null, which leaves the title empty.
        textTitle?.text = typedArray.getString(4)

        // The arrow is shown by default; hiding it uses INVISIBLE, so it keeps its space. Index 0
        // picks the icon and defaults to icon_profile_arrow.
        val showArrow = typedArray.getBoolean(1, true)
        imgArrow?.visibility = if (showArrow) View.VISIBLE else View.INVISIBLE
        imgArrow?.setImageResource(typedArray.getResourceId(0, R.drawable.icon_profile_arrow))

        // Index 6 selects the mode, and the hint from index 7 goes to whichever child is shown.
        editMode = typedArray.getBoolean(6, false)
        if (editMode) {
            editValue?.hint = typedArray.getString(7)
            editValue?.visibility = View.VISIBLE
            valueText?.visibility = View.GONE
        } else {
            valueText?.hint = typedArray.getString(7)
            valueText?.visibility = View.VISIBLE
            editValue?.visibility = View.GONE
        }

        // The one colour at index 2 (default gray_33) is applied to the title and to both value
        // children.
        textTitle?.setTextColor(typedArray.getColor(
            2,
            ContextCompat.getColor(context, R.color.gray_33)
        ))

        editValue?.setTextColor(typedArray.getColor(
            2,
            ContextCompat.getColor(context, R.color.gray_33)
        ))

        valueText?.setTextColor(typedArray.getColor(
            2,
            ContextCompat.getColor(context, R.color.gray_33)
        ))

        // Must come after the last read, since a recycled TypedArray can't be read again.
        typedArray.recycle()
    }

    /**
     * Writes into the child matching editMode, so callers need not know which mode the row uses.
     */
    fun setValueText(text: String?) {
        if (editMode) {
            editValue?.setText(text)
        } else {
            valueText?.text = text
        }
    }
}
