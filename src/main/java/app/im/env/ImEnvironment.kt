/*
 * Keeps the chosen IM environment name in preferences and starts the IM stack from it. getEnv
 * reads the stored name, and getEnvType and getSdkAppId map it to SDK values. init clears the
 * initialized flag, then calls startIm and swallows any exception it throws. startIm runs these
 * steps in order: SDK set-up with a built message, a Firebase token fetch, an IM login only when
 * the user is logged in, unregistering the session manager, and starting ImService.
 */
package app.im.env

import android.content.Context
import android.content.Intent
import app.imkit.AppContextHolder
import app.im.offline.ImSessionManager
import app.im.message.MessageBuilder
import app.session.SessionState
import app.util.Prefs
import space.garlario.x.module.im.IMManager
import space.garlario.x.module.push.FirebasePushManager
import space.garlario.x.module.service.ImService
import space.garlario.x.utils.isLoggedIn

object ImEnvironment {

    private const val OTHER_ENV = "other"
    private const val ONLINE_ENV = "online"
    private const val TEST_APP_ID = 0
    private const val ONLINE_APP_ID = 0

    private const val KEY_ENV = "im_env"

    private var initialized = false


    /**
     * Only writes the preference and restarts nothing; the new value is read the next time getEnv
     * runs, for example inside init.
     */
    fun setEnv(env: String) {
        Prefs.putString(KEY_ENV, env)
    }


    fun getDefaultEnv(): String {
        return ONLINE_ENV
    }

    fun getEnv(): String {
        // When the key is absent, the online default is passed back; OTHER_ENV is used only if
        // Prefs returns null.
        return Prefs.getStringOrDefault(KEY_ENV, getDefaultEnv()) ?: OTHER_ENV
    }

    // SDK environment code of the current environment
    fun getEnvType() = when (getEnv()) {
        OTHER_ENV -> 15005
        ONLINE_ENV -> 15006
        else -> 15005
    }

    fun getSdkAppId() = when (getEnv()) {
        OTHER_ENV -> TEST_APP_ID
        ONLINE_ENV -> ONLINE_APP_ID
        else -> ONLINE_APP_ID
    }

    fun isInitialized() = initialized

    fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }


    fun init(context: Context) {
        // Cleared before starting, so a failed start leaves it false; nothing in this object sets
        // it to true except setInitialized.
        initialized = false
        try {
            startIm(context, getSdkAppId())
        } catch (e: Exception) {
            // start-up failures are ignored
        }
    }

    fun startIm(context: Context, sdkAppId: Int) {

        AppContextHolder.initSdk(
            context,
            sdkAppId,
            MessageBuilder().buildMessage()
        )

        // 请求Firebase token
        FirebasePushManager.fetchToken()
        // 登录Im
        if (isLoggedIn()) {
            // Uses the stored IM user id, so the login step runs only after the session holds one.
            IMManager.login(SessionState.getImUserId())
        }
        ImSessionManager(context).unregister()
        // ImService registers the IM message listener (server commands, C2C messages) while it runs.
        context.startService(Intent(context, ImService::class.java))
    }


}
