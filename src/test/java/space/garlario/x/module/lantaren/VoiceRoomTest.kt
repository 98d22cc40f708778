/*
 * Drives voice room screens entered by room uid or hosted through the create form, and checks what
 * the backend, IM server and voice channel see. Small helpers find views by shown text or hint,
 * pick a seat out of the seat RecyclerView after forcing a layout, read the latest Robolectric
 * dialog or toast, and send requests through the app's network layer. Seat state is checked on two
 * sides: on screen, and through LantaRenStatus events that a backend room listener records; each
 * test that registers such a listener removes it in finally. Game rooms get their game status as
 * IM group messages that the test sends. Each test starts from a fresh app state with the
 * microphone permission granted.
 */
package space.garlario.x.module.lantaren

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import imserver.ImServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ui.ids.ViewIds
import android.widget.EditText
import space.garlario.x.module.guide.NewbieGuideActivity
import space.garlario.x.module.home.MainActivity
import space.garlario.x.module.home.tab.MainTabView
import com.google.gson.JsonParser
import org.junit.Assert.assertNull
import space.garlario.x.module.lantaren.bean.CreateRoomData
import space.garlario.x.module.lantaren.create.CreateRoomActivity
import java.time.Duration
import java.util.UUID

/** J14: the voice room, entered by id or hosted, against the backend, IM and voice engine stand-ins. */
@RunWith(RobolectricTestRunner::class)
class VoiceRoomTest {

    @Before
    fun setUp() {
        // Resets the app before each test.
        AppRun.prepare()
        // The permission is granted up front, so any check of it on room entry passes without a
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    /**
     * Signs a guest in first, so callers must not already be signed in.
     */
    private fun enter(roomUid: String, type: LantaRenActivity.RoomType = LantaRenActivity.RoomType.Common): Activity {
        AppRun.signInAsGuest()
        // Starts the room screen for this uid and type, and the started intent is then opened as
        // an activity.
        LantaRenActivity.openEnterRoom(type, roomUid)
        return AppRun.open(AppRun.nextStarted())
    }

    /** A peer's open chat room, entered: its uid, and its screen once the user is in its voice channel. */
    private fun enterOpenRoom(): Pair<String, Activity> {
        // The room is created on the backend, so the signed-in user enters as a visitor, not the
        // host.
        val roomUid = Backend.hostRoom("Common")
        val screen = enter(roomUid)
        // The screen counts as entered only once the user is in the room's voice channel.
        assertTrue(AppRun.idleUntil { inVoice(roomUid) })
        return roomUid to screen
    }

    /**
     * Throws if no user is signed in or the user has no uuid.
     */
    private val me get() = SessionState.userInfo!!.uuid!!

    /**
     * A voice member matches when its numeric uid prints as the user's uuid.
     */
    private fun inVoice(roomUid: String) = RtcServer.members(roomUid).any { it.uid.toString() == me }

    /**
     * Delegates to AppRun's search for a shown view with this text.
     */
    private fun Activity.shownText(text: String): View? = AppRun.shownText(this, text)

    /**
     * Reads the app's custom toast layout; null when no toast has shown or it has no such text
     * view.
     */
    private fun latestToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_message)?.text?.toString()

    @Test
    fun enteringARoomJoinsItsVoiceChannel() {
        // The room name is set so that the header can be checked by its text.
        val roomUid = Backend.hostRoom("Common", name = "Night owls")
        val screen = enter(roomUid)
        assertTrue(AppRun.idleUntil { inVoice(roomUid) })
        // The name shows once the room's data has loaded.
        assertTrue(AppRun.idleUntil { screen.shownText("Night owls") != null })
        // A public room does not send the visitor away.
        assertFalse(screen.isFinishing)
        // only the host edits the note
        assertFalse((screen.withHint(screen.getString(R.string.room_host_note_hint))!!.parent as ViewGroup).getChildAt(1).isClickable)
    }

    @Test
    fun aPrivateRoomIsRefusedUnlessShared() {
        // A private room that was not shared refuses the visitor.
        val roomUid = Backend.hostRoom("Common", visibility = "Private")
        val screen = enter(roomUid)
        // The refusal closes the screen.
        assertTrue(AppRun.idleUntil { screen.isFinishing })
        // The refusal is explained by a toast.
        assertEquals(screen.getString(R.string.join_room_private_error), latestToast())
        // A refused visitor never joins the voice channel.
        assertFalse(inVoice(roomUid))
    }

    @Test
    fun exitLeavesTheRoomAndItsVoiceChannel() {
        // Enters a backend-hosted room and waits for the voice join.
        val (roomUid, screen) = enterOpenRoom()
        // The exit entry asks for confirmation in a dialog.
        screen.shownText(screen.getString(R.string.room_exit))!!.performClick()
        // Gives the dialog time to show.
        AppRun.idleUntil(300) { false }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Taps the confirm button by its text, searched through the dialog's whole view tree.
        AppRun.views(dialog.window!!.decorView).first { it is TextView && it.text.toString() == "Exit" }.performClick()
        // The screen closes after confirmation.
        assertTrue(AppRun.idleUntil { screen.isFinishing })
        // Leaving the room also leaves its voice channel.
        assertTrue(AppRun.idleUntil { !inVoice(roomUid) })
    }

    /**
     * first throws if the user is not in the channel, so callers wait for inVoice first.
     */
    private fun voiceMember(roomUid: String) = RtcServer.members(roomUid).first { it.uid.toString() == me }

    /** The footer's mic control: the first item of the row that holds the message button. */
    private fun Activity.micControl(): View =
        (shownText(getString(R.string.room_message))!!.parent as ViewGroup).getChildAt(0)

    @Test
    fun theMicTakesAFreeSeatThenMutesAndUnmutes() {
        // Enters as a visitor, who starts off mic.
        val (roomUid, screen) = enterOpenRoom()
        // A visitor starts as a listener, not a broadcaster.
        assertFalse(voiceMember(roomUid).broadcaster)

        // off mic in a chat room: the first free seat is taken, and the user speaks
        screen.micControl().performClick()
        // A tap off mic takes a seat and makes the user a broadcaster.
        assertTrue(AppRun.idleUntil { voiceMember(roomUid).broadcaster })
        // The user takes the seat unmuted.
        assertFalse(voiceMember(roomUid).muted)

        // on mic: the control mutes, then unmutes
        screen.micControl().performClick()
        // The same control mutes the voice while the user stays on the seat.
        assertTrue(AppRun.idleUntil { voiceMember(roomUid).muted })
        // A third tap toggles the mute back.
        screen.micControl().performClick()
        assertTrue(AppRun.idleUntil { !voiceMember(roomUid).muted })
    }

    @Test
    fun roomMessagesGoThroughTheRoomsImGroup() {
        // Messages need the room entered and the voice join complete.
        val (roomUid, screen) = enterOpenRoom()
        // The backend adds a peer to the room and returns the peer's id.
        val peer = Backend.joinRoom(roomUid)
        // Gives the peer's join time to reach the screen.
        AppRun.idleUntil(500) { false }

        // a peer speaks in the room
        ImServer.sendToGroup(ImServer.Message("m1", peer, "", text = "hello all", group = roomUid))
        // A message to the room's IM group shows on the screen.
        assertTrue(AppRun.idleUntil { screen.shownText("hello all") != null })

        // the user speaks through the message input; it shows once the IM server took it
        screen.shownText(screen.getString(R.string.room_message))!!.performClick()
        // The message button opens an input dialog.
        AppRun.idleUntil(300) { false }
        // The input is the latest dialog.
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<android.widget.EditText>(R.id.message).setText("hi there")
        // The click area sends the typed text.
        input.findViewById<View>(R.id.click_area).performClick()
        // The sent text comes back through the IM group and then shows.
        assertTrue(AppRun.idleUntil { screen.shownText("hi there") != null })
        // The dialog closes after sending.
        assertFalse(input.isShowing)
    }

    @Test
    fun removedFromTheRoomTheScreenCloses() {
        // This test signs in and opens the room inline instead of calling enter.
        AppRun.signInAsGuest()
        // Here host holds the room uid that the backend returns.
        val host = Backend.hostRoom("Common")
        LantaRenActivity.openEnterRoom(LantaRenActivity.RoomType.Common, host)
        val screen = AppRun.open<Activity>(AppRun.nextStarted())
        assertTrue(AppRun.idleUntil { inVoice(host) })
        // The backend removes the user from the room.
        Backend.removeFromRoom(host, me)
        // Removal closes the screen.
        assertTrue(AppRun.idleUntil { screen.isFinishing })
        // Removal also takes the user out of the voice channel.
        assertTrue(AppRun.idleUntil { !inVoice(host) })
    }

    /**
     * The first shown TextView, EditText included, whose hint equals the text.
     */
    private fun Activity.withHint(text: String): View? =
        AppRun.views(window.decorView).firstOrNull { it is TextView && it.hint?.toString() == text && it.isShown }

    @Test
    fun theHostOfACreatedRoomChangesItsVisibilityAndNote() {
        // The signed-in user creates the room and is therefore its host.
        val screen = hostChatRoom()
        // Read from the create data that the form passed to the screen.
        val roomUid = screen.roomUid
        // the host speaks from the start
        assertTrue(AppRun.idleUntil { voiceMember(roomUid).broadcaster })

        // A created room starts as Public.
        assertTrue(AppRun.idleUntil { screen.shownText("Public") != null })
        // Tapping the visibility label toggles it to Private.
        screen.shownText("Public")!!.performClick()
        assertTrue(AppRun.idleUntil { screen.shownText("Private") != null })

        // the note area takes taps for the host only
        val noteArea = (screen.withHint(screen.getString(R.string.room_host_note_hint))!!.parent as ViewGroup).getChildAt(1)
        // The note area takes taps only for the host; the entry test checks the opposite for a
        // visitor.
        assertTrue(noteArea.isClickable)
        // The tap opens a note dialog.
        noteArea.performClick()
        AppRun.idleUntil(300) { false }
        val note = ShadowDialog.getLatestDialog()
        note.findViewById<android.widget.EditText>(R.id.input).setText("Be nice")
        // Submitting sets the note.
        note.findViewById<View>(R.id.note_submit).performClick()
        // The note shows on the room screen.
        assertTrue(AppRun.idleUntil { screen.shownText("Be nice") != null })
        // The note dialog closes after submit.
        assertFalse(note.isShowing)
    }

    /**
     * Seats are numbered from 1; seat(n) is the list's child n − 1.
     */
    private fun Activity.seat(number: Int): View {
        // The seat list is found by id on the room screen.
        val seats = findViewById<RecyclerView>(R.id.seat_list)
        // The placeholder screen can leave the seat list no height on a small test screen: it is
        // given the room of two seat rows here.
        AppRun.idleUntil {
            // Builds an exact measure spec in pixels.
            val spec = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
            // The width is at least 320 px and the height fixed at 400 px, re-laid out on each
            // poll until enough seat views exist.
            seats.measure(spec(seats.width.coerceAtLeast(320)), spec(400))
            seats.layout(seats.left, seats.top, seats.left + seats.measuredWidth, seats.top + 400)
            // For example, seat(5) waits for 5 children; the wait's result is not asserted, so a
            // shortfall shows up as the AssertionError below.
            seats.childCount >= number
        }
        // what a frame would do: the seats' pending bindings (their click listeners among them) are applied
        for (i in 0 until seats.childCount) DataBindingUtil.getBinding<ViewDataBinding>(seats.getChildAt(i))?.executePendingBindings()
        // getChildAt returns null past the last child, and the error then reports how many seats
        // were laid out against the adapter count.
        return seats.getChildAt(number - 1)
            ?: throw AssertionError("seats: ${seats.childCount} of ${seats.adapter?.itemCount}")
    }

    @Test
    fun anEmptySeatOfAGameRoomTellsHowToGetIn() {
        // a game room's seats follow the game: off mic, an empty seat tells how to get in
        val game = Backend.hostRoom("AmongUs")
        // Entered as a visitor of an AmongUs room, so the seats follow the game.
        val gameScreen = enter(game, LantaRenActivity.RoomType.AmongUs)
        // A game room also joins its voice channel.
        assertTrue(AppRun.idleUntil { inVoice(game) })
        // A visitor taps an empty seat.
        gameScreen.seat(2).performClick()
        // With no lobby yet, the toast tells the user to wait for the host.
        assertEquals(gameScreen.getString(R.string.waiting_for_host_to_create_among_us_lobby), latestToast())
        // The tap takes no seat.
        assertFalse(voiceMember(game).broadcaster)
    }

    /** The answer to a request sent the app's way (NetRequest sets the session headers). */
    private fun <T> send(request: io.reactivex.Observable<T>): Any {
        // Set by whichever callback fires first; null means no answer yet.
        var answer: Any? = null
        // All three callbacks store what they receive, so the result may be an error object, and
        // callers cast it.
        app.network.di.NetRequest.subscribe(request, { answer = it }, { answer = it }, { answer = it })
        // Fails if no callback fires within idleUntil's wait.
        assertTrue(AppRun.idleUntil { answer != null })
        return answer!!
    }

    /** How the signed-in user stands to [uuid], as the backend tells it. */
    private fun relationTo(uuid: String) =
        (send(app.network.api.RoomApiHolder.mUserApi.queryRelation(uuid)) as space.garlario.x.module.block.bean.UserRelationEntity).data

    /**
     * The first shown TextView under this view whose text equals the given text.
     */
    private fun View.findText(text: String): View? =
        AppRun.views(this).firstOrNull { it is TextView && it.text.toString() == text && it.isShown }

    /** The host's avatar and name in the room's head (the row that holds the host flag). */
    private fun Activity.hostRow() = findViewById<View>(R.id.host_flag).parent.parent as ViewGroup

    /** The room's host, tapped: the person card, once it shows what the backend holds. */
    private fun Activity.hostCard(): android.app.Dialog {
        // Waits until the host's name is filled in, that is, until the host's info has loaded.
        assertTrue(AppRun.idleUntil { (hostRow().getChildAt(1) as ViewGroup).getChildAt(0).let { it is TextView && it.text.isNotEmpty() } })
        ((hostRow().getChildAt(0) as ViewGroup).getChildAt(0)).performClick()
        // Gives the person card time to open and load.
        AppRun.idleUntil(1000) { false }
        val card = ShadowDialog.getLatestDialog()
        // The latest dialog must be the person card.
        assertTrue(card is space.garlario.x.module.lantaren.dialog.PersonInfoDialog)
        return card
    }

    /**
     * The label of the card's follow, unfollow or unblock action.
     */
    private fun android.app.Dialog.actionLabel() = findViewById<TextView>(R.id.action_label).text.toString()

    @Test
    fun thePersonCardFollowsThenUnfollowsTheHostAndOpensAChat() {
        // Only the screen of the entered room is needed.
        val screen = enterOpenRoom().second
        val card = screen.hostCard()
        // The card's uid text reads "ID:" followed by the uuid; removing the prefix leaves the
        // host's uuid.
        val host = card.findViewById<TextView>(R.id.uid).text.toString().removePrefix("ID:")
        // A stranger's card starts with Follow.
        assertEquals(screen.getString(R.string.follow), card.actionLabel())

        // Follows the host.
        card.findViewById<View>(R.id.action_click_area).performClick()
        // The label turns to Following once the backend confirms.
        assertTrue(AppRun.idleUntil { card.actionLabel() == screen.getString(R.string.following) })
        // The backend also records the follow.
        assertTrue(relationTo(host).following == true)

        // following: the action offers to unfollow
        card.findViewById<View>(R.id.action_click_area).performClick()
        // Unfollowing asks for confirmation.
        AppRun.idleUntil(300) { false }
        // The Unfollow button, searched by its text in the confirm dialog.
        ShadowDialog.getLatestDialog().window!!.decorView.findText("Unfollow")!!.performClick()
        // The label returns to Follow.
        assertTrue(AppRun.idleUntil { card.actionLabel() == screen.getString(R.string.follow) })
        // != true also passes when the backend returns no following value.
        assertTrue(relationTo(host).following != true)

        // chat opens the conversation with the host and closes the card
        AppRun.drainStarted()
        // Drained before this step, so the chat intent is the next started one.
        card.findViewById<View>(R.id.chat_click_area).performClick()
        val chat = AppRun.nextStarted()
        // The chat tap starts ChatActivity.
        assertEquals(space.garlario.x.module.im.chat.ChatActivity::class.java.name, chat.component!!.className)
        // The chat's ChatInfo names the host.
        assertEquals(host, (chat.getSerializableExtra("chat_info") as space.garlario.library.im.modules.chat.base.ChatInfo).id)
        // Opening the chat dismisses the card.
        assertFalse(card.isShowing)
    }

    @Test
    fun thePersonCardBlocksUnblocksAndReportsWithTheRoomsReasons() {
        // Enters a backend-hosted room as a visitor.
        val screen = enterOpenRoom().second
        // Opens the host's person card.
        val card = screen.hostCard()
        // The host's uuid, read from the card.
        val host = card.findViewById<TextView>(R.id.uid).text.toString().removePrefix("ID:")
        // The "more" menu holds both block and report, and its dialog is returned.
        fun blockOrReport(): android.app.Dialog {
            card.findViewById<View>(R.id.more).performClick()
            AppRun.idleUntil(300) { false }
            return ShadowDialog.getLatestDialog()
        }

        // block, confirmed: the card's action turns to unblock
        blockOrReport().findViewById<View>(R.id.text_block).performClick()
        // Block asks for confirmation; the positive button confirms.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button_positive).performClick()
        // Blocking turns the card's action into Unblock.
        assertTrue(AppRun.idleUntil { card.actionLabel() == screen.getString(R.string.unblock) })
        // The backend records the block.
        assertTrue(relationTo(host).blocking == true)

        // the card's own action unblocks
        card.findViewById<View>(R.id.action_click_area).performClick()
        // Unblocking through the card's action returns it to Follow, not to Unblock.
        assertTrue(AppRun.idleUntil { card.actionLabel() == screen.getString(R.string.follow) })
        // The block is removed on the backend.
        assertTrue(relationTo(host).blocking != true)

        // a report from a room offers the room's reasons first
        blockOrReport().findViewById<View>(R.id.text_report).performClick()
        // The report dialog's list of reasons.
        val items = ShadowDialog.getLatestDialog().findViewById<android.widget.LinearLayout>(R.id.layout_report_items)
        // The reasons load asynchronously.
        assertTrue(AppRun.idleUntil { items.childCount > 0 })
        // The first reason is taken.
        items.getChildAt(0).performClick()
        // The report reaches the backend.
        assertTrue(AppRun.idleUntil { Backend.reports().isNotEmpty() })
        // The report names the host as the reported user.
        assertEquals(host, Backend.reports().single()["reported"])
        // From a room, the first reason is the room-content reason.
        assertEquals("RoomContent", Backend.reports().single()["reason"])
    }

    @Test
    fun inviteSharesTheRoomLinkThroughTheChooserOrTheClipboard() {
        // Enters a backend-hosted room as a visitor.
        val (roomUid, screen) = enterOpenRoom()
        // The host's name sits in the second child of the host row.
        val hostName = (screen.hostRow().getChildAt(1) as ViewGroup).getChildAt(0) as TextView
        // The name must be loaded before the link can be built.
        assertTrue(AppRun.idleUntil { hostName.text.isNotEmpty() })
        // The expected link has the form host URL, ?id=uid, &name=encoded name, &type=Common; a
        // name such as "Night owls" encodes as Night+owls.
        val link = "${app.core.common.host.ConverterProvider.hostUrl}?id=$roomUid" +
            "&name=${java.net.URLEncoder.encode(hostName.text.toString())}&type=Common"

        // The invite entry opens a share sheet, and the latest dialog is returned.
        fun invite(): android.app.Dialog {
            screen.shownText(screen.getString(R.string.room_invite))!!.performClick()
            AppRun.idleUntil(300) { false }
            return ShadowDialog.getLatestDialog()
        }

        // First path: copy.
        var sheet = invite()
        // Copy puts the link on the clipboard.
        sheet.findViewById<View>(R.id.copy).performClick()
        // The clipboard service of the room screen.
        val clipboard = screen.getSystemService(android.content.ClipboardManager::class.java)
        // The clip holds exactly the link.
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())
        // A toast confirms the copy.
        assertEquals(screen.getString(R.string.share_link_copied), latestToast())
        // Copying closes the sheet.
        assertFalse(sheet.isShowing)

        // Drained here, so the chooser is the next started intent.
        AppRun.drainStarted()
        // Second path: share.
        sheet = invite()
        // Share starts the system chooser.
        sheet.findViewById<View>(R.id.share).performClick()
        val chooser = AppRun.nextStarted()
        // The chooser wraps the real intent.
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        // The wrapped intent is a plain-text send.
        assertEquals(android.content.Intent.ACTION_SEND, send.action)
        // The text may carry words before the link, so only its end is compared.
        assertTrue(send.getStringExtra(android.content.Intent.EXTRA_TEXT)!!.endsWith(link))
        // Sharing also closes the sheet.
        assertFalse(sheet.isShowing)
    }

    @Test
    fun theLanguageSheetSetsTheChatLanguageOfTheCreatedGameRoom() {
        // Signs in before the create form opens.
        AppRun.signInAsGuest()
        // Opens the create form with type 0.
        CreateRoomActivity.openWithType(0)
        // The form is the next started activity.
        val form = AppRun.open<Activity>(AppRun.nextStarted())
        // Names the room in the form.
        form.findViewById<android.widget.EditText>(R.id.room_name_input).setText("Lobby")
        // Confirm moves the form to its mode step.
        form.findViewById<View>(R.id.confirm).performClick()
        // Waits for the custom mode option; the result is not asserted.
        AppRun.idleUntil { form.shownText(form.getString(R.string.room_mode_custom)) != null }
        (form.shownText(form.getString(R.string.room_mode_custom))!!.parent as View).performClick()
        // Next moves to the game settings, where the chat language is shown.
        form.shownText(form.getString(R.string.room_next))!!.performClick()
        // The language choices, in the order the wheel lists them.
        val languages = form.resources.getStringArray(R.array.language)
        // The first language is the default.
        assertTrue(AppRun.idleUntil { form.shownText(languages[0]) != null })

        // Opens the language sheet from the control beside the chat language label.
        fun sheet(): android.app.Dialog {
            (form.shownText(form.getString(R.string.room_chat_language))!!.parent as ViewGroup).getChildAt(1).performClick()
            // Gives the sheet time to show.
            AppRun.idleUntil(300) { false }
            // The sheet is the latest dialog.
            return ShadowDialog.getLatestDialog()
        }
        /** The wheel turned by [rows] rows up, then let go. */
        fun android.app.Dialog.turn(rows: Int) {
            // The wheel inside the language sheet.
            val wheel = findViewById<space.garlario.library.pickerview.LoopView>(R.id.country_picker)
            // One row is a fifth of the wheel's height, or 16 × scaledDensity × 2.5 px before
            // layout: 40 px at scaledDensity 1, or 100 px for a 500 px wheel.
            val row = if (wheel.height > 0) wheel.height / 5f else 16 * wheel.resources.displayMetrics.scaledDensity * 2.5f
            // Events go straight to the wheel's onTouchEvent, with x fixed at 10 and time 0.
            fun touch(action: Int, y: Float) = android.view.MotionEvent.obtain(0, 0, action, 10f, y, 0).also { wheel.onTouchEvent(it) }
            // Presses at y = 500.
            touch(android.view.MotionEvent.ACTION_DOWN, 500f)
            // For example, rows = 2 with 100 px rows drags up to y = 300.
            touch(android.view.MotionEvent.ACTION_MOVE, 500f - rows * row)
            // Releasing at the same point lets the wheel settle on the new row.
            touch(android.view.MotionEvent.ACTION_UP, 500f - rows * row)
        }

        // cancel keeps the language
        sheet().apply { turn(1); findViewById<View>(R.id.btn_cancel).performClick() }
        // Gives cancel time to act.
        AppRun.idleUntil(300) { false }
        // After cancel, the first language still shows.
        assertTrue(form.shownText(languages[0]) != null)

        // a turned wheel, confirmed, sets the language shown and sent
        sheet().apply { turn(2); findViewById<View>(R.id.btn_confirm).performClick() }
        // Two rows up selects the third language, index 2.
        assertTrue(AppRun.idleUntil { form.shownText(languages[2]) != null })
        // Create starts the room with the form's data.
        form.findViewById<View>(R.id.create).performClick()
        // The room is the next started intent.
        val room = AppRun.nextStarted()
        // The chosen language is carried in the room's create data.
        assertEquals(languages[2], (room.getSerializableExtra("data") as space.garlario.x.module.lantaren.bean.CreateRoomData).gameStatus.language)
    }

    @Test
    fun onesOwnSeatOpensOnesOwnCardWhichOnlyLeavesTheSeat() {
        // Enters a backend-hosted room as a visitor.
        val (roomUid, screen) = enterOpenRoom()
        // The mic control takes the first free seat.
        screen.micControl().performClick()
        // The user is broadcasting once seated.
        assertTrue(AppRun.idleUntil { voiceMember(roomUid).broadcaster })
        // The first free seat is seat 1, which shows the user's nickname.
        assertTrue(AppRun.idleUntil { screen.seat(1).findText(SessionState.userInfo!!.nickname!!) != null })

        // Tapping one's own seat opens one's own card.
        screen.seat(1).performClick()
        // Gives the card time to open.
        AppRun.idleUntil(1000) { false }
        // The card is the latest dialog.
        val card = ShadowDialog.getLatestDialog()
        // The card shows the user's own id.
        assertEquals("ID:$me", card.findViewById<TextView>(R.id.uid).text.toString())
        // no chat, follow or block on one's own card
        assertFalse(card.findViewById<View>(R.id.chat).isShown)
        // No follow or block action on one's own card.
        assertFalse(card.findViewById<View>(R.id.action_bg).isShown)
        // No "more" menu on one's own card.
        assertFalse(card.findViewById<View>(R.id.more).isShown)

        // The card's one action leaves the seat.
        card.findViewById<View>(R.id.text_tick_mic).performClick()
        // Leaving the seat closes the card.
        assertFalse(card.isShowing)
        // Off the seat, the user stops broadcasting.
        assertTrue(AppRun.idleUntil { !voiceMember(roomUid).broadcaster })
    }

    /** The user hosts a new chat room through the create form; the room's screen. */
    private fun hostChatRoom(): Activity {
        // Signs a guest in, who becomes the host.
        AppRun.signInAsGuest()
        // Type 0 opens the create form.
        CreateRoomActivity.openWithType(0)
        // The form is the next started activity.
        val form = AppRun.open<Activity>(AppRun.nextStarted())
        // Names the new room.
        form.findViewById<android.widget.EditText>(R.id.room_name_input).setText("My place")
        // Picks a chat room.
        form.findViewById<View>(R.id.chat).performClick()
        // Confirm creates the room and starts its screen, which opens directly.
        form.findViewById<View>(R.id.confirm).performClick()
        // The room screen is the next started activity.
        val screen = AppRun.open<Activity>(AppRun.nextStarted())
        // The host joins the voice channel on arrival.
        assertTrue(AppRun.idleUntil { inVoice(screen.roomUid) })
        return screen
    }

    /**
     * A screen opened from the create form carries CreateRoomData; otherwise the "roomId" string
     * extra is used, and !! throws if neither is present.
     */
    private val Activity.roomUid: String
        get() = (intent.getSerializableExtra("data") as CreateRoomData?)?.roomUid ?: intent.getStringExtra("roomId")!!

    /**
     * The TextView tagged "binding_1", or else the seat's first direct TextView child; used only
     * to compare a seat's text before and after.
     */
    private fun View.seatName(): String = findViewWithTag<TextView>("binding_1")?.text?.toString()
        ?: (this as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) }.filterIsInstance<TextView>().first().text.toString() }

    /**
     * Looks only in the child fragment managers of the activity's fragments, and returns the last
     * DialogFragment whose dialog is showing.
     */
    private fun Activity.dialogFragment(): DialogFragment? =
        (this as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }

    /** What the game reports to the room (as the backend relays it through the room's IM group). */
    private fun gameStatus(roomUid: String, code: String, step: String, playing: Boolean) {
        // trimMargin drops the "|" margin of the second line; only code, gamePlaying and gameStep
        // vary between calls.
        val json = """{"code":"$code","gamePlaying":$playing,"gameStep":"$step","hostUuid":"","imCover":false,"map":"TheSkeld",
            |"micList":[],"mode":"REC9Player","region":"NorthAmerica","roleColor":{},"roleLife":{},"roleUuid":{},"type":"AmongUs","language":"English"}""".trimMargin()
        // Sent from "admin" with a fresh message id to the room's IM group, described as
        // "VoiceGameStatus".
        ImServer.sendToGroup(ImServer.Message(UUID.randomUUID().toString(), "admin", "", customData = json.toByteArray(), customDesc = "VoiceGameStatus", group = roomUid))
    }

    @Test
    fun theHostOfAChatRoomSwitchesToAGameRoom() {
        // The host's own chat room.
        val screen = hostChatRoom()
        // Drained here, so the null check below sees only activities started afterwards.
        AppRun.drainStarted()
        // Switching to a game room asks first.
        screen.shownText(screen.getString(R.string.room_switch_to_game))!!.performClick()
        // Gives the question time to show.
        AppRun.idleUntil(300) { false }
        // The question is a DialogFragment.
        val dialog = screen.dialogFragment()!!
        // cancel keeps the user in the room
        dialog.dialog!!.window!!.decorView.findText(screen.getString(R.string.cancel))!!.performClick()
        // Gives cancel time to act.
        AppRun.idleUntil(300) { false }
        // No activity is started after cancel.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        // The question is dismissed.
        assertNull(screen.dialogFragment())

        // continue opens the create form in Switch mode (the room stays the user's until the new one is made)
        screen.shownText(screen.getString(R.string.room_switch_to_game))!!.performClick()
        // Gives the question time to show again.
        AppRun.idleUntil(300) { false }
        // This time, continue.
        screen.dialogFragment()!!.dialog!!.window!!.decorView.findText(screen.getString(R.string.room_continue))!!.performClick()
        // The form is the next started intent.
        val form = AppRun.nextStarted()
        // Continue starts the create form.
        assertEquals(CreateRoomActivity::class.java.name, form.component!!.className)
        // The form opens with type 1, where hostChatRoom used 0.
        assertEquals(1, form.getIntExtra("create_type_key", -1))
        // The host has not left the old room's voice channel.
        assertTrue(inVoice(screen.roomUid))
    }

    @Test
    fun theGameCodeIsCopiedOnceTheLobbyIsOpen() {
        // A backend-hosted AmongUs room.
        val game = Backend.hostRoom("AmongUs")
        // Entered as a visitor, with the AmongUs type.
        val screen = enter(game, LantaRenActivity.RoomType.AmongUs)
        // A game room also joins voice.
        assertTrue(AppRun.idleUntil { inVoice(game) })
        // The room screen's clipboard.
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // while the host has no lobby, the code area says to wait and copies nothing
        gameStatus(game, "", "Lobby", false)
        // Gives the status time to reach the screen.
        AppRun.idleUntil(300) { false }
        // The code area is the second child of the game mode view's grandparent.
        val codeArea = screen.findViewById<View>(R.id.game_mode).let { (it.parent.parent as ViewGroup).getChildAt(1) }
        // A tap with no lobby code only toasts.
        codeArea.performClick()
        // The toast tells the user to wait.
        assertEquals(screen.getString(R.string.waiting_for_host_to_create_among_us_lobby), latestToast())
        // Nothing is copied.
        assertFalse(clipboard.hasPrimaryClip())

        // while a game runs, a tap does nothing
        gameStatus(game, "QWERTY", "Playing", true)
        // The code shows even while the game is running.
        assertTrue(AppRun.idleUntil { screen.shownText("QWERTY") != null })
        // A tap while the game runs copies nothing.
        codeArea.performClick()
        // Gives the tap time to act.
        AppRun.idleUntil(300) { false }
        // The clipboard stays empty.
        assertFalse(clipboard.hasPrimaryClip())

        // the lobby is open: the code goes to the clipboard and the copy dialog shows it
        gameStatus(game, "QWERTY", "Lobby", false)
        // Gives the lobby status time to reach the screen.
        AppRun.idleUntil(300) { false }
        // With the lobby open, a tap copies.
        codeArea.performClick()
        // Gives the copy time to happen.
        AppRun.idleUntil(300) { false }
        // The code is now on the clipboard.
        assertEquals("QWERTY", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // A copy dialog opens.
        val copy = screen.dialogFragment()!!
        // The dialog shows the copied code.
        assertTrue(copy.dialog!!.window!!.decorView.findText("QWERTY") != null)
    }

    /** The seats (mic slots 0 the host, 1..8) of each LantaRenStatus that the backend sends to [receiver]. */
    private fun watchSeats(roomUid: String, receiver: () -> String?, seen: MutableList<List<String?>>): Backend.RoomEventListener =
        Backend.RoomEventListener { room, event, json, receivers ->
            if (room == roomUid && event == "LantaRenStatus" && receiver() in receivers) synchronized(seen) {
                // Each slot maps to its uuid, or to null when the uuid is missing or JSON null;
                // snapshots are added under the lock that lastSeats uses.
                seen.add(JsonParser.parseString(json).asJsonObject["gameStatus"].asJsonObject["micList"].asJsonArray
                    .map { slot -> slot.asJsonObject["uuid"]?.takeUnless { it.isJsonNull }?.asString })
            }
        }.also { Backend.addRoomEventListener(it) }

    /**
     * The most recent snapshot, or null before any arrives.
     */
    private fun lastSeats(seen: MutableList<List<String?>>) = synchronized(seen) { seen.lastOrNull() }

    @Test
    fun aTappedEmptySeatIsTheOneTaken() {
        // Enters a backend-hosted room as a visitor.
        val (roomUid, screen) = enterOpenRoom()
        // Holds every seat snapshot sent to the user.
        val seen = mutableListOf<List<String?>>()
        // Records only the snapshots sent to the user.
        val listener = watchSeats(roomUid, { me }, seen)
        try {
            // Seat view 5 is mic slot 5, since slot 0 is the host and is not in the seat list.
            screen.seat(5).performClick()
            // The user sits in exactly the tapped slot.
            assertTrue(AppRun.idleUntil { lastSeats(seen)?.get(5) == me })
            // The user holds exactly one slot.
            assertEquals(1, lastSeats(seen)!!.count { it == me })
            // Sitting makes the user a broadcaster.
            assertTrue(AppRun.idleUntil { voiceMember(roomUid).broadcaster })

            // on a seat, a tap on another empty seat moves nobody (the share dialog opens instead)
            screen.seat(2).performClick()
            // Gives any move time to happen.
            AppRun.idleUntil(500) { false }
            // The user is still in slot 5.
            assertEquals(me, lastSeats(seen)!![5])
            // Slot 2 is still empty.
            assertNull(lastSeats(seen)!![2])
        } finally {
            Backend.removeRoomEventListener(listener)
        }
    }

    @Test
    fun theHostTakesAUserOffASeat() {
        // The signed-in user hosts this room.
        val screen = hostChatRoom()
        // Read from the create data.
        val roomUid = screen.roomUid
        // A peer joins through the backend.
        val peer = Backend.joinRoom(roomUid)
        // Holds every seat snapshot sent to the peer.
        val seen = mutableListOf<List<String?>>()
        // Records the snapshots sent to the peer.
        val listener = watchSeats(roomUid, { peer }, seen)
        try {
            // The text that an empty seat shows, for comparison later.
            val free = screen.seat(3).seatName()
            // The backend seats the peer in slot 3.
            Backend.takeSeat(roomUid, peer, 3)
            // The seat shows something other than the empty text once the peer sits.
            assertTrue(AppRun.idleUntil { screen.seat(3).seatName() != free })

            // The host taps the peer's seat.
            screen.seat(3).performClick()
            // Gives the card time to open.
            AppRun.idleUntil(300) { false }
            // The card's button that takes the user off the seat.
            val tick = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.text_tick_mic)
            // Shown only once the card knows that the host is looking at someone else's seat.
            assertTrue(AppRun.idleUntil { tick.isShown })
            // The host takes the peer off the seat.
            tick.performClick()

            // the seat is free on the host's screen, and the user who sat there is told
            assertTrue(AppRun.idleUntil { screen.seat(3).seatName() == free })
            // The peer is in no slot of the latest snapshot sent to them.
            assertTrue(AppRun.idleUntil { lastSeats(seen)?.let { peer !in it } == true })
        } finally {
            Backend.removeRoomEventListener(listener)
        }
    }

    /**
     * Every MainTabView under the given view.
     */
    private fun tabViews(view: View): List<MainTabView> = AppRun.views(view).filterIsInstance<MainTabView>()

    @Test
    fun theConnectDialogSavesTheGameNameAndMarksItConnected() {
        // a new guest's main screen (as the guide's start button opens it), then the profile tab's game card
        AppRun.launch()
        // Launching may start other activities first.
        var first = AppRun.nextStarted()
        // Skips started intents until the guide screen.
        while (first.component?.className != NewbieGuideActivity::class.java.name) first = AppRun.nextStarted()
        // The guide's start button signs the new guest in and opens the main screen.
        AppRun.open<Activity>(first).findViewById<View>(ViewIds.start).performClick()
        // The main screen's intent.
        val intent = AppRun.nextStarted()
        // Waits until the guest's info is loaded.
        assertTrue(AppRun.idleUntil { SessionState.userInfo != null })
        // Opens the main screen.
        val main = AppRun.open<MainActivity>(intent)
        // The third tab holds the profile.
        tabViews(main.window.decorView)[2].performClick()
        // Gives the tab time to switch.
        AppRun.idleUntil(300) { false }
        // The game card's add button opens the connect dialog.
        main.findViewById<View>(R.id.game_card).findViewById<View>(R.id.text_add).performClick()
        // Gives the dialog time to show.
        AppRun.idleUntil(300) { false }
        // The connect dialog is the latest dialog.
        val sheet = ShadowDialog.getLatestDialog()
        // The field for the game name.
        val field = sheet.findViewById<EditText>(ViewIds.edit_nick_name)
        // The save button sits beside the field, under the same parent.
        val save = (field.parent as View).findViewById<View>(ViewIds.btn_continue)

        // no name: nothing is saved
        save.performClick()
        // Gives an empty save time to act.
        AppRun.idleUntil(300) { false }
        // An empty name keeps the dialog open.
        assertTrue(sheet.isShowing)
        // No game name is saved.
        assertTrue(SessionState.userInfo!!.gameNickname.isNullOrEmpty())

        // a name is saved, the user's info reloaded, the name marked connected, the dialog closed
        field.setText("Crewmate")
        // Saves the typed name.
        save.performClick()
        // The dialog closes after a save.
        assertTrue(AppRun.idleUntil { !sheet.isShowing })
        // A toast confirms the save.
        assertEquals("Done", latestToast())
        // The user's info is reloaded with the new name.
        assertEquals("Crewmate", SessionState.userInfo!!.gameNickname)
        // The name is marked connected.
        assertTrue(SessionState.userInfo!!.connectGameStatus == true)
    }

    @Test
    fun anExpiringVoiceTokenIsRenewedFromTheBackend() {
        // A short token lifetime makes the renewal happen within the test.
        Backend.voiceTokenLifetime = 60_000
        // A backend-hosted chat room.
        val roomUid = Backend.hostRoom("Common")
        // Enters as a visitor.
        enter(roomUid)
        // The token is in use once the user is in voice.
        assertTrue(AppRun.idleUntil { inVoice(roomUid) })

        // the engine warns 30 s ahead; a new token is fetched and renewed, so the first one's end drops nobody
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45))
        // Lets the renewal request finish.
        AppRun.idleUntil(1_000) { false }
        // 65 s in all goes past the first token's end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        // Lets any drop caused by the expiry take effect.
        AppRun.idleUntil(1_000) { false }
        // The user is still in the channel, so the renewed token is in use.
        assertTrue(inVoice(roomUid))
    }
}
