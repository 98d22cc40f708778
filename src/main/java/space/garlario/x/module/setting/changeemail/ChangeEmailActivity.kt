/*
 * Hosts the change-email flow in one container: email entry comes first, then openVerifyPassword
 * swaps in the password step on the back stack, so Back returns to email entry.
 */
package space.garlario.x.module.setting.changeemail

import com.alibaba.android.arouter.facade.annotation.Route
import space.garlario.library.base.BaseInjectActivity
import space.garlario.x.R
import app.im.status.presenter.StatusPresenter

@Route(path = "/user/center/change/email")
class ChangeEmailActivity : BaseInjectActivity<StatusPresenter>() {
    override fun getLayoutResId() = R.layout.activity_change_email_layout


    override fun initData() {

    }

    override fun initView() {
        // Adds the first step only to an empty container, because a recreated activity already has
        // its fragments restored.
        if (supportFragmentManager.findFragmentById(R.id.content) == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.content, UpdateEmailFragment())
            commit()
        }
        setTitleCommon().setBackClickListener {
            onBackPressed()
        }
    }


    fun openVerifyPassword(email: String) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.content, VerifyPasswordFragment(email))
            addToBackStack(VerifyPasswordFragment::class.java.name)
            commit()
        }
    }

}
