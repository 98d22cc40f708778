/*
 * Plays the caller's side of a voice call over the IM server and the voice channel, and drives the
 * callee's call screen. Signing in starts services by intent, and Robolectric runs none of them,
 * so the test builds CallService from its started intent and destroys it after each test. Call
 * signals are IM custom messages described as "AudioCall" whose JSON carries an action and a
 * callId. The caller's client records the actions it receives, so each test can wait for the
 * callee's answers. The tests cover answering, quick chat and the floating bubble; cancel and
 * timeout, including a signal for another call; and headset routing during a call.
 */
package space.garlario.x.module.im.voice

import android.content.Context
import android.content.Intent
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import app.account.nav.DateUtil
import app.event.FlagHolder
import app.event.LiveEventBuses
import app.session.SessionState
import imserver.ImServer
import rtcserver.RtcServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import android.app.Service
import space.garlario.x.module.im.voice.service.CallService
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import space.garlario.x.AppRun
import space.garlario.x.R
import space.garlario.x.module.im.voice.call.VoiceCallChatActivity
import space.garlario.x.module.im.voice.config.VoiceCallStatusConfig
import space.garlario.x.module.im.voice.widget.VoiceFloatingView
import space.garlario.x.utils.AudioManagerUtil
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** J17: an incoming voice call through the IM call engine, from CallService to the call screen and its bubble. */
@RunWith(RobolectricTestRunner::class)
class VoiceCallTest {

    /** CallService, which the IM login starts; run and ended here, while this test's app lives. */
    private var callService: ServiceController<out Service>? = null

    /**
     * Each test starts from a fresh app state.
     */
    @Before
    fun setUp() = AppRun.prepare()

    @After
    fun endCall() {
        // Runs even when a test fails, so the service built in signInWithCallService is torn down.
        callService?.destroy()
    }

    /** A guest signed in; the services that the IM login started run as Android runs them. */
    private fun signInWithCallService() {
        // The guest's IM login queues the services that it starts.
        AppRun.signInAsGuest()
        // Drains every queued service intent; only CallService is built, and the others are
        // dropped.
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            if (intent.component!!.className == CallService::class.java.name) {
                // create() then startCommand with flags 0 and startId 1 run the service's
                // lifecycle as Android would for one start.
                callService = Robolectric.buildService(CallService::class.java, intent).create().startCommand(0, 1)
            }
        }
        // Fails the test if the login never started CallService.
        assertTrue(callService != null)
    }

    /**
     * The Robolectric application, read on each access.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The caller's IM client, keeping the call signals it receives (the action of each). */
    private fun caller(id: String, nickname: String): MutableList<String> {
        // The caller's profile gives the call screen a name to show.
        ImServer.putProfile(ImServer.Profile(id, nickname, ""))
        // Written from the client's message callback and read by idleUntil polls, so a
        // copy-on-write list lets both sides run without a lock.
        val got = CopyOnWriteArrayList<String>()
        // Connects as the caller with a sign issued for that id, so the callee's signals reach
        // this client.
        ImServer.connect(id, ImServer.issueSign(id), object : ImServer.Client {
            override fun onMessage(message: ImServer.Message) {
                // Only "AudioCall" custom messages are kept, and each is reduced to its action
                // field; customData must be present and must be JSON.
                if (message.customDesc == "AudioCall") got += JSONObject(String(message.customData!!)).getString("action")
            }
            // Going offline is ignored for the caller.
            override fun onForceOffline() {}
        })
        return got
    }

    /**
     * Sends a call signal from the caller to the signed-in user, with the same JSON shape that the
     * caller's client reads.
     */
    private fun signal(from: String, action: String, callId: String) =
        ImServer.sendCustom(from, SessionState.getImUserId(), """{"action":"$action","callId":"$callId","callType":1}""", "AudioCall")

    /** The call screen that the invitation opens, kept as Android runs it. */
    private fun callScreen(): ActivityController<VoiceCallChatActivity> {
        // The invitation must start the call screen as the next activity; otherwise the assertion
        // fails.
        val intent = AppRun.nextStarted()
        assertEquals(VoiceCallChatActivity::class.java.name, intent.component!!.className)
        // setup() takes the screen through create, start and resume.
        return Robolectric.buildActivity(VoiceCallChatActivity::class.java, intent).setup()
    }

    /** Who is in the voice channel of [callId], by IM user id (the voice service numbers a user by the id's hash). */
    private fun inVoice(callId: String, vararg userIds: String) =
        RtcServer.members(callId).map { it.uid }.containsAll(userIds.map { it.hashCode() })

    /**
     * Finds the bubble among the views added directly to the window manager, which is where a
     * floating view lives outside any activity.
     */
    private fun bubbles() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        .views.filterIsInstance<VoiceFloatingView>()

    @Test
    fun anIncomingCallIsAnsweredChattedInAndKeptInTheBubble() {
        // CallService must be running before the invite, or the invite would start no call screen.
        signInWithCallService()
        val signals = caller("peer-e", "Eve")
        signal("peer-e", "invite", "call-1")
        val screen = callScreen()
        val call = screen.get()
        // The invitation alone puts the shared call status in Invited.
        assertEquals(VoiceCallStatusConfig.VoiceCallStatus.Invited, VoiceCallStatusConfig.instance.status)
        assertEquals("Eve", call.findViewById<TextView>(R.id.text_user_name).text.toString())
        // Before the call is answered, the status text waits to connect.
        assertEquals(call.getString(R.string.wait_to_connect), call.findViewById<TextView>(R.id.callStatus).text.toString())

        // Accepting sends "accept" back to the caller and switches the status text to in-call.
        call.findViewById<TextView>(R.id.accept).performClick()
        assertTrue(AppRun.idleUntil { "accept" in signals })
        assertEquals(call.getString(R.string.voice_call_in_call), call.findViewById<TextView>(R.id.callStatus).text.toString())
        // The caller's device joins the call's voice channel; both sides are in it and send.
        RtcServer.join("call-1", "peer-e".hashCode(), null, true, false)
        // The callee is matched in the channel by the hash of its IM user id, as the caller is.
        assertTrue(AppRun.idleUntil { inVoice("call-1", "peer-e", SessionState.getImUserId()) })
        // Every member is sending audio, which means neither side joined muted.
        assertTrue(RtcServer.members("call-1").all { it.sending })

        // The quick-reply chat with the caller.
        call.findViewById<EditText>(R.id.edit_input).setText("one sec")
        // The send button posts the quick reply to the caller.
        call.findViewById<TextView>(R.id.text_send).performClick()
        // The input clears once the message is sent.
        assertTrue(AppRun.idleUntil { call.findViewById<EditText>(R.id.edit_input).text.isEmpty() })

        // Leaving the screen puts up the bubble; its timer counts the call's seconds.
        screen.pause().stop()
        // Exactly one bubble shows after the screen stops.
        val bubble = bubbles().single()
        // 2100 ms lets the bubble's timer tick twice, so its text reads two seconds.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        // The expected text is built with the same formatter, so the test does not depend on its
        // format.
        assertEquals(DateUtil.formatDuration(2), bubble.statusText)
        // Tapping the bubble brings back the call screen.
        bubble.performClick()
        assertEquals(VoiceCallChatActivity::class.java.name, AppRun.nextStarted().component!!.className)
        // The controller resumes the existing screen, as returning to it would.
        screen.start().resume()
        // Back on the call screen, the bubble is removed.
        assertTrue(bubbles().isEmpty())

        // The caller hangs up and leaves the channel.
        signal("peer-e", "hangup", "call-1")
        RtcServer.leave("call-1", "peer-e".hashCode())
        // The callee's screen finishes and it also leaves, so the channel ends empty.
        assertTrue(AppRun.idleUntil { call.isFinishing && RtcServer.members("call-1").isEmpty() })
    }

    @Test
    fun aCancelledOrTimedOutInvitationClosesTheCallScreen() {
        // The caller's actions are not recorded here; only the callee's screen and status are
        // checked.
        signInWithCallService()
        caller("peer-f", "Finn")
        signal("peer-f", "invite", "call-2")
        // The first invitation opens its own call screen.
        val first = callScreen().get()
        // Cancelling call-2 closes the screen that call-2 opened.
        signal("peer-f", "cancel", "call-2")
        assertTrue(AppRun.idleUntil { first.isFinishing })
        // The shared status records why the call ended.
        assertEquals(VoiceCallStatusConfig.VoiceCallStatus.CallingCancel, VoiceCallStatusConfig.instance.status)

        // A second invitation with a new callId opens a new screen.
        signal("peer-f", "invite", "call-3")
        val second = callScreen().get()
        // A signal of another call changes nothing.
        signal("peer-f", "timeout", "call-2")
        // Gives the stray call-2 timeout time to act before the screen is checked.
        AppRun.idleUntil(300) { false }
        // The screen stays open, because the timeout named a callId other than its own.
        assertFalse(second.isFinishing)
        // A timeout for the current call closes the screen.
        signal("peer-f", "timeout", "call-3")
        assertTrue(AppRun.idleUntil { second.isFinishing })
        // The status records the timeout as the end reason.
        assertEquals(VoiceCallStatusConfig.VoiceCallStatus.CallingTimeout, VoiceCallStatusConfig.instance.status)
    }

    @Test
    fun aHeadsetTurnsTheSpeakerOffOnlyDuringACall() {
        // CallService must run for the headset broadcast to be handled.
        signInWithCallService()
        // Filled from the event bus's observer and polled by idleUntil.
        val events = CopyOnWriteArrayList<Boolean>()
        // Keeps each event's flag; true means plugged in and false means unplugged.
        val observer = Observer<FlagHolder> { events += it.flag }
        // observeForever needs no lifecycle owner, so the finally block removes the observer.
        LiveEventBuses.headSetEvents().observeForever(observer)
        try {
            // A plug-in event outside any call.
            app.sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1))
            AppRun.idleUntil(300) { false }
            // Outside a call, the plug-in event posts nothing on the headset bus.
            assertTrue(events.isEmpty())

            val signals = caller("peer-g", "Gus")
            signal("peer-g", "invite", "call-4")
            val call = callScreen().get()
            call.findViewById<TextView>(R.id.accept).performClick()
            // Answering the call turns on the speaker.
            assertTrue(AudioManagerUtil.audioManager.isSpeakerphoneOn)

            // Plugging in a headset during the call posts true and turns the speaker off.
            app.sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1))
            assertTrue(AppRun.idleUntil { events.lastOrNull() == true })
            assertFalse(AudioManagerUtil.audioManager.isSpeakerphoneOn)
            // Unplugging posts false.
            app.sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0))
            assertTrue(AppRun.idleUntil { events.lastOrNull() == false })
            // Unplugged: the call's speaker setting comes back.
            assertTrue(AudioManagerUtil.audioManager.isSpeakerphoneOn)
            // Hanging up here ends the call for the caller too and leaves the voice channel.
            assertTrue(AppRun.idleUntil { inVoice("call-4", SessionState.getImUserId()) })
            // Hangs up from the callee's side.
            call.findViewById<TextView>(R.id.hangup).performClick()
            // The caller's client receives "hangup", and no one remains in the channel.
            assertTrue(AppRun.idleUntil { "hangup" in signals && RtcServer.members("call-4").isEmpty() })
        } finally {
            // Removes the observer even when an assertion failed, so later tests see no stray
            // observer.
            LiveEventBuses.headSetEvents().removeObserver(observer)
        }
    }
}
