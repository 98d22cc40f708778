/*
 * Opens app screens by ARouter path with a fade transition, copying each map entry into the
 * postcard extras by its runtime type. Login-gated calls go to the target path only when logged
 * in; otherwise they go to quick login if saved quick-login info exists, else to the login route.
 * The for-result variants build the postcard, resolve its destination class with
 * LogisticsCenter.completion, then start an explicit Intent from the caller's activity or fragment
 * so the result returns there.
 */
package app.account.nav

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable
import space.garlario.x.R
import space.garlario.x.utils.getQuickLoginUserInfo
import space.garlario.x.utils.isLoggedIn

object AccountRouter {
    @JvmStatic
    fun navigateToLogin(params: Map<String, Any>? = null) {
        // A null map goes through navigate and any non-null map, even an empty one, goes through
        // navigateWithParams; both give the same route and fade transition.
        if (params == null) navigate("/account/login") else navigateWithParams(
            "/account/login",
            params
        )
    }

    @JvmStatic
    fun navigateToLoginOrQuickLogin() {
        // A non-null quick-login record selects the quick login screen; null falls back to the
        // full login route with no extras.
        val userInfo = getQuickLoginUserInfo()
        if (userInfo != null) {
            navigate("/account/quick_login")
        } else {
            navigateToLogin()
        }
    }

    @JvmStatic
    fun navigate(path: String) {
        // navigation() is called without a context, so ARouter launches from its own initialised
        // context.
        ARouter.getInstance().build(path).withTransition(R.anim.fade_in, R.anim.fade_out).navigation()
    }

    @JvmStatic
    fun navigateWithParam(path: String, key: String, value: Any) {
        navigateWithParams(path, mapOf(key to value))
    }

    @JvmStatic
    fun navigateWithParams(path: String, params: Map<String, Any?> = emptyMap()) {
        val postcard = ARouter.getInstance().build(path).withTransition(R.anim.fade_in, R.anim.fade_out)
        for ((key, value) in params) {
            // Order matters: String, Int, Float, Long and Boolean all implement Serializable, so
            // they must be matched first or they would be stored as serializable extras. A Double
            // has no branch of its own, so it lands in withSerializable. An object that is both
            // Serializable and Parcelable is stored as Serializable. A null value fails every is
            // check and falls through to withObject.
            when (value) {
                is String -> postcard.withString(key, value)
                is Int -> postcard.withInt(key, value)
                is Float -> postcard.withFloat(key, value)
                is Long -> postcard.withLong(key, value)
                is Boolean -> postcard.withBoolean(key, value)
                is Serializable -> postcard.withSerializable(key, value)
                is Parcelable -> postcard.withParcelable(key, value)
                else -> postcard.withObject(key, value)
            }
        }
        postcard.navigation()
    }

    @JvmStatic
    fun navigateInNewTask(path: String, params: Map<String, Any?>? = null) {
        // withFlags sets NEW_TASK and addFlags ORs in CLEAR_TOP, so if the target activity is
        // already in the task, the activities above it are closed instead of a second copy being
        // stacked.
        val postcard = ARouter.getInstance().build(path)
            .withTransition(R.anim.fade_in, R.anim.fade_out)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (params != null) {
            for ((key, value) in params) {
                when (value) {
                    is String -> postcard.withString(key, value)
                    is Int -> postcard.withInt(key, value)
                    is Float -> postcard.withFloat(key, value)
                    is Long -> postcard.withLong(key, value)
                    is Boolean -> postcard.withBoolean(key, value)
                    is Serializable -> postcard.withSerializable(key, value)
                    is Parcelable -> postcard.withParcelable(key, value)
                    else -> postcard.withObject(key, value)
                }
            }
        }
        postcard.navigation()
    }

    @JvmStatic
    fun navigateWithBundle(path: String, bundleKey: String, bundle: Bundle?) {
        // Uses the same NEW_TASK and CLEAR_TOP flags as navigateInNewTask, but passes one Bundle
        // under bundleKey instead of typed entries.
        ARouter.getInstance().build(path)
            .withTransition(R.anim.fade_in, R.anim.fade_out)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .withBundle(bundleKey, bundle)
            .navigation()
    }

    @JvmStatic
    fun navigateIfLoggedIn(path: String, params: Map<String, Any?>) {
        // When not logged in, path and params are dropped and the user is sent through the same
        // quick-login or login fallback as navigateToLoginOrQuickLogin.
        if (isLoggedIn()) {
            val postcard = ARouter.getInstance().build(path).withTransition(R.anim.fade_in, R.anim.fade_out)
            for ((key, value) in params) {
                when (value) {
                    is String -> postcard.withString(key, value)
                    is Int -> postcard.withInt(key, value)
                    is Float -> postcard.withFloat(key, value)
                    is Long -> postcard.withLong(key, value)
                    is Boolean -> postcard.withBoolean(key, value)
                    is Serializable -> postcard.withSerializable(key, value)
                    is Parcelable -> postcard.withParcelable(key, value)
                    else -> postcard.withObject(key, value)
                }
            }
            postcard.navigation()
        } else {
            if (getQuickLoginUserInfo() != null) {
                navigate("/account/quick_login")
            } else {
                navigateToLogin()
            }
        }
    }

    @JvmStatic
    fun navigateForResult(activity: Activity, path: String, requestCode: Int, key: String, value: Any) {
        navigateForResultWithParams(activity, path, requestCode, mapOf(key to value))
    }

    @JvmStatic
    fun navigateForResultWithParams(activity: Activity, path: String, requestCode: Int, params: Map<String, Any?>) {
        // No transition is attached here; the postcard is only used to resolve the class and
        // gather extras.
        val postcard = ARouter.getInstance().build(path)
        for ((key, value) in params) {
            when (value) {
                is String -> postcard.withString(key, value)
                is Int -> postcard.withInt(key, value)
                is Float -> postcard.withFloat(key, value)
                is Long -> postcard.withLong(key, value)
                is Boolean -> postcard.withBoolean(key, value)
                is Serializable -> postcard.withSerializable(key, value)
                is Parcelable -> postcard.withParcelable(key, value)
                else -> postcard.withObject(key, value)
            }
        }
        // Resolves the destination class without navigating
        LogisticsCenter.completion(postcard)
        // Only the extras are copied into this Intent; postcard flags and transition are not
        // applied.
        val intent = Intent(activity, postcard.destination)
        intent.putExtras(postcard.extras)
        // The result arrives in this activity's onActivityResult with the given requestCode.
        activity.startActivityForResult(intent, requestCode)
    }

    @JvmStatic
    fun navigateFragmentForResult(fragment: Fragment, path: String, requestCode: Int, params: Map<String, Any?>) {
        val postcard = ARouter.getInstance().build(path)
        for ((key, value) in params) {
            when (value) {
                is String -> postcard.withString(key, value)
                is Int -> postcard.withInt(key, value)
                is Float -> postcard.withFloat(key, value)
                is Long -> postcard.withLong(key, value)
                is Boolean -> postcard.withBoolean(key, value)
                is Serializable -> postcard.withSerializable(key, value)
                is Parcelable -> postcard.withParcelable(key, value)
                else -> postcard.withObject(key, value)
            }
        }
        // Resolves the destination class without navigating
        LogisticsCenter.completion(postcard)
        // requireActivity throws IllegalStateException if the fragment is not attached.
        val intent = Intent(fragment.requireActivity(), postcard.destination)
        intent.putExtras(postcard.extras)
        // Starting from the fragment sends the result to the fragment's own onActivityResult
        // rather than only to its host activity.
        fragment.startActivityForResult(intent, requestCode)
    }
}
