/*
 * Robolectric tests of quick matching. Each test may seed rooms on the Backend, starts the
 * matching screen with a RoomType name, and checks the next started intent. When a room of the
 * requested type exists, it opens directly. Otherwise the test waits for the no-room panel by its
 * tip text and taps one of its options: the robot hide-and-seek room, not now, or host a party.
 * The Backend is stopped only inside a try whose finally starts it again.
 */
package space.garlario.x.module.lantaren.match

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import space.garlario.x.AppRun
import space.garlario.x.R
import space.garlario.x.module.lantaren.LantaRenActivity
import space.garlario.x.module.lantaren.bean.CreateRoomData
import space.garlario.x.module.lantaren.create.CreateRoomModeEnum

/** J13: quick match, from the matching screen to a room or the no-room panel. */
@RunWith(RobolectricTestRunner::class)
class MatchingRoomTest {

    @Before
    fun setUp() = AppRun.prepare()

    private fun openMatching(type: String): Activity {
        AppRun.signInAsGuest()
        MatchingRoomActivity.launch(type)
        return AppRun.open(AppRun.nextStarted())
    }

    /**
     * Returns null when no view shows the text, so callers either wait on it or use !! to fail.
     */
    private fun Activity.shownText(text: String): View? = AppRun.shownText(this, text)

    /** Waits for the no-room panel (the match answered with no room). */
    private fun Activity.noRoomPanel(tip: Int) = assertTrue(AppRun.idleUntil { shownText(getString(tip)) != null })

    @Test
    fun aMatchedRoomOpens() {
        // hostRoom returns the new room's uid, which the test later compares with the roomId
        // extra.
        val roomUid = Backend.hostRoom("AmongUs")
        val screen = openMatching(LantaRenActivity.RoomType.AmongUs.name)
        val room = AppRun.nextStarted()
        assertEquals(LantaRenActivity::class.java.name, room.component!!.className)
        assertEquals(LantaRenActivity.EnterType.EnterRoom.ordinal, room.getIntExtra("enterType", -1))
        assertEquals(roomUid, room.getStringExtra("roomId"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun noGameRoomOffersARobotHideAndSeekRoom() {
        // A Common room exists, yet an AmongUs match still finds no room, so only a room of the
        // requested type counts.
        Backend.hostRoom("Common")
        val screen = openMatching(LantaRenActivity.RoomType.AmongUs.name)
        screen.noRoomPanel(R.string.there_is_no_available_room)
        screen.shownText(screen.getString(R.string.play_hide_seek))!!.performClick()
        val room = AppRun.nextStarted()
        assertEquals(LantaRenActivity.EnterType.CreateRoom.ordinal, room.getIntExtra("enterType", -1))
        val data = room.getSerializableExtra("data") as CreateRoomData
        assertEquals(CreateRoomModeEnum.RobotHideAndSeek.msg, data.gameStatus.mode)
        // The robot room's region is NorthAmerica even though the user never picked one.
        assertEquals("NorthAmerica", data.gameStatus.region)
        assertTrue(room.getStringExtra("token")!!.isNotEmpty())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun noChatRoomRetriesOnNotNow() {
        val screen = openMatching(LantaRenActivity.RoomType.Common.name)
        // The chat-room panel shows a different tip from the game-room one.
        screen.noRoomPanel(R.string.no_open_room_right_now_you_can_try_host_your_own_room_and_wait_for_others_to_join_in)

        // someone opens a room meanwhile: "not now" matches again and finds it
        val roomUid = Backend.hostRoom("Common")
        // Not now runs the match again, so the room hosted after the panel appeared is found.
        screen.shownText(screen.getString(R.string.not_now))!!.performClick()
        val room = AppRun.nextStarted()
        assertEquals(roomUid, room.getStringExtra("roomId"))
    }

    @Test
    fun aGuestWhoHostsAPartyGoesToLogin() {
        val screen = openMatching(LantaRenActivity.RoomType.AmongUs.name)
        screen.noRoomPanel(R.string.there_is_no_available_room)
        screen.shownText(screen.getString(R.string.host_a_party))!!.performClick()
        // The login screen is checked by its class name as a string.
        assertEquals("space.garlario.x.module.account.login.LoginActivity", AppRun.nextStarted().component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aFailedRobotRoomShowsTheRetryDialog() {
        val screen = openMatching(LantaRenActivity.RoomType.AmongUs.name)
        screen.noRoomPanel(R.string.there_is_no_available_room)
        // The Backend stops only after the panel shows, so it is the robot room's creation that
        // fails.
        Backend.stop()
        try {
            screen.shownText(screen.getString(R.string.play_hide_seek))!!.performClick()
            assertTrue(AppRun.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        } finally {
            Backend.start()
        }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog cannot be cancelled, so its button is the only way out.
        assertFalse(org.robolectric.Shadows.shadowOf(dialog).isCancelable)
        // The Backend is running again by now, so this retry creates the room.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val room = AppRun.nextStarted()
        assertEquals(LantaRenActivity.EnterType.CreateRoom.ordinal, room.getIntExtra("enterType", -1))
    }
}
