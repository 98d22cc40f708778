/*
 * Screen that collects an email address, or shows a fixed one, and sends it to the verification
 * page according to the EMAIL_ACTION in the intent. Launcher.launch puts the action and email into
 * the route params, and the lazy action and email properties read them back. The send button
 * validates the address in submitEmail. LOGIN and UPDATE_CONFIRM go straight to goToVerify, while
 * BIND and UPDATE first ask EmailActionPresenter whether the address exists. That check answers
 * through setTitleRes, where code 0 continues to goToVerify and code 1 shows an already-exists
 * toast.
 */
package space.garlario.x.module.account.login.email

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.util.AppContext
import app.util.Toaster
import app.ui.ids.ViewIds
import app.account.nav.AccountRouter
import app.account.nav.Validator
import app.ui.showOrHide
import com.alibaba.android.arouter.facade.annotation.Route
import java.io.Serializable
import space.garlario.x.R
import space.garlario.x.module.account.login.BaseLoginActivity

@Route(path = "/account/email/action")
class EmailActionActivity : BaseLoginActivity() {

    /**
     * Typed alias of the inherited presenter, set in initData; submitEmail uses a safe call, so a
     * null value skips the existence check.
     */
    private var presenter2: EmailActionPresenter? = null

    /**
     * Read once from key_action, falling back to LOGIN when the extra is absent; compared with ==
     * against EMAIL_ACTION constants.
     */
    private val action: Serializable by lazy {
        intent.getSerializableExtra("key_action") ?: EMAIL_ACTION.LOGIN
    }

    /**
     * Fixed address used only by UPDATE_CONFIRM; launch stores an empty string instead of null.
     */
    private val email: String? by lazy {
        intent.getStringExtra("key_email")
    }

    override fun getLayoutResId2(): Int = R.layout.activity_email_login_layout

    override fun initView() {}

    override fun initData() {
        // A null presenter yields null, but a non-null presenter of another type throws
        // ClassCastException.
        presenter2 = presenter as EmailActionPresenter?
        super.initData()

        setupViews()
    }

    /**
     * Result codes from the existence check: 0 continues to verification, 1 toasts that the email
     * exists, and any other value is ignored.
     */
    override fun setTitleRes(titleRes: Int) {
        when (titleRes) {
            0 -> {
                goToVerify()
            }
            1 -> {
                Toaster.showToast(AppContext.getString2(R.string.email_exits))
            }
            else -> {}
        }
    }

    private fun goToVerify() {
        //前往验证码验证页面
        var email: String? = ""
        // UPDATE_CONFIRM verifies the address it was launched with; every other action uses what
        // the user typed.
        email = if (action == EMAIL_ACTION.UPDATE_CONFIRM) {
            this.email
        } else {
            findViewById<EditText>(ViewIds.edit_email).text.toString()
        }

        val params = HashMap<String, Any?>()
        params["email_verify"] = email
        params["email_action"] = action

        // Request code 105 must match the check in onActivityResult; the action is forwarded as
        // email_action.
        AccountRouter.navigateForResultWithParams(
            this,
            "/common/email/verify",
            105,
            params
        )
    }

    private fun onVerifyResult(data: Intent?) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results for request 105, the code goToVerify issues, are handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 105) {
            onVerifyResult(data)
        }
    }

    private fun submitEmail(email: String) {
        if (!Validator.isEmail(email)) {
            showInvalidEmail()
            return
        }

        // LOGIN and UPDATE_CONFIRM skip the existence check; BIND and UPDATE go through the
        // presenter and continue in setTitleRes.
        if (action == EMAIL_ACTION.LOGIN || action == EMAIL_ACTION.UPDATE_CONFIRM) {
            goToVerify()
        } else {
            presenter2?.checkEmailExist(email)
        }
    }

    private fun setupViews() {
        // UPDATE_CONFIRM shows the fixed address as read-only text and enables the button at once,
        // since nothing is typed.
        if (action == EMAIL_ACTION.UPDATE_CONFIRM) {
            findViewById<EditText>(ViewIds.edit_email).showOrHide(false)
            findViewById<TextView?>(ViewIds.text_email).showOrHide(true)
            findViewById<TextView>(ViewIds.btn_send).text = getString(R.string.email_change_btn)

            findViewById<TextView>(ViewIds.text_email).text = email
            findViewById<TextView>(ViewIds.btn_send).isEnabled = true
        } else {
            findViewById<EditText?>(ViewIds.edit_email).showOrHide(true)
            findViewById<TextView>(ViewIds.text_email).showOrHide(false)
            findViewById<TextView>(ViewIds.btn_send).text = getString(R.string.login_email_send)
        }

        findViewById<EditText>(ViewIds.edit_email).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Send is enabled only while the field is non-empty, and the field background switches
            // to match that state.
            override fun afterTextChanged(s: Editable?) {
                if (s?.length == 0) {
                    findViewById<EditText>(ViewIds.edit_email).setBackgroundResource(R.drawable.shape_30round_8c94aa_stroke_bg)
                    findViewById<TextView>(ViewIds.btn_send).isEnabled = false
                } else {
                    findViewById<EditText>(ViewIds.edit_email).setBackgroundResource(R.drawable.shape_30round_border_222c43_bg)
                    findViewById<TextView>(ViewIds.btn_send).isEnabled = true
                }
            }
        })

        findViewById<TextView>(ViewIds.btn_send).setOnClickListener {
            val email: String = if (action == EMAIL_ACTION.UPDATE_CONFIRM) {
                // The non-null assertion relies on key_email being present; launch always puts at
                // least an empty string.
                this.email!!
            } else {
                findViewById<EditText>(ViewIds.edit_email).text.toString()
            }

            submitEmail(email)
        }

    }

    companion object Launcher {
        fun launch(action: EMAIL_ACTION, email: String? = null) {
            val params = HashMap<String, Any>()
            params["key_action"] = action
            // A null email becomes an empty string, so the param map holds only non-null values.
            params["key_email"] = email ?: ""

            AccountRouter.navigateWithParams("/account/email/action", params)
        }
    }

    private fun showInvalidEmail() {
        // Marks the field with the error background and toasts; submitEmail returns before any
        // navigation.
        findViewById<EditText>(ViewIds.edit_email).setBackgroundResource(R.drawable.shape_30round_e63b37_stroke_bg)
        Toaster.showToast(getString(R.string.invalid_email_address))
    }
}
