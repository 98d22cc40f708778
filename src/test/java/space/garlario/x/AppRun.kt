package space.garlario.x

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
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
import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import imserver.ImServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import space.garlario.x.module.guide.NewbieGuideActivity
import space.garlario.x.module.splash.SplashActivity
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
        AppGlobals.channelId = ""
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
