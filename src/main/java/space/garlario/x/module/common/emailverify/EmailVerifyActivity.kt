/*
 * Runs the screen where the user types an emailed verification code. It requests a code for the
 * given or session email, waits for the returned key, then sends the code and key to the server or
 * back to the caller, depending on the action. The presenter answers through the overridden view
 * callbacks: setMessage stores the key, and setTitleRes and showToast receive numeric results. A
 * 60-second countdown locks the resend button and restarts on each resend.
 */
package space.garlario.x.module.common.emailverify

import android.content.Intent
import android.os.CountDownTimer
import android.widget.TextView
import app.event.LiveEventBuses
import app.event.ToggleState
import app.ui.ids.ViewIds
import app.session.SessionState
import app.account.nav.AccountRouter
import app.account.nav.CountDownHelper
import com.alibaba.android.arouter.facade.annotation.Route
import java.io.Serializable
import space.garlario.x.R
import space.garlario.x.module.account.login.BaseLoginActivity
import space.garlario.x.module.account.login.RegisterEntry
import space.garlario.x.module.account.login.email.EMAIL_ACTION
import space.garlario.x.module.account.login.email.EmailActionActivity
import space.garlario.x.widget.verifyCode.VerifyCodeView

@Route(path = "/common/email/verify")
class EmailVerifyActivity : BaseLoginActivity() {

    /**
     * Taken from the email_verify extra, or the session user's email when that is missing or
     * empty; stays empty if neither exists.
     */
    private lateinit var email: String
    private var presenter3: EmailVerifyPresenter? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * Without the extra this defaults to LOGIN, or with change_email to a value that matches no
     * case in submit(), which hands the code back to the caller instead of calling the server.
     */
    private val action: Serializable by lazy {
        intent.getSerializableExtra("email_action")
            ?: if (intent.getBooleanExtra("change_email", false)) "change_email" else EMAIL_ACTION.LOGIN
    }

    /**
     * Receives the bindEmail result, either response data or error code. 0 posts an enabled toggle
     * on the bind-phone bus and any other value a disabled one; in both cases the screen opens the
     * third-party binding page and closes.
     */
    override fun setTitleRes(res: Int) {
        if (res == 0) {
            LiveEventBuses.bindPhoneEvents().post(ToggleState(true))
        } else {
            LiveEventBuses.bindPhoneEvents().post(ToggleState(false))
        }
        AccountRouter.navigate("/bind/third/account")
        finish()
    }

    private lateinit var emailVerifySign: String
    /**
     * Receives the key sent back with a code; submit does nothing until this has run once, and
     * each successful resend replaces it.
     */
    override fun setMessage(keyUuid: String) {
        emailVerifySign = keyUuid
    }

    override fun initView() {
        presenter3?.emailVerify(email)
    }

    override fun getLayoutResId2(): Int {
        return R.layout.activity_email_verify_layout
    }

    override fun initData() {
        presenter3 = presenter as EmailVerifyPresenter?
        email = intent.getStringExtra("email_verify") ?: ""
        if (email.isEmpty()) {
            email = SessionState.userInfo?.email ?: ""
        }
        findViewById<VerifyCodeView>(ViewIds.verifyCode).setInputCompleteListener(object :
            VerifyCodeView.InputCompleteListener {
            override fun onInputComplete() {
                submit()
            }

            override fun onInputChanged() {

            }
        })

        intent.getBooleanExtra("change_email", false)

        val emailSend = findViewById<TextView>(ViewIds.emailSend)
        emailSend.text = email
        // Resend asks for a fresh code and key and restarts the countdown at once, without waiting
        // for the request to succeed.
        findViewById<TextView>(ViewIds.resend).setOnClickListener {
            presenter3?.emailVerify(email)
            startCountDownTimer()
        }
        setStatusBar()
        startCountDownTimer()
    }

    private fun updateResendButton(countDown: Boolean, time: Long = 0) {
        val view = findViewById<TextView>(ViewIds.resend)
        if (countDown) {
            view.isClickable = false
            val text = getString(R.string.resend_code_with_time, time)
            view.text = text
        } else {
            view.isClickable = true
            view.text = getString(R.string.resend_code)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    /**
     * Receives the checkVerifyCode result; only 0 together with UPDATE_CONFIRM moves on to the
     * update screen, and other values are ignored here.
     */
    override fun showToast(res: Int) {
        if (res == 0) {
            if (action == EMAIL_ACTION.UPDATE_CONFIRM) {
                EmailActionActivity.launch(EMAIL_ACTION.UPDATE)
                finish()
            }
        }
    }

    /**
     * For actions that submit does not send itself, returns the typed code and key to the caller
     * with RESULT_OK.
     */
    private fun finishWithResult() {
        val intent = Intent()
        val verifyCode = findViewById<VerifyCodeView>(ViewIds.verifyCode).editContent
        intent.putExtra("email_verify_code", verifyCode)
        intent.putExtra("email_verify_sign", emailVerifySign)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun submit() {
        if (!::emailVerifySign.isInitialized) return
        when (action) {
            EMAIL_ACTION.LOGIN -> {
                val verifyCode = findViewById<VerifyCodeView>(ViewIds.verifyCode)
                presenter3?.emailLogin(
                    email,
                    emailVerifySign,
                    verifyCode.editContent,
                    RegisterEntry.OTHER.code
                )
            }
            EMAIL_ACTION.UPDATE_CONFIRM ->
                presenter3?.checkVerifyCode(
                    email,
                    emailVerifySign,
                    findViewById<VerifyCodeView>(ViewIds.verifyCode).editContent
                )
            EMAIL_ACTION.BIND, EMAIL_ACTION.UPDATE -> {
                presenter3?.bindEmail(
                    email,
                    emailVerifySign,
                    findViewById<VerifyCodeView>(ViewIds.verifyCode).editContent
                )
            }
            else -> {
                finishWithResult()
            }
        }
    }

    private fun startCountDownTimer() {
        // Cancelling first keeps a single timer on the button; otherwise the old timer would
        // finish mid-countdown and re-enable resend early.
        countDownTimer?.cancel()
        countDownTimer = CountDownHelper.start(
            60L,
            {
                updateResendButton(false)
            },
            {
                // The tick value is divided by 1000 for display, e.g. 42500 shows as 42.
                updateResendButton(true, it / 1000)
            }
        )
    }

}
