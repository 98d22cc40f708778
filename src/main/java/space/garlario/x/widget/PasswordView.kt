/*
 * Builds a password field from an inflated layout holding an edit box, a divider, a tip text and
 * an eye toggle. The constructor inflates the layout, reads tipMode, then wires listeners, so
 * tipMode is already known when the tip text is chosen. When the field loses focus, the validator
 * passed to setValidation decides whether the divider and tip switch to the disabled error look.
 * setPasswordError applies that look directly. Each text change reports the current length to the
 * listener.
 */
package space.garlario.x.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.ids.StyleableAttrs
import app.util.AppContext
import space.garlario.x.R

class PasswordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var passwordDivider: View
    private lateinit var passwordEdit: EditText
    private lateinit var passwordTip: TextView
    private var heightListener: ((Int) -> Unit)? = null
    private var tipMode: Int = 0
    private var passwordValidator: ((String) -> Boolean)? = null
    private lateinit var errorMessage: String

    val password: String
        get() = passwordEdit.text.toString()

    init {
        inflate(getContext(), R.layout.password_view_layout, this)
        readAttributes(context, attrs)
        init()
    }

    fun readAttributes(context: Context, attrs: AttributeSet?) {
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, StyleableAttrs.PasswordView)
        // Reads the first attribute of the styleable array, defaulting to 0; only the value 1
        // changes behaviour.
        tipMode = obtainStyledAttributes.getInteger(0, 0)
        obtainStyledAttributes.recycle()
    }

    fun initPassword(view: View) {
        passwordEdit = view.findViewById<EditText>(R.id.password).also { editView ->
            editView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(character: Editable?) {
                    // Reports the text length after each edit, for example 4 once the fourth
                    // character is typed.
                    heightListener?.invoke(character?.length!!)
                }
            })

            editView.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // A null validator makes the let yield null, which is not false, so the field
                    // counts as valid. errorMessage is read only when a validator exists, and
                    // setValidation sets both together.
                    if (passwordValidator?.let { it(passwordEdit.text.toString()) } == false) {
                        passwordDivider.isEnabled = false
                        passwordTip.text = errorMessage
                        passwordTip.isEnabled = false
                        setPasswordTipVisible(View.VISIBLE)
                    } else {
                        passwordDivider.isEnabled = true
                        passwordTip.isEnabled = true
                        setPasswordTipVisible(View.INVISIBLE)
                    }
                } else {
                    passwordDivider.isEnabled = true
                    passwordTip.isEnabled = true
                    setPasswordTipVisible(View.INVISIBLE)
                }
            }

            editView.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        passwordDivider = view.findViewById(R.id.passwordDivider)
        // In tip mode 1 the tip starts with the error string; otherwise it is empty until an error
        // sets it.
        passwordTip = view.findViewById<TextView>(R.id.passwordTip).also { tip ->
            tip.text = if (tipMode == 1) AppContext.getString2(R.string.password_error) else ""
        }
        // The tip starts hidden, but setPasswordTipVisible keeps it visible in tip mode 1.
        setPasswordTipVisible(View.GONE)
    }

    fun initEye(view: View) {
        view.findViewById<ImageView>(R.id.eye).apply {
            setOnClickListener(object : OnClickListener {
                override fun onClick(eyeView: View?) {
                    // Any tag other than "close", including no tag, takes the else branch. That
                    // branch masks the text, so the view switches between masked and plain on each
                    // click.
                    if (tag == "close") {
                        tag = "open"
                        setImageResource(R.drawable.eye_open)
                        passwordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    } else {
                        tag = "close"
                        setImageResource(R.drawable.eye_close)
                        passwordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // Puts the caret after the last character once the display changes.
                    passwordEdit.setSelection(passwordEdit.length())
                }
            })
        }
    }

    fun init() {
        initPassword(this)
        initEye(this)
    }

    private fun setPasswordTipVisible(visibility: Int) {
        // In tip mode 1 the tip is never hidden
        when (visibility) {
            // Only hide requests are overridden in tip mode 1. VISIBLE falls through unchanged.
            View.GONE, View.INVISIBLE -> {
                if (tipMode == 1) {
                    passwordTip.visibility = View.VISIBLE
                    return
                }
            }
        }

        passwordTip.visibility = visibility
    }

    fun setValidation(
        listener: (Int) -> Unit,
        validator: ((String) -> Boolean)? = null,
        error: String = context.resources.getString(R.string.password_error)
    ) {
        heightListener = listener
        passwordValidator = validator
        errorMessage = error
    }

    /**
     * Gives the same error look as a failed validation, but with the caller's text and without
     * running the validator.
     */
    fun setPasswordError(errorText: String) {
        passwordDivider.isEnabled = false
        passwordTip.text = errorText
        passwordTip.isEnabled = false
        setPasswordTipVisible(View.VISIBLE)
    }

}
