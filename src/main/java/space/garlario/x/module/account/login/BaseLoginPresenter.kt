/*
 * Drives every sign-in path of the login screen (email, phone, guest, Facebook, Google and
 * Snapchat) and turns server responses into local session state, analytics events and view
 * callbacks. Most requests are built as maps, sent through NetRequest, and their success results
 * pass through checkUserStatus, then continueLogin, then onLoginSuccess. Guest login skips that
 * chain and stores the user directly. Third-party logins first get a token from the lazily created
 * ThirdLoginHelper and then exchange it in askThirdUserInfo. The host must forward activity
 * results to onActivityResult and pair showLoading with finishLogin so the helper's state listener
 * is added and removed.
 */
package space.garlario.x.module.account.login

import android.content.Intent
import app.base.library.im.callback.ImLoginCallback
import app.util.Prefs
import app.util.SystemUtils
import app.util.Toaster
import app.session.SessionState
import app.account.nav.JsonUtil
import app.account.login.LoginResultView
import app.account.login.LoginView
import app.util2.XorUtils
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import javax.inject.Inject
import space.garlario.library.analysis.AnalysisApi
import space.garlario.x.R
import space.garlario.x.application.FunPlusApplication
import space.garlario.x.module.account.ThirdLoginHelper
import space.garlario.x.module.common.BiEventParams
import space.garlario.x.module.common.BiEventProperties
import space.garlario.x.module.im.IMManager
import space.garlario.x.module.setting.helper.guestLogout as logoutGuest
import space.garlario.x.module.usercenter.userinfo.bean.UserInfoBean
import space.garlario.x.utils.isGuestAccount
import space.garlario.x.utils.loginWithUserInfo
import java.util.Locale

open class BaseLoginPresenter @Inject constructor(open val view: LoginView) : LoginResultView {
    /**
     * Lazy, so view.getLoginActivity() is only read when a third-party helper call first needs it.
     */
    private val thirdLoginHelper by lazy {
        // The !! throws if the view has no activity at the first helper access; after that, the
        // helper keeps the activity it was built with.
        ThirdLoginHelper(view.getLoginActivity()!!)
    }

    /**
     * Sends the code with useCodeSign set to true and reports success under the PHONE channel
     * name, so onLoginSuccess maps it to LoginChannel.PHONE.
     */
    open fun emailLogin(email: String, keyUuid: String, verifyCode: String, registerEntry: Int) {
        view.showLoading()
        val request = RoomApiHolder.mLoginApi.loginEmail(
            NetRequest.createRequestBody(
                hashMapOf(
                    "email" to email,
                    "keyUuid" to keyUuid,
                    "verifyCode" to verifyCode,
                    "useCodeSign" to true
                )
            )
        )
        NetRequest.subscribeWithLoading(request, view, { userInfoBean ->
            checkUserStatus(userInfoBean, LoginChannel.PHONE.name, registerEntry)
        }, { baseStatusBean ->
            when (baseStatusBean.code) {
                616 -> Toaster.showToast(FunPlusApplication.context.getString(R.string.verify_code_error))
                621 -> Toaster.showToast(baseStatusBean.msg)
                else -> Toaster.showToast(FunPlusApplication.context.getString(R.string.login_fail))
            }
            view.hideLoading()
        }, {
            view.hideLoading()
        }, false)
    }

    /**
     * Uses the same error mapping as emailLogin but shows snackbars instead of toasts, and it does
     * not call showLoading itself.
     */
    override fun login(keyUuid: String, phoneNum: String, verifyCode: String, registerEntry: Int) {
        val params: HashMap<String, Any?> = hashMapOf(
            "keyUuid" to keyUuid,
            "phoneNumber" to phoneNum,
            "verifyCode" to verifyCode
        )

        // A guest who signs in with a phone number is flagged GuestBind so the server can treat
        // the request as binding the guest account.
        if (isGuestAccount()) {
            params["userLoginSpecialKindEnum"] = "GuestBind"
        }

        val request = RoomApiHolder.mLoginApi.loginTelephone(
            NetRequest.createRequestBody(params)
        )
        NetRequest.subscribeWithBaseView(request, view, { userInfoBean ->
            checkUserStatus(userInfoBean, LoginChannel.PHONE.name, registerEntry)
        }, { baseStatusBean ->
            when (baseStatusBean.code) {
                616 -> Toaster
                    .showSnackbar(FunPlusApplication.context.getString(R.string.verify_code_error))
                621 -> Toaster.showSnackbar(baseStatusBean.msg)
                else -> Toaster
                    .showSnackbar(FunPlusApplication.context.getString(R.string.login_fail))
            }
            view.hideLoading()
        }) {
            view.hideLoading()
        }
    }

    /**
     * Sends the device id together with a value derived from it and loginType, and asks the server
     * to create the user if needed.
     */
    override fun guestLogin(loginType: Int) {
        val request = RoomApiHolder.mLoginApi.loginGuest(
            NetRequest.createRequestBody(
                hashMapOf(
                    "deviceId" to SessionState.deviceId,
                    "guestLoginString" to XorUtils.xor(SessionState.deviceId, loginType),
                    "createUser" to true
                )
            )
        )

        NetRequest.subscribeWithLoading(request, view, {
            // Stores the user first, because the newbie flag is set on the object returned by
            // SessionState.getUserInfo(). If that returns null, the flag is silently skipped.
            loginWithUserInfo(it.data)
            SessionState.getUserInfo()?.needNewbieGuide = true
            // Guest login does not go through checkUserStatus, so there is no deletion-request
            // dialog and no guest logout here.
            view.onChannelChanged(it.data.regOpt, LoginChannel.GUEST)

            AnalysisApi.logFirebaseEvent(
                if (it.data.regOpt) "signup_success" else "login_success",
                hashMapOf("uuid" to it.data.uuid, "type" to LoginChannel.GUEST.name.toLowerCase(Locale.ROOT))
            )
        }, {
            Toaster.showToast(FunPlusApplication.context.getString(R.string.login_fail))
        }, {
            Toaster.showToast(FunPlusApplication.context.getString(R.string.login_fail))
        })
    }

    override fun facebookLogin(registerEntry: Int) {
        thirdLoginHelper.loginWithFacebook {
            askThirdUserInfo(it, ThirdLoginHelper.ThirdLoginType.FACEBOOK, registerEntry)
        }
    }

    override fun googleLogin(registerEntry: Int) {
        thirdLoginHelper.loginWithGoogle {
            askThirdUserInfo(it, ThirdLoginHelper.ThirdLoginType.GOOGLE, registerEntry)
        }
    }

    /**
     * Facebook, Google and Twitter tokens all go to the Firebase endpoint as firebasetoken. A
     * Snapchat token goes to its own endpoint as uniqueId. The default registerEntry of 0 applies
     * to the Snapchat path, which passes none.
     */
    private fun askThirdUserInfo(
        token: String,
        type: ThirdLoginHelper.ThirdLoginType,
        registerEntry: Int = 0
    ) {
        when (type) {
            ThirdLoginHelper.ThirdLoginType.FACEBOOK,
            ThirdLoginHelper.ThirdLoginType.GOOGLE,
            ThirdLoginHelper.ThirdLoginType.TWITTER -> {
                    val body: MutableMap<String, Any> = hashMapOf(
                        "firebasetoken" to token,
                        "loginChannelKind" to type.value
                    )

                // This uses the same GuestBind rule as the phone login, checked at the moment the
                // token comes back.
                if (isGuestAccount()) {
                    body["userLoginSpecialKindEnum"] = "GuestBind"
                }

                NetRequest.subscribeWithLoading(
                    RoomApiHolder.mLoginApi.loginFirebase(
                        NetRequest
                            .createRequestBody(body)
                    ),
                    view,
                    {
                        checkUserStatus(it, type.name, registerEntry)
                    },
                    {
                        Toaster.showToast(FunPlusApplication.context.getString(R.string.login_fail))
                    }, {
                        Toaster.showToast(FunPlusApplication.context.getString(R.string.login_fail))
                    })
            }
            // This branch builds a body but sends no request and does not call back into the view.
            ThirdLoginHelper.ThirdLoginType.LINE -> {
                // 只构建请求体，不发起 LINE 登录请求
                NetRequest
                    .createRequestBody(
                        hashMapOf(
                            "lineToken" to token,
                            "loginChannelKind" to type.value
                        )
                    )
            }
            ThirdLoginHelper.ThirdLoginType.SNAPCHAT -> {
                val body: MutableMap<String, Any> = hashMapOf(
                    "uniqueId" to token
                )

                if (isGuestAccount()) {
                    body["userLoginSpecialKindEnum"] = "GuestBind"
                }

                NetRequest
                    .subscribeWithLoading(
                        RoomApiHolder.mLoginApi.loginSnapchat(
                            NetRequest
                                .createRequestBody(body)
                        ),
                        view,
                        {
                            checkUserStatus(it, type.name, registerEntry)
                        },
                        {
                            Toaster.showToast(FunPlusApplication.context.getString(R.string.login_fail))
                        }, {
                            Toaster.showToast(FunPlusApplication.context.getString(R.string.login_fail))
                        })
            }
            else -> {}
        }
    }

    /**
     * Logs into the IM service with the signed data from the server. Only IM success tells the
     * view to continue, passing isNewRegistration on. Any failure only shows a toast.
     */
    override fun getImSign(isNewRegistration: Boolean) {
        NetRequest.subscribeWithLoading(
            RoomApiHolder.mImApi.imSign,
            view,
            { imSignResponse ->
                IMManager.imLogin(imSignResponse.data, object : ImLoginCallback {
                    override fun onError(source: String?, code: Int, message: String?) {
                        Toaster.showToast("Login failed")
                    }

                    override fun onSuccess(data: Any?) {
                        view.setLoading(isNewRegistration)
                    }
                })
            }, {
                Toaster.showToast("Login failed")
            }, {
                Toaster.showToast("Login failed")
            }, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Third-party sign-in results come back through the activity, so without this forwarding
        // the helper's token callbacks would never run.
        thirdLoginHelper.onActivityResult(requestCode, resultCode, data)
    }

    override fun showLoading() {
        // This adds the helper's login-state listener, and finishLogin removes it, so the two
        // calls should be kept balanced.
        thirdLoginHelper.addLoginStateListener()
    }

    override fun snapChatLogin() {
        thirdLoginHelper.loginWithSnapChat {
            askThirdUserInfo(it, ThirdLoginHelper.ThirdLoginType.SNAPCHAT)
        }
    }

    override fun finishLogin() {
        thirdLoginHelper.removeLoginStateListener()
    }

    /**
     * 登录成功继续登录注册
     */
    private fun checkUserStatus(
        userInfo: UserInfoBean,
        type: String,
        registerEntry: Int
    ) {
        // A response with null data does nothing at all, and no hideLoading call is made on this
        // path.
        if (userInfo.data != null) {
            // For an account with a pending deletion request, the loading view is hidden and a
            // dialog is shown. Login continues only when the dialog's callback passes true;
            // otherwise the user stays signed out.
            if (userInfo.data.isDeleteApply()) {
                view.hideLoading()

                thirdLoginHelper.showCancelAccountDialog(
                    view.getLoginActivity()!!,
                    userInfo.data.uuid ?: "",
                    view
                ) {
                    if (it) continueLogin(userInfo, type, registerEntry)
                }
            } else {
                continueLogin(userInfo, type, registerEntry)
            }
        }
    }

    private fun continueLogin(
        userInfo: UserInfoBean,
        type: String,
        registerEntry: Int
    ) {
        // A current guest is logged out before onLoginSuccess stores the new account's user info.
        if (isGuestAccount()) {
            logoutGuest()
            onLoginSuccess(userInfo, type)
        } else {
            onLoginSuccess(userInfo, type)
        }
    }

    /**
     * The type string must equal a LoginChannel constant name after upper-casing, or valueOf
     * throws IllegalArgumentException. For example, "GOOGLE" is sent to analytics as "google" and
     * maps to LoginChannel.GOOGLE.
     */
    private fun onLoginSuccess(it: UserInfoBean, type: String) {
        loginWithUserInfo(it.data)
        // A new registration fires the signup events and also the login events below, so a first
        // login reports both register and login.
        if (it.data.regOpt) {
            view.hideLoading()
            logEvent(it)
            AnalysisApi.logFirebaseEvent(
                "signup_success",
                hashMapOf("uuid" to it.data.uuid, "type" to type.toLowerCase(Locale.ROOT))
            )
            AnalysisApi.trackEvent("register")
            // Resets the after-register message flag to false for each new registration.
            Prefs.putBoolean("is_send_message_after_register", false)
        }
        AnalysisApi.trackEvent("login")
        AnalysisApi.logFirebaseEvent(
            "login_success",
            hashMapOf("uuid" to it.data.uuid, "type" to type.toLowerCase(Locale.ROOT))
        )
        view.onChannelChanged(
            it.data.regOpt,
            LoginChannel.valueOf(type.toUpperCase(Locale.ROOT))
        )
    }


    /**
     * 登录成功  如果regOpt为true
     * 上报分析埋点
     */
    private fun logEvent(userInfoBean: UserInfoBean) {
        // A null uuid is reported as an empty string. This needs a live login activity for its
        // content resolver, and !! throws if there is none.
        val biEventParams = BiEventParams(
            "new_user",
            userInfoBean.data.uuid ?: ""
        )
        biEventParams.properties = BiEventProperties(
            SystemUtils
                .getAndroidId(view.getLoginActivity()!!.contentResolver),
            userInfoBean.data.createTime.toString()
        )
        // The response is ignored, so a failed report does not affect the login flow.
        AnalysisApi.sendRequest(JsonUtil.toJson2(biEventParams)) { _, _, _ -> }
    }

}
