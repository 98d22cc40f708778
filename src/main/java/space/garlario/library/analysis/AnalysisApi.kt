/*
 * Holds the handles of three analytics SDKs (AppsFlyer, Firebase Analytics and the Facebook app
 * events logger) and sends app events to one, two or all of them. init must run first, because
 * every engine field and the context are lateinit and are only assigned there. init also starts a
 * background task that later fills oaidId and advertisingId. When currentUser is set, its uuid is
 * attached to events. sendRequest hands a JSON string to the delegate given to init.
 */
package space.garlario.library.analysis

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.appsflyer.oaid.OaidClient
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.TimeUnit
import app.ui.callback.ResultCallback
import space.garlario.library.network.base.BaseBean
import app.util.AsyncUtils
import app.util.BundleUtils

/**
 * The object keeps a Context in a static field; the lint warning for that is suppressed here.
 */
@SuppressLint("StaticFieldLeak")
object AnalysisApi {

    lateinit var requestDelegate: ResultCallback

    lateinit var appsFlyerEngine: AppsFlyerLib

    lateinit var firebaseEngine: FirebaseAnalytics

    lateinit var faceBookEngine: AppEventsLogger
    lateinit var context: Context

    /**
     * Written by IdFetchTask on a background thread; holds an empty string until that fetch
     * returns an id.
     */
    var oaidId: String = ""

    //GAID（Google Advertising ID）是 Google 提供的一种匿名标识符，
    // 用于在 Android 设备上跟踪用户广告活动。
    var advertisingId = ""

    /**
     * Asks the AppsFlyer SDK on every read, so it throws if init has not yet assigned
     * appsFlyerEngine and context.
     */
    val appsFlyerUid: String
        get() = appsFlyerEngine.getAppsFlyerUID(context)

    /**
     * When set, logEvent and logFirebaseEvent add its uuid to the outgoing event.
     */
    var currentUser: SimpleUser? = null

    /**
     * OAID collection is switched on before the ID task starts. Until this method returns, any
     * logging call would hit an unassigned lateinit engine.
     */
    fun init(context: Context, requestDelegate: ResultCallback) {
        this.context = context
        this.requestDelegate = requestDelegate
        appsFlyerEngine = AppsFlyerLib.getInstance()
        appsFlyerEngine.setCollectOaid(true)
        // Runs off the calling thread, so the OAID wait of up to 3 seconds and the GAID lookup do
        // not block init.
        AsyncUtils.runAsync(IdFetchTask(context))

        firebaseEngine = FirebaseAnalytics.getInstance(context)
        faceBookEngine = AppEventsLogger.newLogger(context)
    }

    /**
     * Passes the JSON and callback to the delegate unchanged; what the Boolean, Int and String
     * mean is up to that delegate.
     */
    fun sendRequest(paramsJson: String, onResult: (Boolean, Int, String?) -> Unit) {
        requestDelegate.onResult(paramsJson, onResult)
    }

    fun release() {

    }

    //同时上报到 Firebase、AppsFlyer 和 Facebook
    fun logEvent(event: String, eventMap: Map<String, Any?>? = null) {
        val bundle = if (eventMap != null) {
            BundleUtils.toBundle(eventMap)
        } else {
            Bundle()
        }
        // Both keys carry the same uuid, and they go only into the Bundle used by Firebase and
        // Facebook.
        if (currentUser != null) {
            bundle.putString("uuid", currentUser?.uuid)
            bundle.putString("customer_user_id", currentUser?.uuid)
        }
        // Runs on every event and passes null when no user is set.
        appsFlyerEngine.setCustomerUserId(currentUser?.uuid)
        firebaseEngine.logEvent(event, bundle)
        // AppsFlyer gets the caller's map, not the bundle, with null values dropped, so the uuid
        // keys are absent there; for example {a=1, b=null} becomes {a=1}.
        appsFlyerEngine.logEvent(context, event, eventMap?.filterValues { it != null }?.mapValues { it.value!! })
        faceBookEngine.logEvent(event, bundle)
    }

    //只上报到 Firebase
    fun logFirebaseEvent(event: String, eventMap: Map<String, Any?>? = null) {
        val bundle = if (eventMap != null) {
            BundleUtils.toBundle(eventMap)
        } else {
            Bundle()
        }
        // Copied to a local so the null check and the later reads use the same value.
        val user = currentUser
        if (user != null) {
            bundle.putString("uuid", user.uuid)
            // This also adds uuid to the caller's own map when that map can be changed.
            @Suppress("UNCHECKED_CAST")
            (eventMap as? HashMap<String, Any?>)?.put("uuid", user.uuid)
        }
        firebaseEngine.logEvent(event, bundle)
    }

    // Reported to AppsFlyer only.
    fun trackEvent(event: String, eventMap: Map<String, Any?>? = null) {
        // Same null-value filtering as in logEvent; currentUser is not added.
        appsFlyerEngine.logEvent(context, event, eventMap?.filterValues { it != null }?.mapValues { it.value!! })
    }

    fun reset() {

    }

    class SimpleUser(val uuid: String, val userName: String?, val avatarUrl: String?) : BaseBean

    //异步获取 OAID 和 GAID
    private class IdFetchTask(private val context: Context) : Runnable {
        /**
         * Both lookups block this thread. A null OAID result leaves oaidId unchanged, and an
         * exception from the GAID lookup is caught, so advertisingId keeps its earlier value.
         */
        override fun run() {
            val oaidClient = OaidClient(
                context,
                3, TimeUnit.SECONDS
            )
            val idInfo = oaidClient.fetch()
            idInfo?.let {
                oaidId = it.id ?: ""
            }

            try {
                val idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                advertisingId = idInfo?.id ?: ""
            } catch (ge: Exception) {
            }
        }
    }
}
