package space.garlario.x

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.session.SessionState
import app.util.Prefs
import backend.Backend
import imserver.ImServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import space.garlario.x.module.splash.SplashActivity

/** Test support: the app started as Android starts it, against the backend and IM stand-ins on this machine. */
object AppRun {

    /** A fresh backend and IM server, no signed-in user, and the app's host setting pointed at the backend stand-in. */
    fun prepare() {
        val url = Backend.start()
        Backend.reset()
        ImServer.reset()
        Prefs.preferences = null
        Prefs.editor = null
        SessionState.userInfo = null
        Prefs.putString("api_host_custom", url)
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

    /** Creates, starts and resumes the activity that the intent names, as Android would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
}
