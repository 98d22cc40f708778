/*
 * Hosts the voice-room screen reached through the "/voice/room" route. The companion functions
 * pack an enter type, a room type and a room id (plus room data, and a token for creation) into
 * router params, and handleIntent reads them back to build or update a LantaRenFragment. The
 * intent is handled only when RECORD_AUDIO is granted: directly from initData or onNewIntent, or
 * later from onRequestPermissionsResult with request code 123. The roomFragment field is shared
 * state: switch and share intents arriving at a running activity reuse it, and back presses are
 * delegated to it.
 */
package space.garlario.x.module.lantaren

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.KeyEvent
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.account.nav.AccountRouter
import app.inject.provider.DefaultPresenter
import app.util.Toaster
import com.alibaba.android.arouter.facade.annotation.Route
import space.garlario.library.base.BaseInjectActivity
import space.garlario.x.R
import space.garlario.x.module.lantaren.bean.CreateRoomData

@Route(path = "/voice/room")
class LantaRenActivity : BaseInjectActivity<DefaultPresenter>() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_voice_room
    }

    /**
     * Each constant travels as its ordinal Int and is compared by ordinal in handleIntent, so
     * reordering the constants changes which branch an existing caller reaches.
     */
    enum class EnterType {
        CreateRoom,
        EnterRoom,
        SwitchRoom,
        ShareRoom
    }

    /**
     * Sent as its ordinal and passed unchanged to the fragment; nothing here maps it back to a
     * constant.
     */
    enum class RoomType {
        AmongUs,
        Common
    }

    /**
     * Set whenever handleIntent builds a fragment and null before that, so a switch or share new
     * intent, or a back press, arriving earlier reaches no fragment.
     */
    private var roomFragment: LantaRenFragment? = null

    companion object {
        /**
         * Only entry that sends a token; the CreateRoom branch casts "data" to CreateRoomData, so
         * the data must be present.
         */
        fun openCreateRoom(roomType: RoomType, roomData: CreateRoomData, roomId: String, roomToken: String) {
            AccountRouter.navigateWithParams(
                "/voice/room", mapOf(
                    "enterType" to EnterType.CreateRoom.ordinal,
                    "roomType" to roomType.ordinal,
                    "roomId" to roomId,
                    "data" to roomData,
                    "token" to roomToken
                )
            )
        }

        /**
         * Carries no data, because the EnterRoom branch always builds a fresh fragment from the id
         * alone.
         */
        fun openEnterRoom(roomType: RoomType, roomId: String) {
            AccountRouter.navigateWithParams(
                "/voice/room", mapOf(
                    "enterType" to EnterType.EnterRoom.ordinal,
                    "roomType" to roomType.ordinal,
                    "roomId" to roomId
                )
            )
        }

        /**
         * On an already running activity this only makes the existing fragment enter the given
         * room id.
         */
        fun openShareRoom(roomType: RoomType, roomId: String) {
            AccountRouter.navigateWithParams(
                "/voice/room", mapOf(
                    "enterType" to EnterType.ShareRoom.ordinal,
                    "roomType" to roomType.ordinal,
                    "roomId" to roomId
                )
            )
        }

        /**
         * The data is read only when this arrives as a new intent; on a fresh start the fragment
         * is built from the id alone.
         */
        fun openSwitchRoom(roomType: RoomType, roomData: CreateRoomData, roomId: String) {
            AccountRouter.navigateWithParams(
                "/voice/room", mapOf(
                    "enterType" to EnterType.SwitchRoom.ordinal,
                    "roomType" to roomType.ordinal,
                    "roomId" to roomId,
                    "data" to roomData
                )
            )
        }
    }

    override fun initView() {
    }

    override fun initData() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setStatusBar(statusBarColor = R.color.gray_main, statusBarDarkFont = false, fullScreen = false)
        // When the permission is missing, a request is launched and the intent is handled later in
        // onRequestPermissionsResult.
        if (requestPermission(Manifest.permission.RECORD_AUDIO, 123)) {
            handleIntent(intent, false)
        }
    }

    /**
     * Returns true only if the permission is already granted; false means a request was just
     * launched, and its result comes back with the same code.
     */
    private fun requestPermission(permission: String, code: Int): Boolean {
        val permissionCheck = ContextCompat.checkSelfPermission(this, permission)
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(permission), code)
            return false
        }
        return true
    }

    private fun handleIntent(intent: Intent?, isNewIntent: Boolean) {
        if (intent == null) return
        // Missing extras default to -1, which matches no ordinal, so an unknown or absent enter
        // type changes nothing.
        val enterType = intent.getIntExtra("enterType", -1)
        val roomId = intent.getStringExtra("roomId")
        val roomType = intent.getIntExtra("roomType", -1)
        if (enterType == EnterType.CreateRoom.ordinal) {
            // The cast throws if "data" is absent or of another type.
            val data = intent.getSerializableExtra("data") as CreateRoomData
            val token = intent.getStringExtra("token")
            roomFragment = LantaRenFragment.newInstanceWithData(enterType, roomType, data, token)
            supportFragmentManager.beginTransaction()
                .replace(R.id.voice_room, roomFragment!!)
                .commit()
        } else if (enterType == EnterType.SwitchRoom.ordinal) {
            // A new intent keeps the current fragment and loads the data into it; if no fragment
            // exists yet, the safe call skips it.
            if (isNewIntent) {
                val data = intent.getSerializableExtra("data") as CreateRoomData
                roomFragment?.loadCreateRoomData(data)
            } else {
                roomFragment = LantaRenFragment.newInstance(enterType, roomType, roomId)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.voice_room, roomFragment!!)
                    .commit()
            }
        } else if (enterType == EnterType.ShareRoom.ordinal) {
            if (isNewIntent) {
                roomFragment?.enterRoomById(roomId)
            } else {
                roomFragment = LantaRenFragment.newInstance(enterType, roomType, roomId)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.voice_room, roomFragment!!)
                    .commit()
            }
        } else if (enterType == EnterType.EnterRoom.ordinal) {
            roomFragment = LantaRenFragment.newInstance(enterType, roomType, roomId)
            supportFragmentManager.beginTransaction()
                .replace(R.id.voice_room, roomFragment!!)
                .commit()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The fragment decides what a back press does; with no fragment the key is still consumed
        // (true), so the activity stays open. Other keys take the default path.
        val result = if (keyCode == KeyEvent.KEYCODE_BACK) roomFragment?.handleBackPressed() ?: true
        else super.onKeyDown(keyCode, event)
        return result
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (requestPermission(Manifest.permission.RECORD_AUDIO, 123)) {
            handleIntent(intent, true)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Any other request code is ignored. A denial or an empty result, such as a cancelled
        // request, shows a toast and finishes the activity.
        if (requestCode == 123) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                handleIntent(intent, false)
            } else {
                Toaster.showLongToast("No permission for ${Manifest.permission.RECORD_AUDIO}")
                finish()
            }
        }
    }

}
