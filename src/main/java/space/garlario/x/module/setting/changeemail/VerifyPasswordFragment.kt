/*
 * Second step of changing the email: the user re-enters the password, the presenter checks it, and
 * a success opens the email verification screen for a result. That screen's sign and code come
 * back through onActivityResult and are sent with the new address to changeEmail. A successful
 * change refreshes user info, broadcasts the new address and closes the activity.
 */
package space.garlario.x.module.setting.changeemail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import org.greenrobot.eventbus.EventBus
import app.inject.BaseMvpFragment
import space.garlario.library.network.base.BaseStatusBean
import app.util.Toaster
import space.garlario.x.R
import app.im.status.presenter.StatusPresenterApi
import app.im.status.presenter.StatusView
import app.account.nav.AccountRouter
import app.session.Account
import space.garlario.x.utils.updateUserInfo
import space.garlario.x.widget.PasswordView

class VerifyPasswordFragment() :
    BaseMvpFragment<StatusPresenterApi>(), StatusView {

    // Kept in the arguments, so a fragment that the system recreates still has the address.
    constructor(emailAddress: String) : this() {
        arguments = Bundle().apply { putString("email_address", emailAddress) }
    }

    /**
     * Reads the address saved by the one-argument constructor, and throws if the fragment was
     * built without it.
     */
    private val emailAddress: String
        get() = requireArguments().getString("email_address")!!

    override fun getLayoutId(): Int = R.layout.fragment_verify_password_layout

    override fun initView() {
        requireView().findViewById<PasswordView>(R.id.passwordView)
            .setValidation(::checkPasswordStatus)

        requireView().findViewById<TextView>(R.id.next).setOnClickListener {
            presenter?.verifyPassword(requireView().findViewById<PasswordView>(R.id.passwordView)
                .password)
        }
        requireView().findViewById<TextView>(R.id.next).isClickable = false
    }

    override fun initData() {
    }

    fun initListener() {
    }


    private fun checkPasswordStatus(status: Int) {
        // PasswordView reports a status value, and 8 or more enables Next, so a status of 7 leaves
        // it disabled.
        if (status >= 8) {
            requireView().findViewById<TextView>(R.id.next).isClickable = true
            requireView().findViewById<TextView>(R.id.next)
                .setBackgroundResource(R.drawable.selector_red_button_bg)
        } else {
            requireView().findViewById<TextView>(R.id.next).isClickable = false
            requireView().findViewById<TextView>(R.id.next)
                .setBackgroundResource(R.drawable.btn_disable_bg)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 105 matches the request code passed when opening the verification screen in onResult,
        // and both extras must be present, since the !! calls throw on a missing one.
        if (resultCode == Activity.RESULT_OK && requestCode == 105) {
            data?.apply {
                presenter?.changeEmail(
                    emailAddress,
                    getStringExtra("email_verify_sign")!!,
                    getStringExtra("email_verify_code")!!)
            }
        }
    }

    override fun onResult(bean: BaseStatusBean) {
        // Answer to verifyPassword: any code other than 200 shows the server message on the
        // password field and stays on this step.
        if (bean.code != 200) {
            requireView().findViewById<PasswordView>(R.id.passwordView).setPasswordError(bean.msg)
        } else {
            AccountRouter.navigateFragmentForResult(this,
                "/common/email/verify",
                105,
                mapOf("change_email" to true,
                    "email_verify" to emailAddress))
        }
    }

    override fun onStatusChanged(bean: BaseStatusBean) {
        // Answer to changeEmail: on 200 the Account event carries the new address to EventBus
        // subscribers before the activity finishes.
        if (bean.code != 200) {
            Toaster.showToast(bean.msg)
        } else {
            updateUserInfo()
            EventBus.getDefault().post(Account(emailAddress))
            activity?.finish()
        }
    }
}
