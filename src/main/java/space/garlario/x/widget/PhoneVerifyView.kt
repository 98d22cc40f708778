/*
 * Phone-number login form: the user picks a country code from a bottom sheet, types a number,
 * requests an SMS code and then submits number and code. Text watchers on both inputs keep the
 * send and login buttons enabled or dimmed. A send request stores the returned ticket and starts a
 * countdown that blocks re-sending until it finishes. The submit callback gets the ticket, the
 * code-prefixed number and the typed code, so setSubmitCallback must be called before the login
 * button is tapped.
 */
package space.garlario.x.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.ids.StyleableAttrs
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import app.session.SessionState
import app.account.nav.CountDownHelper
import app.inject.BaseMvpFragment as BaseInjectFragment
import app.inject.LoadStateView
import space.garlario.library.base.text.SimpleTextWatcher
import app.util.Toaster
import space.garlario.library.analysis.AnalysisApi
import space.garlario.library.base.BaseInjectActivity
import space.garlario.x.R
import space.garlario.x.module.account.login.phonelogin.PhoneCountryCodeBottomSheet

class PhoneVerifyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    // the shown code without its leading "+"
    private val countryCode: String
        get() {
            // Expects the shown text to contain a "+": "+86" splits into "" and "86", giving "86";
            // text without a "+" has no element at index 1.
            return countryCodeText.text.toString().split("+")[1]
        }

    /**
     * Set from the SMS response and passed to the submit callback, or "" if no code was requested
     * yet.
     */
    private var ticket: String? = null
    private var countDownTimer: CountDownTimer? = null
    private lateinit var callback: (String, String, String) -> Unit

    /**
     * Built on first open with the country code shown at that moment; later picks only rewrite the
     * two text views, which the countryCode getter then reads.
     */
    private val countryCodeSheet: PhoneCountryCodeBottomSheet by lazy {
        PhoneCountryCodeBottomSheet(
            context,
            countryCode,
            object : PhoneCountryCodeBottomSheet.OnCountrySelectedListener {
                @SuppressLint("SetTextI18n")
                override fun onCountryConfirmed(name: String, code: String) {
                    countryCodeText.text = "+$code"
                    countryNameText.text = name
                }
            },
        )
    }

    private val countryCodeText: TextView by lazy { findViewById(R.id.countryCode) }

    private val codeClickArea: View by lazy { findViewById(R.id.view_code_click_area) }


    private val countryNameText: TextView by lazy { findViewById(R.id.countryName) }

    private val phoneNumInput: EditText by lazy { findViewById(R.id.phoneNum) }

    private val codeNumInput: EditText by lazy { findViewById(R.id.codeNum) }

    private val sendVerifyCodeView: TextView by lazy { findViewById(R.id.sendVerifyCode) }

    private val loginButton: TextView by lazy { findViewById(R.id.login) }

    /**
     * Assigned in init before initView, because setupLoginButton reads it.
     */
    private lateinit var loginText: String

    private var editFocusListener: EditFocusListener? = null

    // when countdown, should be disable the send code function
    private var countingDown: Boolean = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.PhoneVerifyView)
        // Index 0 of the styleable array; when the attribute is absent, the log_in string is used
        // instead.
        val loginText = typedArray.getString(0)
        typedArray.recycle()
        this.loginText = loginText ?: context.getString(R.string.log_in)
        initView()
    }

    private fun setSendCodeEnable(enable: Boolean) {
        sendVerifyCodeView.apply {
            // An ongoing countdown always wins, so typing a phone number cannot re-enable sending
            // until the countdown clears the flag.
            isClickable = enable && !countingDown
            alpha = if (enable && !countingDown) 1f else 0.3f
        }
    }

    private fun setCountdownText(countingDown: Boolean, second: Long = 0) {
        // Also sets the flag that setSendCodeEnable checks, so each tick and the finish both
        // update whether sending can be re-enabled.
        this.countingDown = countingDown
        sendVerifyCodeView.text =
            if (countingDown) sendVerifyCodeView.context.getString(
                R.string.resend_code_with_time, second
            )
            else sendVerifyCodeView.context.getString(R.string.resend_code)
    }

    private fun updateLoginButton() {
        loginButton.apply {
            // Requires exactly 4 characters in the code field; the non-empty check on the code is
            // already covered by the length test.
            isEnabled = !phoneNumInput.text.isNullOrEmpty() &&
                    !codeNumInput.text.isNullOrEmpty() &&
                    codeNumInput.text.length == 4
            alpha = if (isEnabled) 1f else 0.3f
        }
    }

    private fun checkInputPhone(): Boolean {
        if (phoneNumInput.text.isEmpty()) {
            Toaster.showToast(context.getString(R.string.please_type_in_phone_num))
            return false
        }
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the timer so its callbacks no longer update views after the view leaves the
        // window.
        countDownTimer?.cancel()
    }

    private fun checkInputCode(): Boolean {
        if (codeNumInput.text.isEmpty()) {
            Toaster.showToast(context.getString(R.string.please_input_verify_code))
            return false
        }
        return true
    }

    private fun initView() {
        // Inflates into this layout; the lazy view fields resolve only after this, so nothing may
        // touch them earlier.
        LayoutInflater.from(context).inflate(R.layout.phone_verify_layout, this)
        setSendCodeEnable(false)
        updateLoginButton()
        setupPhoneListeners()
        setupCodeListeners()
        setupLoginButton()
    }

    private fun setupLoginButton() {
        findViewById<TextView>(R.id.login).apply {
            text = loginText
            setOnClickListener {
                AnalysisApi.logFirebaseEvent("login_continue_click", hashMapOf("device_id" to SessionState.deviceId))
                if (checkInputPhone() && checkInputCode()) {
                    callback.invoke(
                        ticket ?: "",
                        countryCode + phoneNumInput.text.toString(),
                        codeNumInput.text.toString()
                    )
                }
            }
        }
    }

    private fun setupPhoneListeners() {
        codeClickArea.setOnClickListener { openCountryCodeSheet() }

        phoneNumInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Sending is offered as soon as the number has any text; the login button is
                // re-checked as well.
                setSendCodeEnable(!s.isNullOrEmpty())
                updateLoginButton()
            }
        })

        phoneNumInput.setOnFocusChangeListener { view, b ->
            if (b) editFocusListener?.onFocused(phoneNumInput)
        }
    }

    private fun setupCodeListeners() {
        findViewById<View>(R.id.sendVerifyCode).setOnClickListener {
            // if hint phone invalid, don't get auth code and operate business logic
            if (checkInputPhone()) {
                // Empty ticket and rand are omitted from the request, so the body carries only
                // phoneNumber and source.
                sendSmsCode(countryCode + phoneNumInput.text.toString(), "", "")
            }
            AnalysisApi.logFirebaseEvent("login_send_click", hashMapOf("device_id" to SessionState.deviceId))
        }

        codeNumInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                updateLoginButton()
            }
        })

        codeNumInput.setOnFocusChangeListener { view, b ->
            if (b) editFocusListener?.onFocused(codeNumInput)
        }
    }

    fun setEditFocusListener(listener: EditFocusListener) {
        editFocusListener = listener
    }

    fun setSubmitCallback(callback: (ticket: String, phone: String, code: String) -> Unit) {
        this.callback = callback
    }

    private fun sendSmsCode(phone: String, ticket: String, rand: String) {
        val baseActivity: LoadStateView = when {
            context is BaseInjectActivity<*> -> context as BaseInjectActivity<*>
            (context as Any) is BaseInjectFragment<*> -> (context as Any) as BaseInjectFragment<*>
            else -> context as BaseInjectActivity<*>
        }
        val hashMap = hashMapOf<String, String>("phoneNumber" to phone, "source" to "Login")
        // Optional fields are added only when non-empty.
        if (!TextUtils.isEmpty(ticket)) {
            hashMap["ticket"] = ticket
        }
        if (!TextUtils.isEmpty(rand)) {
            hashMap["rand"] = rand
        }
        val mbody = NetRequest.createRequestBody(hashMap)

        val go = RoomApiHolder.mLoginApi.sendSmsCode(mbody)
        NetRequest.subscribeWithLoading(
            go,
            baseActivity,
            {
                // On success the returned data becomes the ticket and the countdown starts.
                onTicketReceived(it.data)
            },
            {
                // Code 436 shows a local message, 621 shows the server's own msg, and any other
                // code shows a generic snackbar; only this branch re-enables sending afterwards.
                when (it.code) {
                    436 ->
                        Toaster.showToast(context.getString(R.string.please_enter_valid_mobile_number))
                    621 ->
                        Toaster.showToast(it.msg)
                    else -> Toaster.showSnackbar(context.getString(R.string.verify_code_send_fail))
                }
                enableSendCode()
            },
            {
                Toaster.showSnackbar(context.getString(R.string.verify_code_send_fail))
            }
        )
    }

    private fun openCountryCodeSheet() {
        countryCodeSheet.show()
    }

    private fun onTicketReceived(it: String?) {
        ticket = it
        startCountDown()
    }

    fun enableSendCode() {
        setSendCodeEnable(true)
    }

    private fun startCountDown() {
        // Disables sending right away, before the first tick sets the countdown flag; any earlier
        // timer is cancelled so only one runs.
        setSendCodeEnable(false)
        countDownTimer?.cancel()
        countDownTimer = CountDownHelper.start(
            30L,
            {
                // The flag is cleared before re-enabling, otherwise setSendCodeEnable(true) would
                // still see countingDown and keep the button dim.
                setCountdownText(false)
                setSendCodeEnable(true)
            },
            {
                // The tick value is divided by 1000 before display: 29000 shows 29.
                setCountdownText(true, it / 1000)
            }
        )
    }

    interface EditFocusListener {
        fun onFocused(view: View)
    }

    /**
     * Returns whichever input has focus, or null when neither does.
     */
    fun getFocusView(): View? = when {
        phoneNumInput.hasFocus() -> phoneNumInput
        codeNumInput.hasFocus() -> codeNumInput
        else -> null
    }
}
