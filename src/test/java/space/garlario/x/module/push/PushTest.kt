/*
 * Robolectric tests of push handling: the push token, Firebase data pushes, and IM message
 * notifications. Activities are built through Robolectric controllers that are kept in
 * controllers, so toBackground can pause and stop every one of them, as happens when the user
 * leaves the app. signedInOnTheMainScreen signs a guest in through the newbie guide and relaunches
 * to MainActivity; every test starts with it. Pushes reach MyFirebaseMessagingService as its start
 * intent, and the test waits until the service stops itself. Notifications are read from the
 * shadow NotificationManager, and messages sent from ImServer show whether the app posts them in
 * the foreground or in the background.
 */
package space.garlario.x.module.push

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.im.offline.OfflinePushManager
import app.session.SessionState
import app.ui.ids.ViewIds
import backend.Backend
import com.google.firebase.messaging.FirebaseMessagingService
import com.tencent.imsdk.TIMConversationType
import imserver.ImServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import space.garlario.library.im.modules.chat.base.ChatInfo
import space.garlario.x.AppRun
import space.garlario.x.R
import space.garlario.x.module.home.MainActivity
import space.garlario.x.module.guide.NewbieGuideActivity
import space.garlario.x.module.im.IMManager
import space.garlario.x.module.im.chat.ChatActivity

/** J24: push — the token, Firebase data pushes, and the IM notifications while the app is in the background. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Before
    fun setUp() = AppRun.prepare()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the shadow again from the current application.
     */
    private val notificationManager get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** The posted notifications but CallService's own (it runs in the foreground while the IM user is logged in). */
    private val notifications get() = object {
        // Rebuilt on each read, so the count always reflects what has been posted so far.
        val allNotifications get() = notificationManager.allNotifications.filter { it.channelId != "notification_channel_id_01" }
    }

    /** The activities this test started, kept so that the app can go to the background as when the user leaves it. */
    private val controllers = mutableListOf<ActivityController<Activity>>()

    /**
     * The cast is unchecked because the class comes from a name in the intent. setup drives the
     * activity through create, start and resume before it is recorded.
     */
    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
            .also { controllers += it }.get()

    /**
     * The !! fails the test if the package has no launcher intent.
     */
    private fun launch() = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /** A guest signed in through the newbie guide, then the app started again to its main screen. */
    private fun signedInOnTheMainScreen(): Activity {
        // On the first launch the guest has no session, so the launcher starts the newbie guide.
        launch()
        val guide = AppRun.nextStarted()
        assertEquals(NewbieGuideActivity::class.java.name, guide.component!!.className)
        start(guide).findViewById<View>(ViewIds.start).performClick()
        assertTrue(AppRun.idleUntil { SessionState.userInfo != null })
        // Discards the starts queued by sign-in, so the next one taken comes from the second
        // launch.
        AppRun.drainStarted()
        launch()
        val main = start(AppRun.nextStarted())
        assertTrue(main is MainActivity)
        AppRun.drainStarted()
        return main
    }

    /**
     * Each activity is paused before it is stopped, following the lifecycle order.
     */
    private fun toBackground() = controllers.forEach { it.pause().stop() }

    /** A push as Firebase delivers it: the messaging service's start intent. */
    private fun deliver(intent: Intent) {
        // The start command uses flags 0 and start id 1. Waiting until the service stops itself
        // means it has finished with the push.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
        assertTrue(AppRun.idleUntil { shadowOf(service.get()).isStoppedBySelf })
    }

    /**
     * The from extra and each data pair are put as string extras, as a received Firebase message
     * carries them.
     */
    private fun dataPush(vararg data: Pair<String, String>) = deliver(Intent(FirebaseMessagingService.ACTION_RECEIVE)
        .putExtras(Bundle().apply { putString("from", "sender-id"); data.forEach { putString(it.first, it.second) } }))

    @Test
    fun theTokenGoesToTheBackendWhenLoggedInAndAgainWhenRefreshed() {
        signedInOnTheMainScreen()
        val uuid = SessionState.userInfo!!.uuid!!
        // The token is uploaded after login without blocking, so the test waits for the Backend to
        // hold it.
        assertTrue(AppRun.idleUntil { Backend.pushToken(uuid) != null })
        assertEquals(OfflinePushManager.getInstance().token, Backend.pushToken(uuid))

        // A new-token intent must both update the manager's token and upload it again.
        deliver(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "refreshed-token"))
        assertTrue(AppRun.idleUntil { Backend.pushToken(uuid) == "refreshed-token" })
        assertEquals("refreshed-token", OfflinePushManager.getInstance().token)
    }

    @Test
    fun aJumpToRoomPushNotifiesAndItsTapRoutesThroughTheMainScreen() {
        signedInOnTheMainScreen()
        val me = SessionState.userInfo!!.uuid!!
        // Neither another path nor an uninstall-tracking push posts anything.
        dataPush("path" to "link://native/conversation-list")
        dataPush("af-uinstall-tracking" to "1", "path" to "link://native/JumpToRoom?uuid=$me")
        // Neither of the two pushes above posted a notification.
        assertEquals(0, notifications.allNotifications.size)

        // The title and body come from the gcm.notification keys.
        dataPush("path" to "link://native/JumpToRoom?uuid=$me", "gcm.notification.title" to "Come and play", "gcm.notification.body" to "Your room is waiting")
        assertTrue(AppRun.idleUntil { notifications.allNotifications.size == 1 })
        val notification = notifications.allNotifications.single()
        assertEquals("Come and play", notification.extras.getString("android.title"))

        // Tapping the notification starts MainActivity with the push path in its URLScheme extra,
        // rather than opening the room directly.
        notification.contentIntent.send()
        val tap = AppRun.nextStarted()
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals("link://native/JumpToRoom?uuid=$me", tap.getStringExtra("URLScheme"))
        AppRun.open<Activity>(tap)
        // The schema router asks the backend for the user's room: there is none.
        val expected = app.getString(R.string.join_room_exits_error)
        assertTrue(AppRun.idleUntil {
            // The toast uses a custom view, so its text is read from tv_toast_message.
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_message)?.text?.toString() == expected
        })
    }

    @Test
    fun inTheBackgroundAPeersMessageNotifiesAndItsTapOpensTheChat() {
        signedInOnTheMainScreen()
        val me = SessionState.getImUserId()
        // Counts only the Backend's welcome message.
        assertTrue(AppRun.idleUntil { IMManager.getUnreadMessageCount() == 1 }) // the backend's welcome, in the foreground
        ImServer.putProfile(ImServer.Profile("peer-d", "Dana", ""))
        ImServer.sendText("peer-d", me, "in the foreground")
        assertTrue(AppRun.idleUntil { IMManager.getUnreadMessageCount() == 2 })
        // In the foreground, a new message raises the unread count but posts no notification.
        assertEquals(0, notifications.allNotifications.size)

        toBackground()
        ImServer.sendText("peer-d", me, "still there?")
        assertTrue(AppRun.idleUntil { notifications.allNotifications.size == 1 })
        val notification = notifications.allNotifications.single()
        assertEquals("Dana", notification.extras.getString("android.title"))
        assertEquals("still there?", notification.extras.getCharSequence("android.text").toString())
        val sound = (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .getNotificationChannel("MessagesNotificationID").sound
        // The channel's sound URI ends in a resource id, and that id must belong to a raw
        // resource.
        assertEquals("raw", app.resources.getResourceTypeName(Uri.parse(sound.toString()).lastPathSegment!!.toInt()))

        notification.contentIntent.send()
        val tap = AppRun.nextStarted()
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        start(tap)
        var chat = AppRun.nextStarted()
        // The main screen sends a user with no game name back to the guide first.
        while (chat.component!!.className == NewbieGuideActivity::class.java.name) chat = AppRun.nextStarted()
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        val info = chat.getSerializableExtra("chat_info") as ChatInfo
        assertEquals("peer-d", info.id)
        assertEquals(TIMConversationType.C2C, info.type)

        // Back in the foreground, messages post no notification.
        ImServer.sendText("peer-d", me, "ok")
        // Four unread: the welcome, the foreground message, still there? and ok.
        assertTrue(AppRun.idleUntil { IMManager.getUnreadMessageCount() == 4 })
        // Still the one notification posted while in the background.
        assertEquals(1, notifications.allNotifications.size)
    }

    @Test
    fun aRotatedScreenStaysInTheForeground() {
        signedInOnTheMainScreen()
        val me = SessionState.getImUserId()
        assertTrue(AppRun.idleUntil { IMManager.getUnreadMessageCount() == 1 })
        // Only the main screen is shown, as on a device, and it is turned.
        controllers.dropLast(1).forEach { it.pause().stop() }
        controllers.last().recreate()
        AppRun.idleUntil(500) { false }
        // nextStartedActivity returns null once the queue is empty, which ends the sequence.
        // Recreating the screen must not start MainActivity again.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component!!.className == MainActivity::class.java.name })

        ImServer.sendText("peer-d", me, "still there?")
        assertTrue(AppRun.idleUntil { IMManager.getUnreadMessageCount() == 2 })
        // No notification means the app did not count the recreated screen as going to the
        // background.
        assertEquals(0, notifications.allNotifications.size)
    }
}
