/*
 * The init block builds a centred row of CODE_LENGTH bordered boxes and lays a transparent numeric
 * EditText over the whole frame. After each text change, the watcher copies character i into box
 * i. It then calls onInputChanged, and calls onInputComplete when the text reaches CODE_LENGTH.
 * editContent reads the field directly, so it matches what the boxes show.
 */
package space.garlario.x.widget.verifyCode

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Entry for a verification code of CODE_LENGTH digits, one box per digit. The digits are typed
 * into one hidden field; the listener hears every change and, once all digits are in, the
 * completion.
 */
class VerifyCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface InputCompleteListener {
        fun onInputComplete()

        fun onInputChanged()
    }

    /**
     * boxes[i] shows character i of the input; the boxes are added in order in init.
     */
    private val boxes = ArrayList<TextView>()
    private val input = EditText(context)
    private var listener: InputCompleteListener? = null

    /**
     * The digits typed so far.
     */
    val editContent: String
        get() = input.text.toString()

    init {
        // All sizes are in dp and are turned into pixels here. At density 3, a box is 144 by 168
        // px, with 36 px gaps and a 3 px border.
        val density = resources.displayMetrics.density
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER
        for (i in 0 until CODE_LENGTH) {
            val box = TextView(context)
            box.gravity = Gravity.CENTER
            box.textSize = 22f
            box.setTextColor(Color.parseColor("#333333"))
            box.background = GradientDrawable().apply {
                setColor(Color.WHITE)
                setStroke((1 * density).toInt(), Color.parseColor("#8A8A99"))
                cornerRadius = 6 * density
            }
            val params = LinearLayout.LayoutParams((48 * density).toInt(), (56 * density).toInt())
            // The first box has no start margin, so the gaps fall only between boxes and the row
            // stays centred.
            params.marginStart = if (i == 0) 0 else (12 * density).toInt()
            row.addView(box, params)
            boxes.add(box)
        }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        // The field lies over the boxes, invisible, so a tap on the boxes focuses it.
        input.inputType = InputType.TYPE_CLASS_NUMBER
        // The length filter caps the text at CODE_LENGTH, so a longer paste is cut to its first
        // four characters.
        input.filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
        input.isCursorVisible = false
        input.setTextColor(Color.TRANSPARENT)
        input.setBackgroundColor(Color.TRANSPARENT)
        input.alpha = 0f
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                for (i in 0 until CODE_LENGTH) {
                    // Example: the text "27" puts "2" and "7" in boxes 0 and 1 and clears boxes 2
                    // and 3, so a deleted digit also empties its box.
                    boxes[i].text = if (i < text.length) text[i].toString() else ""
                }
                // onInputChanged always comes before onInputComplete. Completion fires again each
                // time the text comes back to full length, for example after deleting and retyping
                // the last digit.
                listener?.onInputChanged()
                if (text.length == CODE_LENGTH) {
                    listener?.onInputComplete()
                }
            }
        })
        // A tap on the frame focuses the hidden field.
        setOnClickListener { input.requestFocus() }
    }

    fun setInputCompleteListener(listener: InputCompleteListener) {
        this.listener = listener
    }

    companion object {
        /**
         * This one value sets the number of boxes, the input's maximum length and the length that
         * counts as complete.
         */
        const val CODE_LENGTH = 4
    }
}
