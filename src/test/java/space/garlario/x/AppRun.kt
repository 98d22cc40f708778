package space.garlario.x

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.ui.ids.ViewIds
import app.global.AppGlobals
import app.im.notify.ImNotificationLifecycle
import app.imkit.AppContextHolder
import app.lantaren.LantaRenCallback
import app.review.dialog.BlockStateNotifier
import app.session.SessionState
import app.util.Prefs
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import imserver.ImServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import space.garlario.x.module.guide.NewbieGuideActivity
import space.garlario.x.module.home.MainActivity
import space.garlario.x.module.splash.SplashActivity
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

/** Test support: the app started as Android starts it, against the backend and IM stand-ins on this machine. */
object AppRun {
    private val services = mutableListOf<ServiceController<out Service>>()

    /**
     * A fresh backend and IM server, no signed-in user, and the app's host setting pointed at the backend stand-in.
     * What the previous test's app still had under way (a late answer, a started screen) lands and is dropped first.
     */
    fun prepare() {
        // The previous test's voice room (voice engine, IM listener) is let go.
        LantaRenCallback.setListener(null)
        LantaRenCallback.release()
        idleUntil(15_000) { Thread.getAllStackTraces().values.none { st -> st.any { it.className.startsWith("retrofit2.") || it.className.contains("RealCall") } } }
        drainStarted()
        LantaRenCallback.release()
        // Static: the screens of earlier tests (never destroyed here) would still take this test's events.
        LiveEventBusCore::class.java.getDeclaredField("bus").apply { isAccessible = true }
            .let { (it.get(LiveEventBusCore.get()) as MutableMap<*, *>).clear() }
        BlockStateNotifier::class.java.getDeclaredField("watchers").apply { isAccessible = true }
            .let { (it.get(BlockStateNotifier) as MutableList<*>).clear() }
        // An earlier app left in the background keeps its message listener, which would notify this test's messages.
        AppContextHolder::class.java.getDeclaredField("listeners").apply { isAccessible = true }
            .let { (it.get(null) as CopyOnWriteArrayList<*>).removeIf { l -> l.javaClass.name.startsWith(ImNotificationLifecycle::class.java.name + "$") } }
        // The services of the previous test's app end, as they would with its process.
        // Robolectric has already dropped that app's receivers, which a service's onDestroy may unregister.
        services.forEach { runCatching { it.destroy() } }
        services.clear()
        val url = Backend.start()
        Backend.reset()
        ImServer.reset()
        Prefs.preferences = null
        Prefs.editor = null
        SessionState.userInfo = null
        AppGlobals.sessionToken = ""
        AppGlobals.refreshToken = ""
        Prefs.putString("api_host_custom", url)
        // A device has an Android id; Robolectric's settings hold none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f1e2d3c4b5a6978")
        runStartedServices()
    }

    /** Creates and starts the services that the app has asked to start, as Android would. */
    fun runStartedServices() {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            @Suppress("UNCHECKED_CAST")
            val service = Class.forName(intent.component!!.className) as Class<Service>
            services += Robolectric.buildService(service, intent).create().startCommand(0, 1)
        }
    }

    /** Signs in as this device's guest through the newbie guide's start button, as a new user does. */
    fun signInAsGuest() {
        launch()
        var intent = nextStarted()
        while (intent.component?.className != NewbieGuideActivity::class.java.name) {
            intent = nextStarted()
        }
        val guide = open<Activity>(intent)
        guide.findViewById<View>(ViewIds.start).performClick()
        if (!idleUntil { SessionState.userInfo != null }) throw AssertionError("guest login failed")
        drainStarted()
    }

    /**
     * The main screen of a new guest, as the guide's start button opens it; with [phone] the guest first binds a phone
     * number (a full account, past the guide), as the phone login does; [beforeOpen] runs just before the screen opens.
     */
    fun mainOfNewGuest(phone: String? = null, beforeOpen: () -> Unit = {}): MainActivity {
        launch()
        val first = nextStarted()
        if (first.component!!.className != NewbieGuideActivity::class.java.name) throw AssertionError("$first")
        open<Activity>(first).findViewById<View>(ViewIds.start).performClick()
        val intent = nextStarted()
        if (!idleUntil { SessionState.userInfo != null }) throw AssertionError("guest login failed")
        if (phone != null) {
            val key = backendCall("POST", "/login/telephone/login/sms/send", body = mapOf("phoneNumber" to phone))["data"] as String
            val bound = backendCall("POST", "/login/telephone/login", AppGlobals.sessionToken, mapOf(
                "phoneNumber" to phone, "keyUuid" to key, "verifyCode" to Backend.lastSmsCode(phone),
                "userLoginSpecialKindEnum" to "GuestBind"
            ))
            if (bound["code"] != 200.0) throw AssertionError("$bound")
            SessionState.userInfo!!.needNewbieGuide = false
        }
        beforeOpen()
        val main = open<MainActivity>(intent)
        if (phone != null && !idleUntil { SessionState.userInfo?.userAccountStatusEnum == "Normal" }) throw AssertionError("not bound")
        return main
    }

    /** Signs up with [number] (country code 1) on the phone login screen, opened by its route, with the SMS code that the backend sent. */
    fun signInByPhone(number: String): Activity {
        drainStarted()
        ARouter.getInstance().build("/account/phoneLogin/phone").navigation()
        val login = open<Activity>(nextStarted())
        login.findViewById<EditText>(R.id.phoneNum).setText(number)
        login.findViewById<View>(R.id.sendVerifyCode).performClick()
        if (!idleUntil { Backend.lastSmsCode("1$number") != null }) throw AssertionError("no SMS code")
        idleUntil(300) { false }
        login.findViewById<EditText>(R.id.codeNum).setText(Backend.lastSmsCode("1$number"))
        login.findViewById<View>(R.id.login).performClick()
        return login
    }

    /** A request to the backend stand-in as another device's app sends it; the whole answer. */
    fun backendCall(method: String, path: String, token: String? = null, body: Map<String, Any?>? = null): Map<*, *> {
        val c = URL(Backend.baseUrl + path.removePrefix("/")).openConnection() as HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("token", it) }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
        }
        return Gson().fromJson(c.inputStream.bufferedReader().readText(), Map::class.java)
    }

    /** A guest that another device signed up on the backend stand-in: its user info (uuid, accessToken). */
    fun peerGuest(device: String): Map<*, *> {
        backendCall("POST", "/login/guest/quest", body = mapOf("deviceId" to device))
        return backendCall("POST", "/login/guest/login", body = mapOf("deviceId" to device, "guestLoginString" to "-", "createUser" to true))["data"] as Map<*, *>
    }

    /** SplashActivity from the manifest's launcher intent. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper until done() holds (the backend answers on its own threads). */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
        }
    }

    /** The next activity that the app starts. */
    fun nextStarted(timeoutMs: Long = 10_000): Intent {
        var next: Intent? = null
        idleUntil(timeoutMs) { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next ?: throw AssertionError("no activity was started")
    }

    /** Forgets the activities started so far. */
    fun drainStarted() {
        idleUntil(500) { false }
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
    }

    /** [v] and every view under it. */
    fun views(v: View, out: MutableList<View> = mutableListOf()): List<View> {
        out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i), out)
        return out
    }

    /** The shown text view on the activity's screen whose text is [text] (many of the app's controls carry no ids). */
    fun shownText(activity: Activity, text: String): View? =
        views(activity.window.decorView).firstOrNull { it is TextView && it.text.toString() == text && it.isShown }

    /** Creates, starts and resumes the activity that the intent names, as Android would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
}
