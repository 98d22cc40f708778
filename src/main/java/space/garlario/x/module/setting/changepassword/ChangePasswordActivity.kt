/*
 * Runs a change-password screen with three password fields. Each field's text watcher recolours
 * its underline and schedules a check 800 ms after the last edit through one shared Handler. Those
 * checks and the StatusCallback's onFailure set currentPasswordOk, firstPasswordOk and
 * secondPasswordOk, and updateSaveButton enables save only when all three are true. Save hands the
 * three texts to the presenter, and onSuccess either shows the error or closes the screen. The
 * forgot-password link opens email verification for request 105; a verified code and sign lead on
 * to the reset-password route.
 */
package space.garlario.x.module.setting.changepassword

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route

import app.util.AppContext
import app.util.Toaster
import app.ui.ids.ViewIds
import app.session.SessionState
import app.account.nav.AccountRouter
import app.account.nav.Validator
import app.im.status.view.StatusCallback
import app.im.status.view.StatusViewApi

import space.garlario.library.base.BaseInjectActivity
import space.garlario.library.network.base.BaseStatusBean
import space.garlario.x.R
import space.garlario.x.module.common.emailverify.EmailVerifyHelper

/**
 * Registered under this route path; it also implements StatusCallback, whose onSuccess and
 * onFailure below drive the save result and the current-password flag.
 */
@Route(path = "/user/center/change/password")
class ChangePasswordActivity : BaseInjectActivity<StatusViewApi>(), StatusCallback {
    /**
     * Set only in onFailure: true when that callback carries code 200, false for any other code.
     * It starts false, so save stays disabled until that callback arrives.
     */
    private var currentPasswordOk = false
    /**
     * Makes the focus tip on the first new-password field appear only on the first focus, not on
     * every later one.
     */
    private var firstPasswordTipShown = false
    /**
     * The three what codes are 1 for the current field, 2 for the first new field and 3 for the
     * confirmation field. MessageHandler picks its check by them, and each watcher cancels only
     * its own code.
     */
    private val currentCheckWhat = 1
    /**
     * While true, the current-password watcher skips both its underline update and its delayed
     * check. CurrentPasswordEyeListener sets it only around its transformation swap.
     */
    private var isCurrentPasswordUpdate = false
    private val firstCheckWhat = 2
    private var isFirstPasswordUpdate = false
    private val secondCheckWhat = 3
    private var isSecondPasswordUpdate = false
    private var firstPasswordOk = false
    /**
     * True when both new-password fields hold equal text. Both the first-field check and the
     * second-field check recompute it.
     */
    private var secondPasswordOk = false
    /**
     * Built on first use by handleEmailVerifyResult, so the helper exists only once an email
     * verification result has come back.
     */
    private val verifyHelperLazy by lazy { EmailVerifyHelper() }
    /**
     * Created with the no-argument Handler constructor while the activity is constructed, so it
     * posts to that thread's looper. One instance carries all three delayed checks.
     */
    private val messageHandler = MessageHandler()

    override fun getLayoutResId() = R.layout.activity_change_password_layout

    override fun initData(){
        setTitleCommon()
        bindSecondPasswordWatchers()
        bindFirstPasswordWatchers()
        bindCurrentPasswordWatcher()
        findViewById<TextView>(ViewIds.save).setOnClickListener {
            // If presenter is null, the click does nothing. The texts are read at click time, not
            // taken from the last delayed check.
            presenter?.run {
                val currentPassword = findViewById<EditText>(ViewIds.currentPassword).text.toString()
                val first = findViewById<EditText>(ViewIds.firstNewPassword).text.toString()
                val second = findViewById<EditText>(ViewIds.secondNewPassword).text.toString()
                sendMessage(currentPassword,first,second)
            }
        }
        // Request code 105 must match the value that onActivityResult tests for.
        findViewById<TextView>(ViewIds.forgetPassword).setOnClickListener { v ->
            AccountRouter.navigateForResult(this, "/common/email/verify", 105, "change_email",true)
        }
        // setOnClickListener makes a view clickable, so this line has to come after it to keep
        // save disabled until updateSaveButton enables it.
        findViewById<TextView>(ViewIds.save).isClickable = false
    }

    override fun initView() {
    }

    override fun onSuccess(bean: BaseStatusBean) {
        // Any code other than 200 leaves the screen open and shows the server message. On 200 the
        // screen shows the saved text and finishes.
        if(bean.code!= 200){
            Toaster.showToast(bean.msg)
        }else{
            Toaster.showToast(getString(R.string.saved))
            finish()
        }
    }

    override fun onFailure(bean: BaseStatusBean) {
        // Any code other than 200 puts the message under the current-password field and blocks
        // save. Code 200 clears that tip and sets the flag. Either way the save button is
        // re-evaluated.
        if(bean.code != 200) {
            findViewById<TextView>(ViewIds.currentPasswordTip).text = bean.msg
            currentPasswordOk = false
        }else{
            currentPasswordOk = true
            findViewById<TextView>(ViewIds.currentPasswordTip).text = ""
        }
        updateSaveButton()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 105 reaches handleEmailVerifyResult. Cancelled or
        // other results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 105) {
                handleEmailVerifyResult(data)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending message. No delayed check can then touch this
        // activity's views after it is destroyed.
        messageHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Carries the verified email, sign and code into resetPassword once the helper reports
     * success. It holds a reference to the activity to do so.
     */
    private class EmailVerifiedAction(
            private val email: String,
            private val sign: String,
            private val code: String,
            private val activity: ChangePasswordActivity) : EmailVerifyHelper.EmptyVerifyListener() {
        override fun onSuccess() {
            activity.resetPassword(email, sign, code)
        }

        /**
         * A failed check is ignored. The user stays on this screen with no message.
         */
        override fun onFailure(code: Int, msg: String) {
        }
    }

    fun resetPassword(email: String, verifySign: String, verifyCode: String) {
        // Opens the reset-password route with the email and the verification sign and code under
        // the three keys that route reads.
        AccountRouter.navigateWithParams("/account/password/reset", mapOf(
                "key_reset_pw_email" to email,
                "key_reset_pw_sign" to verifySign,
                "key_reset_pw_code" to verifyCode
        ))
    }

    private fun bindSecondPasswordWatchers() {
        findViewById<EditText>(ViewIds.secondNewPassword).let {
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (!isSecondPasswordUpdate) {
                        // A null Editable counts as length 0, which takes the light underline
                        // branch.
                        val length = s?.length ?: 0
                        // The underline turns dark at 8 characters or more. For example, 7
                        // characters keep the light colour and the 8th switches it.
                        if (length >= 8) {
                            findViewById<View>(ViewIds.secondNewPasswordInputLine).setBackgroundColor(resources.getColor(R.color.color_333333))
                        } else {
                            findViewById<View>(ViewIds.secondNewPasswordInputLine).setBackgroundColor(resources.getColor(R.color.color_E6E6E6))
                        }
                        // Cancelling the pending message before posting a new one debounces the
                        // check. Edits at 0, 300 and 500 ms give one check at 1300 ms.
                        if (messageHandler.hasMessages(secondCheckWhat)) {
                            messageHandler.removeMessages(secondCheckWhat)
                        }
                        messageHandler.sendEmptyMessageDelayed(secondCheckWhat, 800)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

            })
            val eye = findViewById<ImageView>(ViewIds.secondNewPasswordEye)
            eye.setOnClickListener(SecondPasswordEyeListener(eye, this))
        }
    }

    /**
     * Toggles the confirmation field between shown and hidden text. The eye's tag records which
     * state is current.
     */
    private class SecondPasswordEyeListener(private val eyeView: ImageView, private val activity: ChangePasswordActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.isSecondPasswordUpdate = true
            // Any tag other than "close", including no tag at all, takes the hiding branch. So the
            // very first click on an untagged eye hides the text.
            if (eyeView.tag == "close") {
                eyeView.tag = "open"
                eyeView.setImageResource(R.drawable.eye_open)
                activity.findViewById<EditText>(ViewIds.secondNewPassword).transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
            } else {
                eyeView.tag = "close"
                eyeView.setImageResource(R.drawable.eye_close)
                activity.findViewById<EditText>(ViewIds.secondNewPassword).transformationMethod =
                        PasswordTransformationMethod.getInstance()
            }
            activity.isSecondPasswordUpdate = false
        }
    }

    private fun bindFirstPasswordWatchers() {
        findViewById<EditText>(ViewIds.firstNewPassword).let {
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (!isFirstPasswordUpdate) {
                        val length = s?.length ?: 0
                        if (length >= 8) {
                            findViewById<View>(ViewIds.firstNewPasswordInputLine).setBackgroundColor(resources.getColor(R.color.color_333333))
                        } else {
                            findViewById<View>(ViewIds.firstNewPasswordInputLine).setBackgroundColor(resources.getColor(R.color.color_E6E6E6))
                        }
                        if (messageHandler.hasMessages(firstCheckWhat)) {
                            messageHandler.removeMessages(firstCheckWhat)
                        }
                        messageHandler.sendEmptyMessageDelayed(firstCheckWhat, 800)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
            val eye = findViewById<ImageView>(ViewIds.firstNewPasswordEye)
            eye.setOnClickListener(FirstPasswordEyeListener(eye, this))

            // On the first focus only, shows the password rule text as an enabled tip, before any
            // check has run.
            findViewById<EditText>(ViewIds.firstNewPassword).onFocusChangeListener =
                    View.OnFocusChangeListener { v, hasFocus ->
                        if (hasFocus && !firstPasswordTipShown) {
                            findViewById<TextView>(ViewIds.firstNewPasswordTip).let {
                                it.text = AppContext.getString2(R.string.password_error)
                                it.isEnabled = true
                                firstPasswordTipShown = true
                            }
                        }
                    }
        }
    }
    private class FirstPasswordEyeListener(private val eyeView: ImageView, private val activity: ChangePasswordActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.isFirstPasswordUpdate = true
            if (eyeView.tag == "close") {
                eyeView.tag = "open"
                eyeView.setImageResource(R.drawable.eye_open)
                activity.findViewById<EditText>(ViewIds.firstNewPassword).transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
            } else {
                eyeView.tag = "close"
                eyeView.setImageResource(R.drawable.eye_close)
                activity.findViewById<EditText>(ViewIds.firstNewPassword).transformationMethod =
                        PasswordTransformationMethod.getInstance()
            }
            activity.isFirstPasswordUpdate = false
        }
    }

    private fun bindCurrentPasswordWatcher() {
        findViewById<EditText>(ViewIds.currentPassword).let {
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (!isCurrentPasswordUpdate) {
                        val length = s?.length ?: 0
                        if (length >= 8) {
                            findViewById<View>(ViewIds.currentPasswordInputLine).setBackgroundColor(resources.getColor(R.color.color_333333))
                        } else {
                            findViewById<View>(ViewIds.currentPasswordInputLine).setBackgroundColor(resources.getColor(R.color.color_E6E6E6))
                        }
                        if (messageHandler.hasMessages(currentCheckWhat)) {
                            messageHandler.removeMessages(currentCheckWhat)
                        }
                        messageHandler.sendEmptyMessageDelayed(currentCheckWhat, 800)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
            val eye = findViewById<ImageView>(ViewIds.currentPasswordEye)
            eye.setOnClickListener(CurrentPasswordEyeListener(eye, this))
        }
    }

    private class CurrentPasswordEyeListener(private val eyeView: ImageView, private val activity: ChangePasswordActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.isCurrentPasswordUpdate = true
            if (eyeView.tag == "close") {
                eyeView.tag = "open"
                eyeView.setImageResource(R.drawable.eye_open)
                activity.findViewById<EditText>(ViewIds.currentPassword).transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
            } else {
                eyeView.tag = "close"
                eyeView.setImageResource(R.drawable.eye_close)
                activity.findViewById<EditText>(ViewIds.currentPassword).transformationMethod =
                        PasswordTransformationMethod.getInstance()
            }
            activity.isCurrentPasswordUpdate = false
        }
    }

    private fun getEmailVerifyHelper() = verifyHelperLazy

    /**
     * Null data does nothing. Missing extras and a missing session email become empty strings,
     * which are still passed to checkVerify.
     */
    private fun handleEmailVerifyResult(data: Intent?) {
        if (data != null) {
            val code = data.getStringExtra("email_verify_code") ?: ""
            val sign = data.getStringExtra("email_verify_sign") ?: ""
            val email = SessionState.userInfo?.email ?: ""
            getEmailVerifyHelper().checkVerify(email, code, sign, this, EmailVerifiedAction(email, sign, code, this))
        }
    }

    // Runs the delayed check of a password field after typing has paused
    private inner class MessageHandler : Handler() {
        /**
         * Runs on the handler's looper once a field's 800 ms pause ends. Each what code checks
         * only its own field.
         */
        override fun handleMessage(msg: Message) {
            if (msg.what == currentCheckWhat) {
                findViewById<EditText>(ViewIds.currentPassword).text.toString().let {
                    // This branch does not set currentPasswordOk itself. Only onFailure changes
                    // that flag.
                    presenter?.showMessageError(it)
                }
            } else if (msg.what == firstCheckWhat) {
                findViewById<EditText>(ViewIds.firstNewPassword).let { editText ->
                    if (Validator.isValidPassword(editText.text.toString())) {
                        firstPasswordOk = true
                        findViewById<TextView>(ViewIds.firstNewPasswordTip).isEnabled = true
                    } else {
                        firstPasswordOk = false
                        findViewById<TextView>(ViewIds.firstNewPasswordTip).isEnabled = false
                        findViewById<TextView>(ViewIds.firstNewPasswordTip).text = getString(R.string.password_error)
                    }
                    // validateFirstPassword returns 2 exactly when the validator rejects the text.
                    // So this step leaves the same flag and tip state as the branch above.
                    validateFirstPassword().let { errorCode ->
                        if (errorCode != 0) {
                            if (errorCode == 2) {
                                findViewById<TextView>(ViewIds.firstNewPasswordTip).isEnabled = false
                                findViewById<TextView>(ViewIds.firstNewPasswordTip).text = getString(R.string.password_error)
                            }
                        } else {
                            firstPasswordOk = true
                            findViewById<TextView>(ViewIds.firstNewPasswordTip).isEnabled = true
                        }
                        // Editing the first field also refreshes the match flag. For example,
                        // first "abcdefgh1" against second "abcdefgh" gives false, and save
                        // disables without touching the confirmation field.
                        secondPasswordOk = doPasswordsMatch()
                        updateSaveButton()
                    }
                }
            } else if (msg.what == secondCheckWhat) {
                // Only compares the two fields. This branch runs only after edits to the second
                // field; the first-field check also recomputes secondPasswordOk. Two
                // empty fields count as a match.
                if (doPasswordsMatch()) {
                    // On a match the status icon shows success and the mismatch tip is hidden.
                    secondPasswordOk = true
                    findViewById<ImageView>(ViewIds.secondPasswordStatus).apply {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.check_password_success)
                    }
                    findViewById<TextView>(ViewIds.secondNewPasswordTip).apply {
                        visibility = View.GONE
                    }
                } else {
                    // On a mismatch the status icon shows failure and the mismatch text appears
                    // under the confirmation field.
                    secondPasswordOk = false
                    findViewById<ImageView>(ViewIds.secondPasswordStatus).apply {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.check_password_fail)
                    }
                    findViewById<TextView>(ViewIds.secondNewPasswordTip).apply {
                        visibility = View.VISIBLE
                        text = getString(R.string.reset_password_not_match)
                    }
                }
                updateSaveButton()
            }
        }
    }

    private fun updateSaveButton() {
        // Save needs all three flags. Each flag is updated by its own delayed check or by the
        // current-password callback; the first-field check also refreshes the match flag.
        if (currentPasswordOk && firstPasswordOk && secondPasswordOk) {
            // Both clickability and background change together, so the button's look always
            // follows whether it accepts clicks.
            findViewById<TextView>(ViewIds.save).isClickable = true
            findViewById<TextView>(ViewIds.save).setBackgroundResource(R.drawable.selector_red_button_bg)
        } else {
            findViewById<TextView>(ViewIds.save).isClickable = false
            findViewById<TextView>(ViewIds.save).setBackgroundResource(R.drawable.btn_disable_bg)
        }
    }

    // Returns 2 when the new password is not valid, 0 otherwise
    private fun validateFirstPassword(): Int {
        // Reads the field at check time, so it judges the latest text even if the user typed
        // during the delay.
        val password = findViewById<EditText>(ViewIds.firstNewPassword).text.toString()

        if (!Validator.isValidPassword(password)) {
            return 2
        }
        return 0
    }

    private fun doPasswordsMatch(): Boolean {
        val firstPassword = findViewById<EditText>(ViewIds.firstNewPassword).text.toString()
        val secondPassword = findViewById<EditText>(ViewIds.secondNewPassword).text.toString()

        // Exact, case-sensitive comparison with no trimming. "Abc12345" and "abc12345" do not
        // match, and two empty fields do.
        return firstPassword == secondPassword
    }

}
