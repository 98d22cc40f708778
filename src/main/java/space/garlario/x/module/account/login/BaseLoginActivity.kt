/*
 * Base screen for the login flow that decides where the user goes once login succeeds. The
 * presenter's view callback setLoading starts the activity heartbeat and hides the loading
 * indicator. It then optionally posts an open-home event, routes the user to the newbie guide or
 * to "/home/main", and finishes the screen. Subclasses supply only the layout, through
 * getLayoutResId2.
 */
package space.garlario.x.module.account.login

import app.event.CacheConfig
import app.event.LiveEventBuses
import app.event.StatusMessage
import app.account.login.LoginResultView
import app.account.login.LoginView
import app.account.nav.AccountRouter
import app.session.SessionState
import space.garlario.library.base.BaseInjectActivity
import space.garlario.x.module.guide.NewbieGuideActivity

abstract class BaseLoginActivity : BaseInjectActivity<LoginResultView>(), LoginView {

    abstract fun getLayoutResId2(): Int

    override fun getLayoutResId(): Int {
        return getLayoutResId2()
    }

    override fun initData() {
        setStatusBar(fitsSystemWindows = false)
    }

    /**
     * The "phoneLogin" status message is posted whatever channel was chosen, and only the checked
     * flag reaches the presenter.
     */
    override fun onChannelChanged(isChecked: Boolean, channel: LoginChannel) {
        LiveEventBuses.loginStatusEvents().post(StatusMessage("phoneLogin"))
        presenter?.getImSign(isChecked)
    }

    override fun setLoading(isLoginForphone: Boolean) {
        //登录成功后上传心跳
        UploadActiveHeart.startHeartbeat()

        hideLoading()
        // LoginActivity returns false here because it observes the same event to close itself.
        if (shouldPostLoginEvent()) {
            LiveEventBuses.openHomeEvents().post(CacheConfig())
        }
        // A phone login with status "Register" opens the guide; every other case, including a
        // non-phone login by a new account, goes straight home.
        if (isLoginForphone){
            // 判断是否是新用户（Register）
            val userInfo = SessionState.userInfo
            if (userInfo?.userAccountStatusEnum == "Register"){
                // 新用户跳转到引导页
                NewbieGuideActivity.openWelcome()
            }else{
                AccountRouter.navigateWithParams("/home/main")
            }
        }else{
            AccountRouter.navigateWithParams("/home/main")
        }

        finish()
    }

    override fun showToast(errorRes: Int) {

    }

    override fun setMessage(keyUuid: String) {

    }

    override fun setButtonEnabled(enable: Boolean) {

    }

    override fun initView() {

    }

    override fun getLoginActivity(): BaseLoginActivity = this

    open fun shouldPostLoginEvent(): Boolean = true

    override fun setTitleRes(titleRes: Int) {

    }
}
