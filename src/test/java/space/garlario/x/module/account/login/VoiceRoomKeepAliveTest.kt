package space.garlario.x.module.account.login

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import app.lantaren.LantaRenCallback
import app.session.SessionState
import app.ui.ids.ViewIds
import backend.Backend
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import rtcserver.RtcServer
import space.garlario.x.AppRun
import space.garlario.x.module.KeepAppLifeService
import space.garlario.x.module.guide.NewbieGuideActivity
import space.garlario.x.module.lantaren.LantaRenActivity

/** J28: KeepAppLifeService keeps the app alive while it is in a voice room in the background. */
@RunWith(RobolectricTestRunner::class)
class VoiceRoomKeepAliveTest {

    @Before
    fun setUp() {
        AppRun.prepare()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The service helper keeps the application it first saw; this test's is the one that stops services.
        Utils.init(app)
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The activities this test started, kept so that the app can go to the background as when the user leaves it. */
    private val controllers = mutableListOf<ActivityController<Activity>>()

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
            .also { controllers += it }.get()

    private fun toBackground() = controllers.forEach { it.pause().stop() }

    private fun inVoice(roomUid: String) =
        RtcServer.members(roomUid).any { it.uid.toString() == SessionState.userInfo!!.uuid }

    /** A guest signed in through the newbie guide. */
    private fun signedIn() {
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        var guide = AppRun.nextStarted()
        while (guide.component?.className != NewbieGuideActivity::class.java.name) guide = AppRun.nextStarted()
        start(guide).findViewById<View>(ViewIds.start).performClick()
        assertTrue(AppRun.idleUntil { SessionState.userInfo != null })
        AppRun.drainStarted()
    }

    /** Signed in, then the room entered by id, its voice channel joined. */
    private fun inARoom(): String {
        signedIn()
        val roomUid = Backend.hostRoom("Common")
        LantaRenActivity.openEnterRoom(LantaRenActivity.RoomType.Common, roomUid)
        start(AppRun.nextStarted())
        assertTrue(AppRun.idleUntil { inVoice(roomUid) && LantaRenCallback.isInRoom() })
        // The services the sign-in asked for run, so that the next one started is the background's.
        AppRun.runStartedServices()
        return roomUid
    }

    @Test
    fun inARoomTheBackgroundStartsTheServiceAndTheForegroundStopsIt() {
        inARoom()
        toBackground()
        val started = shadowOf(app).nextStartedService
        assertEquals(KeepAppLifeService::class.java.name, started?.component?.className)
        val service = Robolectric.buildService(KeepAppLifeService::class.java, started).create().startCommand(0, 1).get()
        assertNotNull(shadowOf(service).lastForegroundNotification)

        controllers.last().restart().resume()
        assertEquals(KeepAppLifeService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
    }

    @Test
    fun outsideARoomTheBackgroundStartsNoService() {
        signedIn()
        AppRun.runStartedServices()
        toBackground()
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun removingTheTaskLeavesTheRoom() {
        val roomUid = inARoom()
        toBackground()
        val service = Robolectric.buildService(KeepAppLifeService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1).get()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue(shadowOf(service).lastForegroundNotification in notifications.allNotifications)
        service.onTaskRemoved(null)
        assertFalse(LantaRenCallback.isInRoom())
        assertTrue(AppRun.idleUntil { !inVoice(roomUid) })
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
