package space.garlario.x.module.lantaren

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.lantaren.LantaRenCallback
import app.session.SessionState
import app.ui.ids.ViewIds
import android.widget.EditText
import space.garlario.x.module.guide.NewbieGuideActivity
import space.garlario.x.module.home.MainActivity
import space.garlario.x.module.home.tab.MainTabView
import backend.Backend
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.core.LiveEventBusCore
import imserver.ImServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rtcserver.RtcServer
import space.garlario.x.AppRun
import space.garlario.x.R
import space.garlario.x.module.lantaren.bean.CreateRoomData
import space.garlario.x.module.lantaren.create.CreateRoomActivity
import java.time.Duration
import java.util.UUID

/** J14: the voice room's game side (switch, game code, connect), seats chosen and taken off, the voice token renewed. */
@RunWith(RobolectricTestRunner::class)
class VoiceRoomGameTest {

    @Before
    fun setUp() {
        LantaRenCallback.setListener(null)
        LantaRenCallback.release()
        AppRun.idleUntil(500) { false }
        AppRun.prepare()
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

    /** The user hosts a new chat room through the create form; the room's screen. */
    private fun hostChatRoom(): Activity {
        AppRun.signInAsGuest()
        CreateRoomActivity.openWithType(0)
        val form = AppRun.open<Activity>(AppRun.nextStarted())
        form.findViewById<android.widget.EditText>(R.id.room_name_input).setText("My place")
        form.findViewById<View>(R.id.chat).performClick()
        form.findViewById<View>(R.id.confirm).performClick()
        val screen = AppRun.open<Activity>(AppRun.nextStarted())
        assertTrue(AppRun.idleUntil { inVoice(screen.roomUid) })
        return screen
    }

    private val Activity.roomUid: String
        get() = (intent.getSerializableExtra("data") as CreateRoomData?)?.roomUid ?: intent.getStringExtra("roomId")!!

    private val me get() = SessionState.userInfo!!.uuid!!

    private fun inVoice(roomUid: String) = RtcServer.members(roomUid).any { it.uid.toString() == me }

    private fun voiceMember(roomUid: String) = RtcServer.members(roomUid).first { it.uid.toString() == me }

    private fun View.findText(text: String): View? {
        if (this is TextView && this.text.toString() == text && isShown) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
        return null
    }

    private fun Activity.shownText(text: String): View? = window.decorView.findText(text)

    private fun latestToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_message)?.text?.toString()

    private fun Activity.seat(number: Int): View {
        val seats = findViewById<RecyclerView>(R.id.seat_list)
        AppRun.idleUntil {
            val spec = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
            seats.measure(spec(seats.width.coerceAtLeast(320)), spec(400))
            seats.layout(seats.left, seats.top, seats.left + seats.measuredWidth, seats.top + 400)
            seats.childCount >= number
        }
        // what a frame would do: the seats' pending bindings (their click listeners among them) are applied
        for (i in 0 until seats.childCount) DataBindingUtil.getBinding<ViewDataBinding>(seats.getChildAt(i))?.executePendingBindings()
        return seats.getChildAt(number - 1)
            ?: throw AssertionError("seats: ${seats.childCount} of ${seats.adapter?.itemCount}")
    }

    private fun View.seatName(): String = findViewWithTag<TextView>("binding_1")?.text?.toString()
        ?: (this as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) }.filterIsInstance<TextView>().first().text.toString() }

    private fun Activity.dialogFragment(): DialogFragment? =
        (this as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }

    /** What the game reports to the room (as the backend relays it through the room's IM group). */
    private fun gameStatus(roomUid: String, code: String, step: String, playing: Boolean) {
        val json = """{"code":"$code","gamePlaying":$playing,"gameStep":"$step","hostUuid":"","imCover":false,"map":"TheSkeld",
            |"micList":[],"mode":"REC9Player","region":"NorthAmerica","roleColor":{},"roleLife":{},"roleUuid":{},"type":"AmongUs","language":"English"}""".trimMargin()
        ImServer.sendToGroup(ImServer.Message(UUID.randomUUID().toString(), "admin", "", customData = json.toByteArray(), customDesc = "VoiceGameStatus", group = roomUid))
    }

    @Test
    fun theHostOfAChatRoomSwitchesToAGameRoom() {
        val screen = hostChatRoom()
        AppRun.drainStarted()
        screen.shownText(screen.getString(R.string.room_switch_to_game))!!.performClick()
        AppRun.idleUntil(300) { false }
        val dialog = screen.dialogFragment()!!
        // cancel keeps the user in the room
        dialog.dialog!!.window!!.decorView.findText(screen.getString(R.string.cancel))!!.performClick()
        AppRun.idleUntil(300) { false }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertNull(screen.dialogFragment())

        // continue opens the create form in Switch mode (the room stays the user's until the new one is made)
        screen.shownText(screen.getString(R.string.room_switch_to_game))!!.performClick()
        AppRun.idleUntil(300) { false }
        screen.dialogFragment()!!.dialog!!.window!!.decorView.findText(screen.getString(R.string.room_continue))!!.performClick()
        val form = AppRun.nextStarted()
        assertEquals(CreateRoomActivity::class.java.name, form.component!!.className)
        assertEquals(1, form.getIntExtra("create_type_key", -1))
        assertTrue(inVoice(screen.roomUid))
    }

    @Test
    fun theGameCodeIsCopiedOnceTheLobbyIsOpen() {
        val game = Backend.hostRoom("AmongUs")
        val screen = enter(game, LantaRenActivity.RoomType.AmongUs)
        assertTrue(AppRun.idleUntil { inVoice(game) })
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // while the host has no lobby, the code area says to wait and copies nothing
        gameStatus(game, "", "Lobby", false)
        AppRun.idleUntil(300) { false }
        val codeArea = screen.findViewById<View>(R.id.game_mode).let { (it.parent.parent as ViewGroup).getChildAt(1) }
        codeArea.performClick()
        assertEquals(screen.getString(R.string.waiting_for_host_to_create_among_us_lobby), latestToast())
        assertFalse(clipboard.hasPrimaryClip())

        // while a game runs, a tap does nothing
        gameStatus(game, "QWERTY", "Playing", true)
        assertTrue(AppRun.idleUntil { screen.shownText("QWERTY") != null })
        codeArea.performClick()
        AppRun.idleUntil(300) { false }
        assertFalse(clipboard.hasPrimaryClip())

        // the lobby is open: the code goes to the clipboard and the copy dialog shows it
        gameStatus(game, "QWERTY", "Lobby", false)
        AppRun.idleUntil(300) { false }
        codeArea.performClick()
        AppRun.idleUntil(300) { false }
        assertEquals("QWERTY", clipboard.primaryClip!!.getItemAt(0).text.toString())
        val copy = screen.dialogFragment()!!
        assertTrue(copy.dialog!!.window!!.decorView.findText("QWERTY") != null)
    }

    /** The seats (mic slots 0 the host, 1..8) of each LantaRenStatus that the backend sends to [receiver]. */
    private fun watchSeats(roomUid: String, receiver: () -> String?, seen: MutableList<List<String?>>): Backend.RoomEventListener =
        Backend.RoomEventListener { room, event, json, receivers ->
            if (room == roomUid && event == "LantaRenStatus" && receiver() in receivers) synchronized(seen) {
                seen.add(JsonParser.parseString(json).asJsonObject["gameStatus"].asJsonObject["micList"].asJsonArray
                    .map { slot -> slot.asJsonObject["uuid"]?.takeUnless { it.isJsonNull }?.asString })
            }
        }.also { Backend.addRoomEventListener(it) }

    private fun lastSeats(seen: MutableList<List<String?>>) = synchronized(seen) { seen.lastOrNull() }

    @Test
    fun aTappedEmptySeatIsTheOneTaken() {
        val roomUid = Backend.hostRoom("Common")
        val screen = enter(roomUid)
        assertTrue(AppRun.idleUntil { inVoice(roomUid) })
        val seen = mutableListOf<List<String?>>()
        val listener = watchSeats(roomUid, { me }, seen)
        try {
            screen.seat(5).performClick()
            assertTrue(AppRun.idleUntil { lastSeats(seen)?.get(5) == me })
            assertEquals(1, lastSeats(seen)!!.count { it == me })
            assertTrue(AppRun.idleUntil { voiceMember(roomUid).broadcaster })

            // on a seat, a tap on another empty seat moves nobody (the share dialog opens instead)
            screen.seat(2).performClick()
            AppRun.idleUntil(500) { false }
            assertEquals(me, lastSeats(seen)!![5])
            assertNull(lastSeats(seen)!![2])
        } finally {
            Backend.removeRoomEventListener(listener)
        }
    }

    @Test
    fun theHostTakesAUserOffASeat() {
        val screen = hostChatRoom()
        val roomUid = screen.roomUid
        val peer = Backend.joinRoom(roomUid)
        val seen = mutableListOf<List<String?>>()
        val listener = watchSeats(roomUid, { peer }, seen)
        try {
            val free = screen.seat(3).seatName()
            Backend.takeSeat(roomUid, peer, 3)
            assertTrue(AppRun.idleUntil { screen.seat(3).seatName() != free })

            screen.seat(3).performClick()
            AppRun.idleUntil(300) { false }
            val tick = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.text_tick_mic)
            assertTrue(AppRun.idleUntil { tick.isShown })
            tick.performClick()

            // the seat is free on the host's screen, and the user who sat there is told
            assertTrue(AppRun.idleUntil { screen.seat(3).seatName() == free })
            assertTrue(AppRun.idleUntil { lastSeats(seen)?.let { peer !in it } == true })
        } finally {
            Backend.removeRoomEventListener(listener)
        }
    }

    private fun tabViews(view: View): List<MainTabView> = when (view) {
        is MainTabView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { tabViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theConnectDialogSavesTheGameNameAndMarksItConnected() {
        // a new guest's main screen (as the guide's start button opens it), then the profile tab's game card
        AppRun.launch()
        var first = AppRun.nextStarted()
        while (first.component?.className != NewbieGuideActivity::class.java.name) first = AppRun.nextStarted()
        AppRun.open<Activity>(first).findViewById<View>(ViewIds.start).performClick()
        val intent = AppRun.nextStarted()
        assertTrue(AppRun.idleUntil { SessionState.userInfo != null })
        val main = AppRun.open<MainActivity>(intent)
        tabViews(main.window.decorView)[2].performClick()
        AppRun.idleUntil(300) { false }
        main.findViewById<View>(R.id.game_card).findViewById<View>(R.id.text_add).performClick()
        AppRun.idleUntil(300) { false }
        val sheet = ShadowDialog.getLatestDialog()
        val field = sheet.findViewById<EditText>(ViewIds.edit_nick_name)
        val save = (field.parent as View).findViewById<View>(ViewIds.btn_continue)

        // no name: nothing is saved
        save.performClick()
        AppRun.idleUntil(300) { false }
        assertTrue(sheet.isShowing)
        assertTrue(SessionState.userInfo!!.gameNickname.isNullOrEmpty())

        // a name is saved, the user's info reloaded, the name marked connected, the dialog closed
        field.setText("Crewmate")
        save.performClick()
        assertTrue(AppRun.idleUntil { !sheet.isShowing })
        assertEquals("Done", latestToast())
        assertEquals("Crewmate", SessionState.userInfo!!.gameNickname)
        assertTrue(SessionState.userInfo!!.connectGameStatus == true)
    }

    @Test
    fun anExpiringVoiceTokenIsRenewedFromTheBackend() {
        Backend.voiceTokenLifetime = 60_000
        val roomUid = Backend.hostRoom("Common")
        enter(roomUid)
        assertTrue(AppRun.idleUntil { inVoice(roomUid) })

        // the engine warns 30 s ahead; a new token is fetched and renewed, so the first one's end drops nobody
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45))
        AppRun.idleUntil(1_000) { false }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        AppRun.idleUntil(1_000) { false }
        assertTrue(inVoice(roomUid))
    }
}
