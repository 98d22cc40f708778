package space.garlario.x.module.lantaren

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lantaren.LantaRenCallback
import backend.Backend
import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import imserver.ImServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import app.session.SessionState
import rtcserver.RtcServer
import space.garlario.x.AppRun
import space.garlario.x.R

/** J14: the voice room, entered by id, against the backend, IM and voice engine stand-ins. */
@RunWith(RobolectricTestRunner::class)
class VoiceRoomTest {

    @Before
    fun setUp() {
        // The previous test's room (voice engine, IM listener) is let go, and the answers still on
        // their way to it land before the fresh start (else an old user's info is stored again).
        LantaRenCallback.setListener(null)
        LantaRenCallback.release()
        AppRun.idleUntil(500) { false }
        AppRun.prepare()
        // The event bus is static: the screens of earlier tests would still take this test's events.
        LiveEventBusCore::class.java.getDeclaredField("bus").apply { isAccessible = true }
            .let { (it.get(LiveEventBusCore.get()) as MutableMap<*, *>).clear() }
        LantaRenCallback.release()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun settle() {
        LantaRenCallback.setListener(null)
        LantaRenCallback.release()
        AppRun.idleUntil(500) { false }
    }

    private fun enter(roomUid: String, type: LantaRenActivity.RoomType = LantaRenActivity.RoomType.Common): Activity {
        AppRun.signInAsGuest()
        LantaRenActivity.openEnterRoom(type, roomUid)
        return AppRun.open(AppRun.nextStarted())
    }

    private val me get() = SessionState.userInfo!!.uuid!!

    private fun inVoice(roomUid: String) = RtcServer.members(roomUid).any { it.uid.toString() == me }

    private fun Activity.shownText(text: String): View? {
        fun find(v: View): View? {
            if (v is TextView && v.text.toString() == text && v.isShown) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        return find(window.decorView)
    }

    private fun latestToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_message)?.text?.toString()

    @Test
    fun enteringARoomJoinsItsVoiceChannel() {
        val roomUid = Backend.hostRoom("Common", name = "Night owls")
        val screen = enter(roomUid)
        assertTrue(AppRun.idleUntil { inVoice(roomUid) })
        assertTrue(AppRun.idleUntil { screen.shownText("Night owls") != null })
        assertFalse(screen.isFinishing)
        // only the host edits the note
        assertFalse((screen.withHint(screen.getString(R.string.room_host_note_hint))!!.parent as ViewGroup).getChildAt(1).isClickable)
    }

    @Test
    fun aPrivateRoomIsRefusedUnlessShared() {
        val roomUid = Backend.hostRoom("Common", visibility = "Private")
        val screen = enter(roomUid)
        assertTrue(AppRun.idleUntil { screen.isFinishing })
        assertEquals(screen.getString(R.string.join_room_private_error), latestToast())
        assertFalse(inVoice(roomUid))
    }

    @Test
    fun exitLeavesTheRoomAndItsVoiceChannel() {
        val roomUid = Backend.hostRoom("Common")
        val screen = enter(roomUid)
        assertTrue(AppRun.idleUntil { inVoice(roomUid) })
        screen.shownText(screen.getString(R.string.room_exit))!!.performClick()
        AppRun.idleUntil(300) { false }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        (dialog.window!!.decorView).let { root ->
            fun find(v: View): View? {
                if (v is TextView && v.text.toString() == "Exit") return v
                if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
                return null
            }
            find(root)!!.performClick()
        }
        assertTrue(AppRun.idleUntil { screen.isFinishing })
        assertTrue(AppRun.idleUntil { !inVoice(roomUid) })
    }

    private fun voiceMember(roomUid: String) = RtcServer.members(roomUid).first { it.uid.toString() == me }

    /** The footer's mic control: the first item of the row that holds the message button. */
    private fun Activity.micControl(): View =
        (shownText(getString(R.string.room_message))!!.parent as ViewGroup).getChildAt(0)

    @Test
    fun theMicTakesAFreeSeatThenMutesAndUnmutes() {
        val roomUid = Backend.hostRoom("Common")
        val screen = enter(roomUid)
        assertTrue(AppRun.idleUntil { inVoice(roomUid) })
        assertFalse(voiceMember(roomUid).broadcaster)

        // off mic in a chat room: the first free seat is taken, and the user speaks
        screen.micControl().performClick()
        assertTrue(AppRun.idleUntil { voiceMember(roomUid).broadcaster })
        assertFalse(voiceMember(roomUid).muted)

        // on mic: the control mutes, then unmutes
        screen.micControl().performClick()
        assertTrue(AppRun.idleUntil { voiceMember(roomUid).muted })
        screen.micControl().performClick()
        assertTrue(AppRun.idleUntil { !voiceMember(roomUid).muted })
    }

    @Test
    fun roomMessagesGoThroughTheRoomsImGroup() {
        val roomUid = Backend.hostRoom("Common")
        val screen = enter(roomUid)
        assertTrue(AppRun.idleUntil { inVoice(roomUid) })
        val peer = Backend.joinRoom(roomUid)
        AppRun.idleUntil(500) { false }

        // a peer speaks in the room
        ImServer.sendToGroup(ImServer.Message("m1", peer, "", text = "hello all", group = roomUid))
        assertTrue(AppRun.idleUntil { screen.shownText("hello all") != null })

        // the user speaks through the message input; it shows once the IM server took it
        screen.shownText(screen.getString(R.string.room_message))!!.performClick()
        AppRun.idleUntil(300) { false }
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<android.widget.EditText>(R.id.message).setText("hi there")
        input.findViewById<View>(R.id.click_area).performClick()
        assertTrue(AppRun.idleUntil { screen.shownText("hi there") != null })
        assertFalse(input.isShowing)
    }

    @Test
    fun removedFromTheRoomTheScreenCloses() {
        AppRun.signInAsGuest()
        val host = Backend.hostRoom("Common")
        LantaRenActivity.openEnterRoom(LantaRenActivity.RoomType.Common, host)
        val screen = AppRun.open<Activity>(AppRun.nextStarted())
        assertTrue(AppRun.idleUntil { inVoice(host) })
        Backend.removeFromRoom(host, me)
        assertTrue(AppRun.idleUntil { screen.isFinishing })
        assertTrue(AppRun.idleUntil { !inVoice(host) })
    }

    private fun Activity.withHint(text: String): View? {
        fun find(v: View): View? {
            if (v is TextView && v.hint?.toString() == text && v.isShown) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        return find(window.decorView)
    }

    @Test
    fun theHostOfACreatedRoomChangesItsVisibilityAndNote() {
        AppRun.signInAsGuest()
        space.garlario.x.module.lantaren.create.CreateRoomActivity.openWithType(0)
        val form = AppRun.open<Activity>(AppRun.nextStarted())
        form.findViewById<android.widget.EditText>(R.id.room_name_input).setText("My place")
        form.findViewById<View>(R.id.chat).performClick()
        form.findViewById<View>(R.id.confirm).performClick()
        val screen = AppRun.open<Activity>(AppRun.nextStarted())
        val roomUid = (screen.intent.getSerializableExtra("data") as space.garlario.x.module.lantaren.bean.CreateRoomData).roomUid
        assertTrue(AppRun.idleUntil { inVoice(roomUid) })
        // the host speaks from the start
        assertTrue(AppRun.idleUntil { voiceMember(roomUid).broadcaster })

        assertTrue(AppRun.idleUntil { screen.shownText("Public") != null })
        screen.shownText("Public")!!.performClick()
        assertTrue(AppRun.idleUntil { screen.shownText("Private") != null })

        // the note area takes taps for the host only
        val noteArea = (screen.withHint(screen.getString(R.string.room_host_note_hint))!!.parent as ViewGroup).getChildAt(1)
        assertTrue(noteArea.isClickable)
        noteArea.performClick()
        AppRun.idleUntil(300) { false }
        val note = ShadowDialog.getLatestDialog()
        note.findViewById<android.widget.EditText>(R.id.input).setText("Be nice")
        note.findViewById<View>(R.id.note_submit).performClick()
        assertTrue(AppRun.idleUntil { screen.shownText("Be nice") != null })
        assertFalse(note.isShowing)
    }

    private fun Activity.seat(number: Int): View {
        val seats = findViewById<RecyclerView>(R.id.seat_list)
        // The placeholder screen can leave the seat list no height on a small test screen: it is
        // given the room of two seat rows here.
        AppRun.idleUntil {
            val spec = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
            seats.measure(spec(seats.width.coerceAtLeast(320)), spec(400))
            seats.layout(seats.left, seats.top, seats.left + seats.measuredWidth, seats.top + 400)
            seats.childCount >= number
        }
        return seats.getChildAt(number - 1)
            ?: throw AssertionError("seats: ${seats.childCount} of ${seats.adapter?.itemCount}")
    }

    @Test
    fun anEmptySeatOfAGameRoomTellsHowToGetIn() {
        // a game room's seats follow the game: off mic, an empty seat tells how to get in
        val game = Backend.hostRoom("AmongUs")
        val gameScreen = enter(game, LantaRenActivity.RoomType.AmongUs)
        assertTrue(AppRun.idleUntil { inVoice(game) })
        gameScreen.seat(2).performClick()
        assertEquals(gameScreen.getString(R.string.waiting_for_host_to_create_among_us_lobby), latestToast())
        assertFalse(voiceMember(game).broadcaster)
    }
}
