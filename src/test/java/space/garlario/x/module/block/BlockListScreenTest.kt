/*
 * Checks the block list screen, blocking and reporting from a person card, and the report screen,
 * all against the local backend. meAndOthers makes a number of email accounts and then signs in as
 * a last account, so every block and report is made as that account. Requests go through send,
 * which runs them the app's way and waits for the answer. Screens are opened by path through
 * route. Tests that stop the backend restart it in a finally block, so a failure cannot leave it
 * stopped for later tests.
 */
package space.garlario.x.module.block

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.api.RoomApiHolder
import app.network.di.NetRequest
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import space.garlario.library.imagepicker.ui.ImageGridActivity
import space.garlario.library.network.base.BaseStatusBean
import space.garlario.library.network.base.StringResponseBean
import space.garlario.library.widget.CommonEmptyView
import space.garlario.library.widget.recyclerview.RefreshRecyclerView
import space.garlario.x.AppRun
import space.garlario.x.R
import space.garlario.x.module.lantaren.dialog.PersonInfoDialog
import space.garlario.x.module.usercenter.report.ReportActivity
import space.garlario.x.module.usercenter.userinfo.bean.UserInfoBean
import space.garlario.x.utils.loginWithUserInfo
import java.io.File
import java.time.Duration

/** J19: the block list (/user/black), block and report from the person card, the report screen (/user/report). */
@RunWith(RobolectricTestRunner::class)
class BlockListScreenTest {

    @Before
    fun setUp() {
        AppRun.prepare()
    }

    /** The answer to a request sent the app's way (NetRequest sets the session headers). */
    private fun <T> send(request: io.reactivex.Observable<T>): Any {
        var answer: Any? = null
        NetRequest.subscribe(request, { answer = it }, { answer = it }, { answer = it })
        assertTrue(AppRun.idleUntil { answer != null })
        return answer!!
    }

    /** Signs in as the account of this email (made on first use) through the app's email login request; its uuid. */
    private fun signInWithEmail(email: String): String {
        // The email code request returns a key, and the login must send it back together with the
        // code the backend recorded for that email.
        val key = (send(RoomApiHolder.mLoginApi.sendEmailCode(NetRequest.createRequestBody(mapOf("email" to email)))) as StringResponseBean).data
        val info = (send(RoomApiHolder.mLoginApi.loginEmail(NetRequest.createRequestBody(mapOf(
            "email" to email, "keyUuid" to key, "verifyCode" to Backend.lastEmailCode(email), "useCodeSign" to true
        )))) as UserInfoBean).data
        // Makes the returned account the app's session, so later requests run as this account.
        loginWithUserInfo(info)
        return info.uuid!!
    }

    /** A signed-in user "me" and the uuids of the other accounts made. */
    private fun meAndOthers(count: Int): List<String> {
        // A guest is signed in first; the email accounts are then made in order, and the last
        // sign-in as me leaves me as the session.
        AppRun.signInAsGuest()
        // With count 0 no other account is made and the list is empty.
        val others = (1..count).map { signInWithEmail("user$it@example.com") }
        signInWithEmail("me@example.com")
        return others
    }

    private fun block(uuid: String) {
        val answer = send(RoomApiHolder.mUserApi.operateBlock(NetRequest.createRequestBody(
            mapOf("optedUuid" to uuid, "userBlockOptType" to "Block")))) as BaseStatusBean
        // Code 200 in the status body means the block was accepted.
        assertEquals(200, answer.code)
    }

    private fun route(path: String, vararg extras: Pair<String, String>): Activity {
        val card = ARouter.getInstance().build(path)
        // Extras are only string pairs, as the report screen needs its target's uuid.
        extras.forEach { card.withString(it.first, it.second) }
        card.navigation()
        // Opens the activity that the route started and returns it.
        return AppRun.open(AppRun.nextStarted())
    }

    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_message)?.text?.toString()

    /**
     * The adapter's data holds the loaded rows only; the empty view is not among them.
     */
    private fun rows(list: RecyclerView) = (list.adapter as BlockListAdapter).data

    @Test
    fun blockListPagesAndUnblockRemovesTheRow() {
        val others = meAndOthers(21)
        others.forEach { block(it) }
        val screen = route("/user/black")
        val layout = screen.findViewById<RefreshRecyclerView>(R.id.layout_list)
        val list = layout.getRecyclerView()
        // The first page holds 20 of the 21 blocked users.
        assertTrue(AppRun.idleUntil { rows(list).size == 20 })
        // Newest block first.
        assertEquals(others.last(), rows(list)[0].uuid)

        // Loading more fetches the second page, which holds the one user left.
        layout.autoLoadMore()
        assertTrue(AppRun.idleUntil { rows(list).size == 21 })

        val first = rows(list)[0]
        // A measured and laid-out list is needed before view holders exist for
        // findViewHolderForAdapterPosition.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        // Unblocks the first row, which is the newest block, others[20].
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_unblock).performClick()
        assertTrue(AppRun.idleUntil { rows(list).size == 20 })
        assertTrue(rows(list).none { it.uuid == first.uuid })
        // The toast names the user who was unblocked.
        assertEquals(screen.getString(R.string.unblock_success_toast, first.nickname), toastText())

        layout.autoRefresh()
        // After the refresh the first page starts at others[19], the newest block left, and holds
        // 20 rows, since 20 blocks remain.
        assertTrue(AppRun.idleUntil { rows(list).size == 20 && rows(list)[0].uuid == others[19] })
    }

    @Test
    fun aFailedLoadMoreEndsItsSpinnerAndTheSamePageComesNext() {
        meAndOthers(21).forEach { block(it) }
        val layout = route("/user/black").findViewById<RefreshRecyclerView>(R.id.layout_list)
        val list = layout.getRecyclerView()
        assertTrue(AppRun.idleUntil { rows(list).size == 20 })
        // With the backend stopped, the second page request fails.
        Backend.stop()
        try {
            layout.autoLoadMore()
            // Idles three seconds with a condition that is never true, only to let the failing
            // request finish; the further second lets the layout end its animation.
            AppRun.idleUntil(3_000) { false }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // The None state means the load-more spinner has stopped.
            assertEquals(RefreshState.None, layout.state)
        } finally {
            Backend.start()
        }
        // With the backend back, loading more returns the 21st row, so the failed page was not
        // skipped.
        layout.autoLoadMore()
        assertTrue(AppRun.idleUntil { rows(list).size == 21 })
    }

    @Test
    fun noBlockedUsersShowsTheEmptyView() {
        // No other account is made, so me has nobody to block.
        meAndOthers(0)
        val screen = route("/user/black")
        val list = screen.findViewById<RefreshRecyclerView>(R.id.layout_list).getRecyclerView()
        val adapter = list.adapter as BlockListAdapter
        // With no rows the adapter reports one item, the empty view, whose first child is the
        // shared empty-state widget.
        assertTrue(AppRun.idleUntil { adapter.itemCount == 1 && (adapter.emptyView as android.view.ViewGroup).getChildAt(0) is CommonEmptyView })
        assertTrue(rows(list).isEmpty())
    }

    @Test
    fun personCardBlocksWithConfirmThenUnblocksAndReports() {
        val other = meAndOthers(1).single()
        val host = route("/user/black")

        // Each call builds and shows a new card for the other user on top of the block list
        // screen, so it loads the current block state again.
        fun card(): PersonInfoDialog = PersonInfoDialog(context = host, userId = other).also { it.show() }
        fun actions(dialog: PersonInfoDialog): android.app.Dialog {
            // Gives the card a second to load before its buttons are used.
            AppRun.idleUntil(1000) { false }
            val more = dialog.findViewById<View>(R.id.more)!!
            (if (more.hasOnClickListeners()) more else dialog.findViewById<View>(R.id.drag_handle)!!).performClick()
            return ShadowDialog.getLatestDialog()
        }

        // The first card offers Block, and blocking asks for a confirmation in a separate dialog.
        var sheet = actions(card())
        assertEquals(host.getString(R.string.block), sheet.findViewById<TextView>(R.id.text_block).text.toString())
        sheet.findViewById<View>(R.id.text_block).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm !== sheet)
        confirm.findViewById<View>(R.id.button_positive).performClick()
        assertTrue(AppRun.idleUntil { toastText() == host.getString(R.string.blockade_success) })
        // The backend's block list now holds only the other user.
        assertEquals(listOf(other), blockedUuids())

        sheet = actions(card())
        // The new card must load the block state before its label turns to Unblock, so the test
        // waits up to three seconds.
        assertTrue(AppRun.idleUntil(3000) { sheet.findViewById<TextView>(R.id.text_block).text.toString() == host.getString(R.string.unblock) })
        // Unblocking runs straight away, with no confirmation dialog.
        sheet.findViewById<View>(R.id.text_block).performClick()
        assertTrue(AppRun.idleUntil { toastText() == host.getString(R.string.unblock_success) })
        assertEquals(emptyList<String>(), blockedUuids())

        sheet = actions(card())
        sheet.findViewById<View>(R.id.text_report).performClick()
        val reasons = ShadowDialog.getLatestDialog()
        val items = reasons.findViewById<LinearLayout>(R.id.layout_report_items)
        // The report reasons are filled in after the dialog opens, so the test waits until there
        // are rows.
        assertTrue(AppRun.idleUntil { items.childCount > 0 })
        // Clicking a reason sends the report at once.
        items.getChildAt(0).performClick()
        assertTrue(AppRun.idleUntil { Backend.reports().isNotEmpty() })
        assertEquals(other, Backend.reports().single()["reported"])
        assertTrue(AppRun.idleUntil { toastText() == host.getString(R.string.report_success) })
    }

    private fun blockedUuids(): List<String?> {
        // Asks the backend for the first page of 20 blocked users of the current session.
        val answer = send(RoomApiHolder.mUserApi.listBlocked(NetRequest.createRequestBody(mapOf("pageIndex" to 0, "pageSize" to 20))))
        @Suppress("UNCHECKED_CAST")
        return (answer as space.garlario.x.module.usercenter.bean.BlackListEntity).data.pageContent.map { it.uuid }
    }

    @Test
    fun reportScreenSendsTheChosenReason() {
        val other = meAndOthers(1).single()
        val screen = route("/user/report", "uuid" to other) as ReportActivity
        val group = screen.findViewById<RadioGroup>(R.id.report_reasons)
        assertTrue(AppRun.idleUntil { group.childCount > 0 })
        // Picks the second reason, index 1, so a default choice cannot pass the check.
        val reason = (group.getChildAt(1) as RadioButton)
        reason.isChecked = true
        screen.findViewById<View>(R.id.btn_submit).performClick()
        assertTrue(AppRun.idleUntil { Backend.reports().isNotEmpty() })
        assertEquals(reason.text.toString(), Backend.reports().single()["reason"])
        assertEquals(other, Backend.reports().single()["reported"])
        // The screen closes once the report has been sent.
        assertTrue(AppRun.idleUntil { screen.isFinishing })
    }

    @Test
    fun reportScreenAddsAPhotoFromTheCamera() {
        val other = meAndOthers(1).single()
        val screen = route("/user/report", "uuid" to other) as ReportActivity
        // Registers an app for the image-capture intent, so the camera option has an activity to
        // resolve to.
        shadowOf(screen.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "Camera" } })
        val pictures = screen.findViewById<RecyclerView>(R.id.report_pic_list)
        // A laid-out list is needed before the view holder at position 0, the picture tile that is
        // clicked, exists.
        pictures.measure(0, 0)
        pictures.layout(0, 0, 1000, 1000)
        pictures.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layout_item_pic_wall).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_tv_camera).performClick()
        // Choosing the camera starts the image picker, which then asks the camera for a result.
        val take = AppRun.nextStarted()
        val picker = AppRun.open<ImageGridActivity>(take)

        // The camera writes the full photo where the picker asked, and hands back no thumbnail.
        val camera = shadowOf(picker).nextStartedActivityForResult
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The picker hands the camera a content Uri from the app's own file provider.
        assertEquals("${screen.packageName}.fileprovider", output.authority)
        // Writes a 1600 by 1200 JPEG at quality 90 into the cache directory under the Uri's last
        // path segment, which is where the test expects the provider to map it.
        File(screen.cacheDir, output.lastPathSegment!!).outputStream().use {
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // A null result intent means the camera hands back no thumbnail, so the picker must read
        // the full photo from the file.
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null)
        assertEquals(ImageGridActivity.RESULT_CODE_ITEMS, shadowOf(picker).resultCode)
        // Delivers the picker's result to the report screen, as the answer to the intent that
        // started the picker.
        shadowOf(screen).receiveResult(take, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The list grows to two items once the photo is added.
        assertTrue(AppRun.idleUntil { pictures.adapter!!.itemCount == 2 })
    }

    @Test
    fun reportScreenFallsBackToTheBuiltInReasons() {
        val other = meAndOthers(1).single()
        // The backend is stopped before the screen opens, so the request for reasons fails.
        Backend.stop()
        try {
            val screen = route("/user/report", "uuid" to other)
            val group = screen.findViewById<RadioGroup>(R.id.report_reasons)
            // The screen then falls back to four reasons built into the app, in this order.
            assertTrue(AppRun.idleUntil { group.childCount == 4 })
            assertEquals(
                listOf(R.string.report_harass, R.string.report_false_profile, R.string.report_violation, R.string.report_other)
                    .map { screen.getString(it) },
                (0 until 4).map { (group.getChildAt(it) as RadioButton).text.toString() })
        } finally {
            Backend.start()
        }
    }
}
