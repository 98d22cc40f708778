/*
 * Checks the review prompt that the main screen shows when the newbie guide's finish page sends
 * the user home. reviewPrompt builds the main screen through an ActivityController, so the finish
 * page's home intent can be delivered to that same activity as a new intent, which shows the
 * prompt. The tests follow each choice: liking starts the store review flow, and writing a review
 * sends feedback to the backend, with a failed send keeping the text so it can be sent again. The
 * review flows and analytics events are recorded in static lists, so setUp clears them before
 * every test.
 */
package space.garlario.x.module.common

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.ui.ids.ViewIds
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import space.garlario.library.widget.loadingbutton.LoadingButton
import space.garlario.x.AppRun
import space.garlario.x.module.home.MainActivity

/** J26: the review prompt that the main screen shows when the newbie guide's last page sends the user home. */
@RunWith(RobolectricTestRunner::class)
class ReviewPromptTest {

    @Before
    fun setUp() {
        AppRun.prepare()
        ReviewManager.launchedFlows.clear()
        FirebaseAnalytics.loggedEvents.clear()
    }

    /** Main open, then the guide's finish page's button brings the user back to it: the review prompt. */
    private fun reviewPrompt(): Pair<ActivityController<MainActivity>, Dialog> {
        AppRun.signInAsGuest()
        AppRun.launch()
        // The controller is kept so that the home intent below can reach this same instance
        // through newIntent.
        val main = Robolectric.buildActivity(MainActivity::class.java, AppRun.nextStarted()).setup()
        ARouter.getInstance().build("/newbie/guide/finish").navigation()
        val finish = AppRun.open<android.app.Activity>(AppRun.nextStarted())
        // Clears earlier dialogs, so the latest dialog after the click is the prompt.
        ShadowDialog.reset()
        finish.findViewById<View>(ViewIds.awesome).performClick()
        val home = AppRun.nextStarted()
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // The prompt appears when main receives the home intent as a new intent; it is the latest
        // dialog at this point.
        main.newIntent(home)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Showing the prompt logs an analytics event.
        assertTrue(FirebaseAnalytics.loggedEvents.any { it.name == "tutorial_5start_show" })
        return main to dialog
    }

    @Test
    fun likeStartsTheStoreReviewFlow() {
        val (main, prompt) = reviewPrompt()
        prompt.findViewById<View>(ViewIds.like).performClick()
        // Idles half a second with a condition that is never true, so the dialog can close and the
        // review flow can start.
        AppRun.idleUntil(500) { false }
        assertFalse(prompt.isShowing)
        // Exactly one review flow started, launched from the main screen.
        assertEquals(listOf(MainActivity::class.java.name), ReviewManager.launchedFlows.toList())
        assertTrue(FirebaseAnalytics.loggedEvents.any { it.name == "tutorial_5start_click" })
        // Pauses main after the flow.
        main.pause()
    }

    @Test
    fun writtenReviewIsSentAsFeedback() {
        val (_, prompt) = reviewPrompt()
        prompt.findViewById<View>(ViewIds.write_a_review).performClick()
        // Writing a review closes the prompt and opens a second dialog, which becomes the latest.
        val write = ShadowDialog.getLatestDialog()
        assertFalse(prompt.isShowing)
        assertTrue(write.isShowing)
        val content = write.findViewById<EditText>(ViewIds.content)
        val submit = write.findViewById<View>(ViewIds.submit)

        // Empty: the button is dimmed and sends nothing.
        content.setText("x")
        content.setText("")
        // The counter shows the typed length out of a limit of 200.
        assertEquals("0/200", write.findViewById<TextView>(ViewIds.length).text.toString())
        assertEquals(0.3f, submit.alpha)
        // A click while empty sends nothing, which the half-second idle and the empty feedback
        // list confirm.
        submit.performClick()
        AppRun.idleUntil(500) { false }
        assertTrue(Backend.feedback().isEmpty())

        content.setText("Great rooms")
        // Great rooms has 11 characters, so the counter reads 11/200 and the button is at full
        // alpha.
        assertEquals("11/200", write.findViewById<TextView>(ViewIds.length).text.toString())
        assertEquals(1.0f, submit.alpha)
        submit.performClick()
        // The dialog closes after a successful send.
        assertTrue(AppRun.idleUntil { !write.isShowing })
        assertEquals("Great rooms", Backend.feedback().single()["content"])
    }

    @Test
    fun failedSendKeepsTheReview() {
        val (_, prompt) = reviewPrompt()
        prompt.findViewById<View>(ViewIds.write_a_review).performClick()
        val write = ShadowDialog.getLatestDialog()
        write.findViewById<EditText>(ViewIds.content).setText("Great rooms")
        Backend.stop()
        try {
            write.findViewById<View>(ViewIds.submit).performClick()
            // Idles three seconds with the backend stopped, so the send has time to fail before
            // the backend comes back.
            AppRun.idleUntil(3_000) { false }
        } finally {
            Backend.start()
        }
        assertTrue(write.isShowing)
        // After the failure the dialog stays open, the button stops loading, the text is kept and
        // the backend has recorded no feedback.
        assertFalse(write.findViewById<LoadingButton>(ViewIds.submit).loading)
        assertEquals("Great rooms", write.findViewById<EditText>(ViewIds.content).text.toString())
        assertTrue(Backend.feedback().isEmpty())

        // Sent again, it goes.
        write.findViewById<View>(ViewIds.submit).performClick()
        assertTrue(AppRun.idleUntil { !write.isShowing })
        assertEquals("Great rooms", Backend.feedback().single()["content"])
    }
}
