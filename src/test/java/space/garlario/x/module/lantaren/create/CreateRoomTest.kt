/*
 * Robolectric tests that fill in the room-creation screen through its views and check the intent
 * it starts for the voice room. Each test signs in as a guest and opens the screen through
 * openCreate. Widgets are reached by id, or by their shown text where they have no id, and the
 * game settings are read back from the view model's params. Started intents come out of
 * AppRun.nextStarted in order, so each call takes the next one. Where a test stops the Backend to
 * force a failure, a finally block starts it again for the tests that follow.
 */
package space.garlario.x.module.lantaren.create

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import space.garlario.x.AppRun
import space.garlario.x.R
import space.garlario.x.module.lantaren.LantaRenActivity
import space.garlario.x.module.lantaren.bean.CreateRoomData
import space.garlario.x.module.lantaren.viewmodel.CreateLantaRenViewModel

/** J12: create a room, from the create screen to the voice room it opens. */
@RunWith(RobolectricTestRunner::class)
class CreateRoomTest {

    @Before
    fun setUp() = AppRun.prepare()

    /**
     * Signs in before asking CreateRoomActivity to start itself, then opens the intent it queued.
     * The type is an enum ordinal, so passing Switch's ordinal gives the switch-mode screen.
     */
    private fun openCreate(type: Int = CreateRoomType.Create.ordinal): Activity {
        AppRun.signInAsGuest()
        CreateRoomActivity.openWithType(type)
        return AppRun.open(AppRun.nextStarted())
    }

    /** The shown view whose text is [text] (the form's choices carry no ids). */
    private fun Activity.viewWithText(text: String): View {
        // The result of the wait is ignored and the text is looked up again, so a missing view
        // fails with an AssertionError that names the text rather than with a bare false.
        AppRun.idleUntil(2000) { AppRun.shownText(this, text) != null }
        return AppRun.shownText(this, text) ?: throw AssertionError("no view shows \"$text\"")
    }

    private fun Activity.click(text: String) {
        viewWithText(text).performClick()
        // The condition is never true, so idleUntil runs for its whole budget of 300. This lets
        // work posted by the click finish before the test reads any state.
        AppRun.idleUntil(300) { false }
    }

    /**
     * ViewModelProvider on the screen returns the view model the screen itself uses, so params
     * reflect the form as it stands; the !! fails the test if params has no value yet.
     */
    private fun params(screen: Activity) =
        ViewModelProvider(screen as FragmentActivity).get(CreateLantaRenViewModel::class.java).params.value!!

    @Test
    fun chatRoomIsCreatedInPlaceAndOpens() {
        val screen = openCreate()
        screen.findViewById<EditText>(R.id.room_name_input).setText("Evening talk")
        screen.findViewById<View>(R.id.chat).performClick()
        // With the chat choice picked, confirm creates the room at once and skips the mode and
        // settings pages.
        screen.findViewById<View>(R.id.confirm).performClick()
        val room = AppRun.nextStarted()
        assertEquals(LantaRenActivity::class.java.name, room.component!!.className)
        assertEquals(LantaRenActivity.EnterType.CreateRoom.ordinal, room.getIntExtra("enterType", -1))
        assertEquals("Evening talk", (room.getSerializableExtra("data") as CreateRoomData).name)
        // A room created this way carries a non-empty token, which a switched room does not.
        assertTrue(room.getStringExtra("token")!!.isNotEmpty())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun confirmTakesTapsOnlyWithATitle() {
        val screen = openCreate()
        val confirm = screen.findViewById<View>(R.id.confirm)
        screen.findViewById<EditText>(R.id.room_name_input).setText("")
        // Lets the cleared text reach the form before the button is checked.
        AppRun.idleUntil(300) { false }
        assertFalse(confirm.isClickable)
        screen.findViewById<EditText>(R.id.room_name_input).setText("Lobby")
        // idleUntil returns whether its condition became true, so this asserts that confirm turns
        // clickable within the wait.
        assertTrue(AppRun.idleUntil(2000) { confirm.isClickable })
    }

    @Test
    fun gameRoomGoesThroughModeAndSettingsWithTheImpostersMinimum() {
        val screen = openCreate()
        screen.findViewById<EditText>(R.id.room_name_input).setText("Lobby")
        // Without the chat choice, confirm leads to the mode page instead of creating the room.
        screen.findViewById<View>(R.id.confirm).performClick()
        (screen.viewWithText(screen.getString(R.string.room_mode_custom)).parent as View).performClick()
        screen.click(screen.getString(R.string.room_next))
        assertEquals(CreateRoomModeEnum.Custom, params(screen).mode)
        // Custom mode starts with a player-count index of 4.
        assertEquals(4, params(screen).maxPlayer.index)

        // three imposters need nine players: the count is raised, a smaller one is ignored
        screen.click("3")
        // Worked case: three imposters set minPlayer to 9 and raise the index from 4 to 9. Tapping
        // "5" then leaves the index at 9.
        assertEquals(9, params(screen).maxPlayer.minPlayer)
        assertEquals(9, params(screen).maxPlayer.index)
        screen.click("5")
        assertEquals(9, params(screen).maxPlayer.index)
        screen.click("Asia")
        // Choosing "Asia" stores area 1 in params.
        assertEquals(1, params(screen).area)

        screen.findViewById<View>(R.id.create).performClick()
        val room = AppRun.nextStarted()
        assertEquals(LantaRenActivity::class.java.name, room.component!!.className)
        val data = room.getSerializableExtra("data") as CreateRoomData
        assertEquals("AmongUs", data.gameType)
        assertEquals(CreateRoomModeEnum.Custom.msg, data.gameStatus.mode)
        assertEquals("Asia", data.gameStatus.region)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun switchModeHidesTheChatChoiceAndASwitchedRoomOpensInPlace() {
        val screen = openCreate(CreateRoomType.Switch.ordinal)
        // The chat choice is INVISIBLE rather than GONE, so it still holds its place in the
        // layout.
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.chat).visibility)
        screen.findViewById<EditText>(R.id.room_name_input).setText("Next round")
        screen.findViewById<View>(R.id.confirm).performClick()
        screen.click(screen.getString(R.string.room_next))
        screen.findViewById<View>(R.id.create).performClick()
        val room = AppRun.nextStarted()
        assertEquals(LantaRenActivity.EnterType.SwitchRoom.ordinal, room.getIntExtra("enterType", -1))
        // A switched room is opened with no token extra.
        assertNull(room.getStringExtra("token"))
    }

    @Test
    fun failedCreateShowsTheErrorLayout() {
        val screen = openCreate()
        screen.findViewById<EditText>(R.id.room_name_input).setText("Evening talk")
        screen.findViewById<View>(R.id.chat).performClick()
        // The Backend stops after the form is filled and before confirm, so only the create
        // request fails.
        Backend.stop()
        try {
            screen.findViewById<View>(R.id.confirm).performClick()
            assertTrue(AppRun.idleUntil { screen.findViewById<View>(R.id.create_room_error).isShown })
        } finally {
            Backend.start()
        }
        // After a failure the screen stays open, showing the error layout.
        assertFalse(screen.isFinishing)
    }
}
