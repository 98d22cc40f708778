package space.garlario.x.start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import space.garlario.x.AppRun
import kotlin.system.exitProcess

/**
 * The README's start command (not a test): the backend stand-in on loopback, the app's host setting
 * pointed at it, the Application from the manifest and SplashActivity from its launcher intent, with
 * Robolectric as the host; prints the screen that follows the splash and its visible texts.
 */
object AppStart {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(StartApp::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        AppRun.prepare()
        AppRun.launch()
        val screen = AppRun.open<Activity>(AppRun.nextStarted())
        AppRun.idleUntil(1_000) { false }
        println("Showing: ${screen.javaClass.name}")
        visibleTexts(screen.window.decorView).forEach { println("  $it") }
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
