/*
 * Robolectric tests for analytics. The Firebase, Facebook and AppsFlyer classes used here keep
 * lists of logged events, which the tests read and clear. Backend keeps the BI logs it receives.
 * Tests launch or sign in through AppRun and poll with idleUntil, because uploads finish on other
 * threads.
 */
package space.garlario.library.analysis

import app.account.nav.JsonUtil
import app.session.SessionState
import backend.Backend
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import space.garlario.x.AppRun
import space.garlario.x.module.common.BiEventParams

/** J27: analytics events to the Firebase, AppsFlyer and Facebook stand-ins, and the BI upload to the backend. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    @Before
    fun setUp() {
        AppRun.prepare()
        // Clearing keeps an earlier test's events from matching the last { } lookups.
        clearEvents()
    }

    private fun clearEvents() {
        FirebaseAnalytics.loggedEvents.clear()
        AppEventsLogger.loggedEvents.clear()
        AppsFlyerLib.getInstance().loggedEvents.clear()
    }

    @Test
    fun eventGoesToTheThreeEnginesWithTheSignedInUser() {
        AppRun.launch()
        // Before sign-in, the launch event carries no uuid and AppsFlyer has no customer id.
        assertNull(FirebaseAnalytics.loggedEvents.last { it.name == "launched" }.params.getString("uuid"))
        assertNull(AppsFlyerLib.getInstance().loggedEvents.last { it.name == "launched" }.customerUserId)

        AppRun.signInAsGuest()
        val uuid = SessionState.userInfo!!.uuid
        // Clearing here means the lookups below see only the launch after sign-in.
        clearEvents()
        AppRun.launch()
        val firebase = FirebaseAnalytics.loggedEvents.last { it.name == "launched" }.params
        assertEquals(uuid, firebase.getString("uuid"))
        // Firebase receives the uuid under both keys.
        assertEquals(uuid, firebase.getString("customer_user_id"))
        assertEquals(uuid, AppEventsLogger.loggedEvents.last { it.name == "launched" }.parameters.getString("uuid"))
        assertEquals(uuid, AppsFlyerLib.getInstance().loggedEvents.last { it.name == "launched" }.customerUserId)
    }

    @Test
    fun registrationUploadsTheNewUserBiEvent() {
        AppRun.signInByPhone("2015550123")

        // The BI upload happens on its own threads, so the test waits until the new_user log
        // arrives.
        assertTrue(AppRun.idleUntil { Backend.biLogs().any { JSONObject(it).getString("event") == "new_user" } })
        val log = JSONObject(Backend.biLogs().first { JSONObject(it).getString("event") == "new_user" })
        assertEquals(SessionState.userInfo!!.uuid, log.getString("user_id"))
        assertEquals("backend", log.getString("log_source"))
        assertEquals("3.0", log.getString("data_version"))
        assertTrue(log.has("properties"))
    }

    @Test
    fun biUploadReportsWhetherTheServerTookIt() {
        var answer: Boolean? = null
        // The callback's first argument tells whether the server accepted the upload.
        AnalysisApi.sendRequest(JsonUtil.toJson2(BiEventParams("user_active", "u-1"))) { success, _, _ -> answer = success }
        assertTrue(AppRun.idleUntil { answer != null })
        assertTrue(answer!!)

        answer = null
        // The backend is stopped so the upload fails. The finally block restarts it even if the
        // wait fails, so it is never left down.
        Backend.stop()
        try {
            AnalysisApi.sendRequest(JsonUtil.toJson2(BiEventParams("user_active", "u-1"))) { success, _, _ -> answer = success }
            assertTrue(AppRun.idleUntil { answer != null })
        } finally {
            Backend.start()
        }
        assertFalse(answer!!)
        // Only the first, accepted upload was stored; the failed one left no log.
        assertEquals(1, Backend.biLogs().size)
    }
}
