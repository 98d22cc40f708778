/*
 * Main login screen that offers Snapchat, Google, Facebook and phone sign-in. Each social button
 * hands off to the presenter, and the phone button routes to the phone-number page. Below them, a
 * terms and privacy text opens each document in the in-app web view. The screen closes itself when
 * any open-home event arrives, because initView observes that event with the activity's lifecycle.
 * It also hands activity results to the presenter and tells it when login is over on destroy.
 * Because it observes that event itself, it opts out of posting it.
 */
package space.garlario.x.module.account.login

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import space.garlario.library.analysis.AnalysisApi
import space.garlario.x.R
import space.garlario.x.extention.SpanBean
import app.account.nav.AccountRouter
import app.event.CacheConfig
import app.event.LiveEventBuses
import app.core.common.host.ConverterProvider
import app.session.SessionState
import app.ui.setSpanClickWithMore
import app.ui.showOrHide

/**
 * Instruction :登录模块
 */
@Route(path = "/account/login")
class LoginActivity : BaseLoginActivity(){



    override fun getLayoutResId2() = R.layout.activity_login_layout


    /**
     * The order matters: the agreement text and click listeners are set up first, then the
     * "login_show" event is logged with the device id, and the presenter is asked to show loading
     * last.
     */
    override fun initData() {
        setStatusBar(statusBarColor = R.color.gray_main, statusBarDarkFont = false)

        initUserAgreementView()

        findViewById<TextView>(R.id.btn_debug).showOrHide(false)
        findViewById<TextView>(R.id.btn_debug).setOnClickListener(DebugClickListener)

        findViewById<LinearLayout>(R.id.snapchat_login).setOnClickListener {
            presenter?.snapChatLogin()
        }
        findViewById<LinearLayout>(R.id.google_login).setOnClickListener {
            // Google and Facebook both pass RegisterEntry.OTHER.code, which is 10, while the
            // Snapchat call takes no entry code.
            presenter?.googleLogin(RegisterEntry.OTHER.code)
        }
        findViewById<LinearLayout>(R.id.facebook_login).setOnClickListener {
            presenter?.facebookLogin(RegisterEntry.OTHER.code)
        }
        findViewById<LinearLayout>(R.id.phone_login).setOnClickListener(PhoneLoginClickListener)
        AnalysisApi.logFirebaseEvent("login_show", mapOf("device_id" to SessionState.deviceId))


        presenter?.showLoading()
    }

    /**
     * 用户协议
     */
    fun initUserAgreementView() {

        val agreementTitle = getString(R.string.user_service)
        val contentAgree = getString(R.string.user_agreement_terms_service)
        findViewById<TextView>(R.id.userAgreement).setSpanClickWithMore(
            agreementTitle, arrayOf(
                SpanBean(
                    subSting = contentAgree,
                    callback = {
                        val body = mapOf(
                            "url" to ConverterProvider.termsOfServiceUrl(),
                            "title_use" to true,
                            "title_need" to true
                        )
                        AccountRouter.navigateWithParams("/web/view",body)
                        AnalysisApi.logFirebaseEvent("login_ToS_click", mapOf("device_id" to SessionState.deviceId))
                    },
                    color = resources.getColor(R.color.main_mid)
                ),
                SpanBean(
                    subSting = getString(R.string.user_agreement_privacy_policy),
                    callback = {
                        val body = mapOf(
                            "url" to ConverterProvider.privacyPolicyUrl(),
                            "title_use" to true,
                            "title_need" to true
                        )
                        AccountRouter.navigateWithParams("/web/view",body)
                        AnalysisApi.logFirebaseEvent("login_PP_click", mapOf("device_id" to SessionState.deviceId))
                    },
                    color = resources.getColor(R.color.main_mid)
                )
            ).asList(),
            false
        )

    }

    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    object PhoneLoginClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            AccountRouter.navigate("/account/phoneLogin/phone")
        }
    }

    object DebugClickListener : View.OnClickListener {
        @Suppress("UNUSED_PARAMETER")
        override fun onClick(v: View?) {

            AccountRouter.navigate("/user/center/setting/debug")
        }
    }



    /**
     * Every result is forwarded to the presenter after the superclass has handled it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter?.onActivityResult(requestCode,resultCode,data)


    }

    /**
     * The observer is bound to this activity's lifecycle, and the isFinishing check keeps finish
     * from being called twice.
     */
    override fun initView() {
        LiveEventBuses.openHomeEvents().observe(this, Observer<CacheConfig> {
            if (!isFinishing) {
                finish()
            }
        })
    }

    /**
     * The presenter is told that login has ended each time this screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.finishLogin()

    }

    override fun shouldPostLoginEvent(): Boolean = false

}
