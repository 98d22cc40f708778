/*
 * Exercises the debug tool screens. Each test signs in as a guest and reaches its screen by
 * ARouter path through route. It covers host switching, which also signs out, and the copy, toast
 * and dialog tools. It covers the network log list read from files in the app's api_logger
 * directory, the location debug form, and the schema debug list with its notifications. It also
 * covers how SchemaUtil reports an unknown native link. Assertions read state directly from
 * ApiHostConfig, ImEnvironment, SessionState, Prefs, the clipboard, toasts and Robolectric
 * shadows.
 */
package space.garlario.x.module.setting.debug

import android.app.Activity
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.host.ApiHostConfig
import app.im.env.ImEnvironment
import app.session.SessionState
import app.util.PathUtils
import app.util.Prefs
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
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
import space.garlario.x.AppRun
import space.garlario.x.R
import space.garlario.x.utils.schema.SchemaUtil
import app.schema.SchemaHandleCallback
import space.garlario.x.module.usercenter.userinfo.view.ProfileEditItemView
import java.io.File

/** J21: the debug screen, the network log, location debug and schema debug. */
@RunWith(RobolectricTestRunner::class)
class DebugScreensTest {

    @Before
    fun setUp() {
        AppRun.prepare()
    }

    private fun route(path: String): Activity {
        ARouter.getInstance().build(path).navigation()
        return AppRun.open(AppRun.nextStarted())
    }

    private fun routeOf(intent: android.content.Intent): String? =
        Class.forName(intent.component!!.className).getAnnotation(Route::class.java)?.path

    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_message)?.text?.toString()

    /**
     * First item of the primary clip; the !! throws when nothing has been copied.
     */
    private fun clip(): String =
        (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .primaryClip!!.getItemAt(0).text.toString()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun debugScreenSwitchesTheHostAndLogsOut() {
        AppRun.signInAsGuest()
        val screen = route("/user/center/setting/debug")
        // The current host label ends with ApiHostConfig.appApi, and the online host is selected
        // at start.
        assertTrue(screen.text(R.id.text_current_host).endsWith(ApiHostConfig.appApi))
        assertTrue(screen.findViewById<View>(R.id.text_online_host).isSelected)

        // Choosing dev sets the host type to dev and the IM environment to other.
        screen.findViewById<View>(R.id.text_dev_host).performClick()
        assertEquals("dev", ApiHostConfig.hostType)
        assertEquals("other", ImEnvironment.getEnv())
        assertTrue(screen.findViewById<View>(R.id.text_dev_host).isSelected)
        assertFalse(screen.findViewById<View>(R.id.text_online_host).isSelected)
        // The switch also signs out: the session user and saved token are cleared.
        assertNull(SessionState.userInfo)
        assertEquals("", Prefs.getString("token"))

        // Test and online follow; going back to online sets the IM environment to online again.
        screen.findViewById<View>(R.id.text_test_host).performClick()
        assertEquals("test", ApiHostConfig.hostType)
        screen.findViewById<View>(R.id.text_online_host).performClick()
        assertEquals("prod", ApiHostConfig.hostType)
        assertEquals("online", ImEnvironment.getEnv())
        assertTrue(screen.findViewById<View>(R.id.text_online_host).isSelected)
    }

    @Test
    fun debugScreenToolsCopyToastDialogAndOpen() {
        AppRun.signInAsGuest()
        val screen = route("/user/center/setting/debug")

        // The device id row copies SessionState.deviceId to the clipboard.
        screen.findViewById<View>(R.id.text_device_id).performClick()
        assertEquals(SessionState.deviceId, clip())

        screen.findViewById<View>(R.id.text_toast_info).performClick()
        assertEquals("This is normal info", toastText())

        // This button opens a two-button dialog; its negative button toasts the cancel text.
        screen.findViewById<RadioButton>(R.id.btn_horizontal_cancel).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.button_negative).performClick()
        assertEquals("Cancel Clicked", toastText())

        // The schema and web debug rows open their routes.
        screen.findViewById<View>(R.id.text_schema).performClick()
        assertEquals("/schema/debug", routeOf(AppRun.nextStarted()))
        screen.findViewById<View>(R.id.text_web_debug).performClick()
        assertEquals("/web/view", routeOf(AppRun.nextStarted()))
    }

    @Test
    fun networkLogListsTheNewestRecordsFirstAndShowsTheResponse() {
        AppRun.signInAsGuest()
        // Each record line holds title, curl command and JSON response separated by "|-|". The
        // lastModified values make apiRecord_2 the newer file.
        val dir = File(PathUtils.getDirPath(RuntimeEnvironment.getApplication(), "api_logger"))
        File(dir, "apiRecord_1").apply {
            writeText("10:00 /user/info|-|curl -X GET http://api/user/info|-|{\"code\":200,\"data\":{\"id\":1}}\n")
            setLastModified(1_000_000L)
        }
        File(dir, "apiRecord_2").apply {
            writeText("11:00 /room/list|-|curl -X POST http://api/room/list --data-binary {\"page\":0} -H a|-|{\"code\":200}\n")
            setLastModified(2_000_000L)
        }
        // Not a record file; the item count of 2 shows it is left out of the list.
        File(dir, "other.log").writeText("not a record\n")

        val screen = route("/user/center/setting/net_debug")
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view_in_network_debug)
        // Measure and layout make the RecyclerView bind rows; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        val newest = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.text_title)
        // The newest file comes first, and a POST title ends with the body from its --data-binary
        // argument.
        assertEquals("11:00 /room/list 所传参数为 {\"page\":0}", newest.text.toString())

        val older = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.text_title)
        // The response panel stays hidden until a row is tapped.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layout_response_in_network_debug).visibility)
        older.performClick()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layout_response_in_network_debug).visibility)
        // The tapped record's JSON is shown pretty-printed with a two-space indent.
        assertEquals("{\n  \"code\": 200,\n  \"data\": {\n    \"id\": 1\n  }\n}", screen.text(R.id.text_response_in_network_debug))

        // A long press copies that record's curl command.
        older.performLongClick()
        assertEquals("curl -X GET http://api/user/info", clip())
    }

    @Test
    fun locationDebugShowsTheTypedPoint() {
        AppRun.signInAsGuest()
        val screen = route("/user/center/setting/location_debug")
        // A lone minus sign is no number yet: the tap does nothing.
        screen.findViewById<EditText>(R.id.edit_lat).setText("-")
        screen.findViewById<EditText>(R.id.edit_lon).setText("121.56")
        screen.findViewById<View>(R.id.text_location).performClick()
        screen.findViewById<EditText>(R.id.edit_lat).setText("25.03")
        screen.findViewById<EditText>(R.id.edit_lon).setText("121.56")
        // Valid numbers put "25.03, 121.56" in the row. Both value views are checked, since the
        // row may show either one.
        screen.findViewById<View>(R.id.text_location).performClick()
        val row = screen.findViewById<ProfileEditItemView>(R.id.layout_lan_lon)
        assertTrue(AppRun.idleUntil {
            listOf(R.id.text_value, R.id.edit_value).any { row.findViewById<TextView>(it)?.text?.toString() == "25.03, 121.56" }
        })
    }

    @Test
    fun schemaDebugOpensTheSampleLinks() {
        AppRun.signInAsGuest()
        val screen = route("/schema/debug")
        // Idles 500 ms so the list is filled before it is laid out.
        AppRun.idleUntil(500) { false }
        val list = screen.findViewById<RecyclerView>(R.id.recycler)
        list.measure(0, 0)
        // The tall layout lets each row get a view holder, which row() needs for every position.
        list.layout(0, 0, 1000, 4000)
        // single throws unless exactly one row shows the given URL.
        fun row(url: String): View = (0 until list.adapter!!.itemCount)
            .map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(R.id.text_url).text.toString() == url }

        // Tapping a row opens its link, here the login route.
        row("link://native/JumpToLogin").performClick()
        assertEquals("/account/login", routeOf(AppRun.nextStarted()))

        // The notification button posts a notification whose content intent carries the link as
        // its URLScheme extra.
        row("link://native/JumpToLogin").findViewById<View>(R.id.btn_send_notification).performClick()
        val manager = screen.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The call service's own foreground notification (it runs while signed in to IM) is not the link's.
        val shown = shadowOf(manager).allNotifications.single { it.channelId != "notification_channel_id_01" }
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals("link://native/JumpToLogin", open.getStringExtra("URLScheme"))
    }

    @Test
    fun anUnknownNativeLinkReportsThatItWasNotHandled() {
        AppRun.signInAsGuest()
        var handled: Boolean? = null
        // With a callback, an unknown native link is reported as not handled.
        SchemaUtil.open("link://native/xxxxx", object : SchemaHandleCallback {
            override fun onSchemaHandleOver(success: Boolean, originSchema: String, params: Map<String, Any>?) {
                handled = success
            }
        })
        assertEquals(false, handled)
        // Without a callback, the same link shows the schema_not_support toast.
        SchemaUtil.open("link://native/xxxxx")
        assertEquals(screenString(R.string.schema_not_support), toastText())
    }

    private fun screenString(id: Int) = RuntimeEnvironment.getApplication().getString(id)
}
