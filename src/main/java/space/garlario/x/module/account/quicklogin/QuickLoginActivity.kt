/*
 * Offers one-tap login for the account returned by getQuickLoginUserInfo and shows its avatar and
 * name. Without such an account, it goes straight to the login screen. Tapping next or the avatar
 * asks the presenter for user info by the stored token. showUserInfo then either exits to login,
 * or saves the tokens with the user data and requests an IM signature. showNickname uses that
 * signature for the IM login before opening "/home/main" and finishing.
 */
package space.garlario.x.module.account.quicklogin

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route

import de.hdodenhof.circleimageview.CircleImageView

import space.garlario.library.base.BaseInjectActivity
import space.garlario.x.R
import space.garlario.x.module.im.IMManager
import space.garlario.x.module.usercenter.userinfo.bean.UserInfo
import space.garlario.x.utils.getQuickLoginUserInfo
import space.garlario.x.utils.loginWithTokens

import app.ui.ids.ViewIds
import app.account.quicklogin.BlockActionView
import app.account.quicklogin.UserInfoView
import app.account.nav.AccountRouter
import app.ui.setUnderLine
import app.image.rounded.loadCircle
import app.image.rounded.ImageOptions
import app.event.LiveEventBuses
import app.event.StatusMessage
import app.inject.ReloadEvent

/**
 * 一键登录页面
 */
@Route(path = "/account/quick_login")
@ReloadEvent
class QuickLoginActivity : BaseInjectActivity<BlockActionView>(), UserInfoView {

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Loaded once on first access. A null result sends the user to the normal login screen from
     * initData.
     */
    private val quickUser by lazy {
        getQuickLoginUserInfo()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_quick_login_layout
    }

    override fun initView() {
    }

    override fun initData() {
        if(quickUser == null){
            exitAccountFlow()
            return
        }
        // A missing or empty avatar URL shows the bundled default portrait. Otherwise the URL is
        // loaded as a circle.
        if(quickUser!!.avatar.isNullOrEmpty())
            getCachedView(ViewIds.img_avatar).let { (it as CircleImageView).setImageResource(R.drawable.default_portrait) }
        else
            getCachedView(ViewIds.img_avatar).let {
                val option = ImageOptions()
                option.setSize(R.drawable.default_portrait)
                (it as CircleImageView).loadCircle(quickUser!!.avatar, option)
            }
        getCachedView(ViewIds.text_name).let { (it as TextView).text = quickUser!!.name }
        (getCachedView(ViewIds.btn_next) as TextView).setOnClickListener { presenter?.getUserInfo(this.quickUser!!.token) }
        (getCachedView(ViewIds.img_avatar) as CircleImageView).setOnClickListener { presenter?.getUserInfo(this.quickUser!!.token) }
        (getCachedView(ViewIds.text_login_another) as TextView).let {
            it.setUnderLine()
        }
        (getCachedView(ViewIds.text_login_another) as TextView).setOnClickListener {
            //其他手机号登录
            AccountRouter.navigateToLogin()
            finish()
        }
        (getCachedView(ViewIds.img_close) as ImageView).setOnClickListener { finish() }
    }
    private fun exitAccountFlow() {
        AccountRouter.navigateToLogin()
        finish()
    }

    override fun showNickname(sign: String) {
        IMManager.imLogin(sign)
        AccountRouter.navigate("/home/main")
        finish()
    }
    override fun showUserInfo(code: Int, data: UserInfo?) {
        // The presenter passes 200 with the fetched data on success, and the error code with null
        // on failure. Any failure, and code 423 in particular, therefore sends the user back to
        // login.
        if (code == 423 || data == null) {
            exitAccountFlow()
        } else {
            // Missing tokens are stored as empty strings. After saving, a "phoneLogin" status is
            // posted, and the IM signature request continues the flow in showNickname.
            loginWithTokens(
                quickUser?.token ?: "",
                quickUser?.refreshToken ?: "",
                data
            )
            LiveEventBuses.loginStatusEvents().post(StatusMessage("phoneLogin"))
            presenter?.getImSign()
        }
    }

    // 缓存findViewById的结果
    fun getCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

}
