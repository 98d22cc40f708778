/*
 * Tests the web view activity and its JS bridge by calling the object registered as "Android"
 * directly, as page script would. It then reads what the activity evaluates back into the page.
 * openPage signs in as a guest, points the H5 host preference at Backend.h5Url, and opens an h5
 * link through SchemaUtil, so the page is on the app's own host. One test opens a foreign URL to
 * show that the bridge then answers nothing. Answers come back as javascript:nativeCallback(id,
 * null, value) strings. The file chooser tests drive the WebChromeClient directly and answer with
 * activity results or denied permissions.
 */
package space.garlario.x.module.webview.activity

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import app.global.AppGlobals
import app.session.SessionState
import app.ui.ids.ViewIds
import app.util.Prefs
import app.webview.bridge.WebNativeBridge
import backend.Backend
import com.blankj.utilcode.util.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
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
import java.io.File
import space.garlario.x.AppRun
import space.garlario.x.R
import space.garlario.x.utils.schema.SchemaUtil

/** J23: the web view (/web/view) and the JS bridge as a page calls it (Android.NATIVE_METHOD). */
@RunWith(RobolectricTestRunner::class)
class WebViewBridgeTest {

    @Before
    fun setUp() {
        AppRun.prepare()
        // Cleared so that last { } in logEvent checks finds only events from this test.
        FirebaseAnalytics.loggedEvents.clear()
    }

    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_message)?.text?.toString()

    /** The web view opened from an H5 link, as a signed-in user opens one. */
    private fun openPage(): Activity {
        AppRun.signInAsGuest()
        // With this preference the h5 link resolves under Backend.h5Url, as the URL check in
        // pageLoadsWithTheTokenParameters expects.
        Prefs.putString("api_host_h5_custom", Backend.h5Url)
        SchemaUtil.open("link://h5/events")
        return AppRun.open(AppRun.nextStarted())
    }

    private fun webView(activity: Activity): WebView {
        // The webView id is a container; the WebView is its first child of that type, and first
        // throws when there is none.
        val frame = activity.findViewById<ViewGroup>(ViewIds.webView)
        return (0 until frame.childCount).map { frame.getChildAt(it) }.first { it is WebView } as WebView
    }

    /** What the page calls: Android.NATIVE_METHOD(json). */
    private fun call(activity: Activity, method: String, callbackId: String = "1", event: String? = null, params: String? = null) {
        val bridge = shadowOf(webView(activity)).getJavascriptInterface("Android") as WebNativeBridge
        // The same JSON shape the page sends: method at the top, and callbackId, event and params
        // inside params.
        val json = org.json.JSONObject().put("method", method).put(
            "params", org.json.JSONObject().put("callbackId", callbackId).put("event", event).put("params", params)
        )
        bridge.NATIVE_METHOD(json.toString())
        // Idles 300 ms so work the bridge posts has run before the test reads its effects.
        AppRun.idleUntil(300) { false }
    }

    /**
     * Null when the activity has evaluated no script yet.
     */
    private fun lastJs(activity: Activity) = shadowOf(webView(activity)).lastEvaluatedJavascript

    @Test
    fun pageLoadsWithTheTokenParameters() {
        val page = openPage()
        val url = shadowOf(webView(page)).lastLoadedUrl
        val uuid = SessionState.userInfo!!.uuid
        // The URL is the h5 host, "/#/events", then token, refreshToken, userId, a start time and
        // the status bar height as query parameters.
        assertTrue(url, url.startsWith(Backend.h5Url + "/#/events?token=" + AppGlobals.sessionToken))
        assertTrue(url, url.contains("&refreshToken=" + AppGlobals.refreshToken + "&userId=" + uuid + "&webview_starttime="))
        assertTrue(url, url.contains("&statusBarHeight="))
    }

    @Test
    fun urlThatIsNotHttpIsRefused() {
        AppRun.signInAsGuest()
        WebViewJsBridgeCommonActivity.openWebView("ftp://files.example/page")
        val page = AppRun.open<Activity>(AppRun.nextStarted())
        // A non-http URL is toasted back, and nothing is loaded.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ftp://files.example/page"))
        assertNull(shadowOf(webView(page)).lastLoadedUrl)
    }

    @Test
    fun bridgeMethodsAnswerThePage() {
        val page = openPage()
        val uuid = SessionState.userInfo!!.uuid!!

        call(page, "getUserInfo", callbackId = "7")
        val js = lastJs(page)
        // Callback id 7 comes back as the first nativeCallback argument, with the user info
        // object, holding the uuid, as the third.
        assertTrue(js, js.startsWith("javascript:nativeCallback(7, null, {"))
        assertTrue(js, js.contains(uuid))

        call(page, "toast", params = "Saved")
        assertEquals("Saved", toastText())

        call(page, "logEvent", event = "web_banner_click", params = "{\"position\":\"top\"}")
        val logged = FirebaseAnalytics.loggedEvents.last { it.name == "web_banner_click" }
        // The event's JSON params become analytics parameters, and the user's uuid is added to
        // them.
        assertEquals("top", logged.params.getString("position"))
        assertEquals(uuid, logged.params.getString("uuid"))

        call(page, "setPageTitle", params = "Events")
        assertTrue(page.window.decorView.findViewsWithText("Events"))

        // Drained so the browser intent is the next started one.
        AppRun.drainStarted()
        call(page, "openBrowser", params = "https://news.example/today")
        val browser = AppRun.nextStarted()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://news.example/today", browser.dataString)

        // Params "true" opens the update dialog without a close icon, the same as a forced
        // release.
        call(page, "openUpdate", params = "true")
        val update = ShadowDialog.getLatestDialog()
        assertTrue(update.isShowing)
        assertEquals(View.GONE, update.findViewById<View>(ViewIds.img_close).visibility)
        update.dismiss()

        // navigateBack finishes the activity.
        call(page, "navigateBack")
        assertTrue(page.isFinishing)
    }

    @Test
    fun pageOfAnotherHostGetsNoNativeMethod() {
        AppRun.signInAsGuest()
        Prefs.putString("api_host_h5_custom", Backend.h5Url)
        SchemaUtil.open("https://other.example/page")
        val page = AppRun.open<Activity>(AppRun.nextStarted())
        AppRun.drainStarted()

        // On a foreign host neither the answer script nor the browser start happens.
        call(page, "getUserInfo", callbackId = "7")
        assertNull(lastJs(page))
        call(page, "openBrowser", params = "https://news.example/today")
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    private fun View.findViewsWithText(text: String): Boolean {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.isNotEmpty()
    }

    @Test
    fun actionSheetAnswersWithTheChosenOperation() {
        val page = openPage()
        // Two actions give two menu rows; the second is Share with operationId 12.
        call(
            page, "openActionSheet", callbackId = "3",
            params = "{\"type\":\"sheet\",\"actions\":[{\"title\":\"Report\",\"type\":\"destructive\",\"operationId\":11},{\"title\":\"Share\",\"type\":\"normal\",\"operationId\":12}]}"
        )
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        val menu = sheet.findViewById<LinearLayout>(R.id.layout_menu)
        assertEquals(2, menu.childCount)
        menu.getChildAt(1).performClick()
        // The chosen row's operationId is the callback value.
        assertEquals("javascript:nativeCallback(3, null, 12)", lastJs(page))
    }

    @Test
    fun shareByEachWay() {
        val page = openPage()
        // The share JSON with a %s slot for the share type.
        val share = "{\"type\":\"%s\",\"link\":\"https://x.example/r/1\",\"text\":\"Join me\"}"
        AppRun.drainStarted()

        call(page, "triggerShare", params = share.format("sms"))
        val sms = AppRun.nextStarted()
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        // SMS share uses ACTION_SENDTO with the text, a space, then the link as sms_body.
        assertEquals("Join me https://x.example/r/1", sms.getStringExtra("sms_body"))

        call(page, "triggerShare", params = share.format("copy"))
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy puts the same text and link on the clipboard and toasts.
        assertEquals("Join me https://x.example/r/1", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied to pasteboard", toastText())

        call(page, "triggerShare", params = share.format("more"))
        val chooser = AppRun.nextStarted()
        // Any other way goes through the system chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
    }

    @Test
    fun userCardOpensThePersonInfoDialog() {
        val page = openPage()
        call(page, "openUserCard", params = SessionState.userInfo!!.uuid)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    // What a page's image file input asks the chooser for.
    private val imageInput = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("image/*")
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        // The app builds its own request instead of this intent: the test expects ACTION_PICK with
        // type image/jpeg.
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
    }

    @Test
    fun fileInputOfThePageGetsThePickedImage() {
        val page = openPage()
        // The permission helper keeps the application it first saw; this test's is the one granting.
        Utils.init(page.application)
        // Granting all four lets the chooser go straight to the picker instead of a permission
        // prompt.
        shadowOf(page.application).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
        )
        val picked = mutableListOf<Array<Uri>?>()
        fun choose(): Intent {
            // Empties the queue of activities started for a result, so the next read is the picker
            // request.
            while (shadowOf(page).nextStartedActivityForResult != null) Unit
            // true means the app took the callback and will answer it.
            assertTrue(shadowOf(webView(page)).webChromeClient.onShowFileChooser(webView(page), ValueCallback { picked += it }, imageInput))
            val request = shadowOf(page).nextStartedActivityForResult
            assertEquals(Intent.ACTION_PICK, request.intent.action)
            assertEquals("image/jpeg", request.intent.type)
            return request.intent
        }

        // a picked image goes to the page
        val image = File(page.cacheDir, "picked.jpg")
        // Writes a real 4x4 JPEG so the picked file exists with image data.
        image.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // RESULT_OK with a data URI answers the page with an array holding that one URI.
        shadowOf(page).receiveResult(choose(), Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        assertEquals(listOf(Uri.fromFile(image)), picked.single()!!.toList())

        // a cancelled pick answers the page with nothing
        shadowOf(page).receiveResult(choose(), Activity.RESULT_CANCELED, null)
        assertEquals(2, picked.size)
        assertNull(picked[1])
    }

    @Test
    fun fileInputIsAnsweredWhenThePermissionIsDenied() {
        val page = openPage()
        Utils.init(page.application)
        val picked = mutableListOf<Array<Uri>?>()
        AppRun.drainStarted()
        // No permissions are granted, so the chooser starts a permission prompt instead of the
        // picker.
        assertTrue(shadowOf(webView(page)).webChromeClient.onShowFileChooser(webView(page), ValueCallback { picked += it }, imageInput))

        // the user denies the permissions that the picker needs
        val prompt = AppRun.open<Activity>(AppRun.nextStarted())
        val asked = shadowOf(prompt).lastRequestedPermission
        // -1 is PackageManager.PERMISSION_DENIED, given for every requested permission.
        prompt.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { -1 })
        AppRun.idleUntil(300) { false }
        // The denial still answers the page once, with null.
        assertEquals(1, picked.size)
        assertNull(picked[0])
    }
}
