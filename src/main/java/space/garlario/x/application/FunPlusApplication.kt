/*
 * Sets up the application process: it installs MultiDex before anything else loads, supplies the
 * Dagger component builder, and exposes the application context through a companion object.
 * onCreate stores the context and globals first, then initialises metrics. Only in the process
 * named space.garlario.x does it go on to load session data, routing, analytics, the WebView pool,
 * IM tracking and AppsFlyer. The AppsFlyer listener logs attribution data and saves the parsed
 * install time to Prefs.
 */
package space.garlario.x.application

import android.content.Context
import android.util.Log
import app.account.nav.DateUtil
import app.account.nav.DeviceIdHelper
import app.di.component.DaggerAppComponent
import app.global.AppGlobals
import app.host.ApiHostConfig
import app.im.env.ImEnvironment
import app.im.notify.ImNotificationLifecycle
import app.init.StartupInitializer
import app.session.SessionState
import app.util.AppContext
import app.util.Prefs
import app.util.SystemUtils
import app.webview.WebViewPool
import app.webview.bridge.WebNativeBridge
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import space.garlario.library.analysis.AnalysisApi
import space.garlario.x.base.AnalysisApiRequest
import space.garlario.x.base.AppLifecycleTrackUtils
import space.garlario.x.utils.getImSign
import space.garlario.x.utils.getRefreshToken
import space.garlario.x.utils.getToken
import space.garlario.x.utils.getUserInfo

class FunPlusApplication : DaggerApplication() {
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // This runs in attachBaseContext so that secondary dex files can be loaded before onCreate
        // touches any class they hold.
        androidx.multidex.MultiDex.install(base)
    }

    /**
     * DaggerApplication calls this to build the injector; setApplication must be supplied before
     * build.
     */
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> = DaggerAppComponent
            .builder().setApplication(this).build()

    class ConversionListener : AppsFlyerConversionListener {
        /**
         * Logs the conversion data and stores the install time.
         */
        override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
            conversionData?.let { attrs ->
                for ((key, value) in attrs) {           //Log of raw attributes
                    Log.i("AppsFlyerLib", "conversion_attribute:  $key = $value")
                }
                val install_time = "install_time"
                // The install time is stored only when present. Its value is cast to String, so
                // any other type throws, and DateUtil.parseToMillis turns it into the long stored
                // under app_install_time.
                val get_install_time = attrs[install_time]
                if (get_install_time != null) {
                    Prefs.putLong(
                        "app_install_time",
                        DateUtil.parseToMillis(get_install_time as String)
                    )
                }
            }
            val message = "onConversionDataSuccess :  $conversionData"
        }

        /**
         * Logs the attributes of the opened app link.
         */
        override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
            attributionData?.let { attrs ->
                for ((key, value) in attrs) {           //Log of raw attributes
                    // Open-attribution data is logged at debug level, while conversion data is
                    // logged at info level.
                    Log.d("AppsFlyerLib", "onAppOpen_attribute: $key = $value")
                }
            }
        }

        override fun onAttributionFailure(errorMessage: String?) {
            val message = "error onAttributionFailure :  $errorMessage"
        }

        override fun onConversionDataFail(errorMessage: String?) {
            val message = "error onAttributionFailure :  $errorMessage"
        }

    }

    companion object {
        /**
         * Reading this before onCreate assigns it throws UninitializedPropertyAccessException, and
         * the private setter leaves onCreate as the only writer.
         */
        lateinit var instance: Context
            private set

        // Callers read the application context under these names as well.
        @get:JvmName("contextValue")
        val context: Context
            get() = instance

        /**
         * Renaming the getters stops them clashing on the JVM with getAppContext and getContext
         * below, which would otherwise have the same signatures.
         */
        @get:JvmName("appContextValue")
        val appContext: Context
            get() = instance

        fun getAppContext(): Context = instance

        /**
         * 获取ApplicationContext
         */
        fun getContext(): Context {

            return instance
        }
    }

    /**
     * 初始化并启动 AppsFlyer
     */
    private fun initAppsFlyer() {
        val conversionDataListener = ConversionListener()

        // init registers the conversion listener and must come before start, which begins tracking
        // for this application.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionDataListener, this)

        AppsFlyerLib.getInstance().start(this)

    }

    /**
     * 初始化设备参数
     */
    private fun initMetrics() {
        // Status bar height, density, screen width, screen height and a device id are passed to
        // SessionState through these setters as they stand.
        SessionState.setPriority(com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(AppGlobals.application))
        val metrics = resources.displayMetrics
        SessionState.setRatio(metrics.density)
        SessionState.setTimeout(metrics.widthPixels)
        SessionState.setBatchSize(metrics.heightPixels)
        SessionState.setLocale(DeviceIdHelper.getDeviceId2(this))
    }

    override fun onCreate() {
        super.onCreate()
        // Set first because initMetrics and initActivityTracking read AppGlobals.application, and
        // getContext throws until instance is assigned.
        instance = applicationContext
        AppGlobals.application = this
        //init lifecycle track
        AppLifecycleTrackUtils.registerLifecycleObserver()
        initMetrics()
        // A null or any other process name skips the block, so those processes get only the
        // context, globals, lifecycle observer and metrics.
        when (SystemUtils.getCurrentProcessName(this)) {
            "space.garlario.x" -> {
                // initMetrics has already run above, so in this process the same values are
                // written a second time.
                initMetrics()
                SessionState.setEnabled(false)
                SessionState.setUserInfo(getUserInfo())
                AppGlobals.sessionToken = getToken()
                AppGlobals.refreshToken = getRefreshToken()
                SessionState.setTimeZone(getImSign())
                com.alibaba.android.arouter.launcher.ARouter.init(this)
                // 初始化参数统计接口
                AnalysisApi.init(this, AnalysisApiRequest())
                initActivityTracking()
                // 初始化application context
                AppContext.init(this)
                // 初始化WebView
                WebViewPool.init(ApiHostConfig.h5Api + "/#/", WebNativeBridge::class.java)
                StartupInitializer.init(this)
                // AppsFlyer 初始化并启动
                initAppsFlyer()
            }
        }

    }


    /**
     * This depends on AppGlobals.application having been set in onCreate, and only activities
     * created after the callback is registered reach ImNotificationLifecycle.
     */
    private fun initActivityTracking() {
        val application = AppGlobals.application
        ImEnvironment.init(application)
        registerActivityLifecycleCallbacks(ImNotificationLifecycle(this))

    }
}
