/*
 * Combines an EditText, a divider line, an error tip and an optional right icon, all inflated from
 * item_edit_with_error_view. Their text, colors, size, input type and icon are styled from
 * attributes during construction. setErrorTips controls the error state: a non-empty tip is shown
 * and disables the divider, and an empty one hides the tip and re-enables the divider. The
 * keepErrorSpace flag decides whether a hidden tip still reserves its height (INVISIBLE) or
 * collapses (GONE).
 */
package space.garlario.x.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.ids.StyleableAttrs
import space.garlario.x.R

/**
 * attrs is non-null, so the generated constructors all need an AttributeSet and the view cannot be
 * built from a Context alone.
 */
class EditTextWithTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up once in init; if the layout lacks an id, the field stays null and every safe call
     * on it is skipped.
     */
    private var editText: EditText? = null
    private var dividerLine: View? = null
    private var errorTipView: TextView? = null
    private var rightIconView: ImageView? = null
    /**
     * Set from attribute 7 and reused by setErrorTips each time the tip is hidden.
     */
    private var keepErrorSpace = false

    init {
        LayoutInflater.from(context).inflate(
            R.layout.item_edit_with_error_view, this
        )
        editText = findViewById(R.id.edit_text_value)
        dividerLine = findViewById(R.id.view_line)
        errorTipView = findViewById(R.id.text_error_tip)
        rightIconView = findViewById(R.id.img_right_icon)
        // Set after inflation; the inflated children are stacked vertically in this LinearLayout.
        setOrientation(VERTICAL)
        initAttributes(context, attrs)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.EditTextWithTipsView
        )
        editText?.setTextColor(
            typedArray.getColor(5, ContextCompat.getColor(context, R.color.gray_33))
        )
        // The dimension is read in pixels; the default is 15sp converted to pixels.
        editText?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            typedArray.getDimension(
                6,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, resources.displayMetrics)
            )
        )
        editText?.setHint(typedArray.getString(2))
        editText?.setText(typedArray.getString(4))
        editText?.setHintTextColor(
            typedArray.getColor(3, ContextCompat.getColor(context, R.color.color_B3B3B3))
        )
        keepErrorSpace = typedArray.getBoolean(7, false)
        // The tip starts hidden; it only reserves space when keepErrorSpace is true.
        errorTipView?.visibility = if (keepErrorSpace) INVISIBLE else View.GONE
        // A missing attribute keeps the field's current input type.
        editText?.inputType = typedArray.getInt(
            0,
            editText?.inputType ?: 0
        )
        // The icon is shown by default; if attribute 9 is absent, getDrawable returns null and the
        // icon view stays visible but empty.
        val isShowIconBtn = typedArray.getBoolean(8, true)
        rightIconView?.visibility = if (isShowIconBtn) View.VISIBLE else View.GONE
        val rightIcon = typedArray.getDrawable(9)
        rightIconView?.setImageDrawable(rightIcon)
        typedArray.recycle()
    }


    fun getEditValue(): EditText? {
        return editText
    }

    fun getImgRightIcon(): ImageView? {
        return rightIconView
    }

    /**
     * Replaces only the stored reference: the view in the hierarchy is untouched, and later
     * getImgRightIcon calls return the new one.
     */
    fun setImgRightIcon(imageView: ImageView?) {
        this.rightIconView = imageView
    }

    fun getText(): String {
        // If editText is null, this returns the string "null" instead of an empty string.
        return editText?.text.toString()
    }

    fun setErrorTips(tip: String) {
        errorTipView?.run {
            // tip is non-null, so this tests emptiness only: "" hides the tip, while " " counts as
            // an error and is shown.
            if (tip.isNullOrEmpty()) {
                text = tip
                visibility = if (keepErrorSpace) INVISIBLE else View.GONE
                // The divider's enabled flag follows the error state: it is enabled when the field
                // is clear and disabled while a tip is shown.
                dividerLine?.isEnabled = true
            } else {
                text = tip
                visibility = View.VISIBLE
                dividerLine?.isEnabled = false
            }
        }
    }

    fun setValueText(value: String?) {
        // A null value clears the field.
        editText?.setText(value)
    }

}
