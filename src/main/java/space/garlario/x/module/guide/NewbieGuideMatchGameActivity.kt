/*
 * Runs the tutorial matchmaking screen: it sends a create-room request, waits for a room event
 * from the event bus, sends an ack for that room, then fetches a token before opening the room
 * screen. Entry is gated by two flags. tokenReady is set when the token request succeeds.
 * animationDone is set 2000 ms after the match animation ends. Whichever of the two finishes last
 * triggers the entry. Any failed request or failed room event shows a non-cancelable dialog whose
 * retry button resets both flags, replays the animation and sends the create request again.
 * Timestamps of each request stage feed the analytics events sent when that dialog shows and when
 * the screen is destroyed.
 */
package space.garlario.x.module.guide

import android.animation.Animator
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.event.LiveEventBuses
import app.inject.LoadStateView
import app.inject.provider.Presenter
import app.util.AnimationUtils
import app.util.AppContext
import app.util.MainThread
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import app.session.SessionState
import com.alibaba.android.arouter.facade.annotation.Route
import kotlinx.android.synthetic.main.activity_newbie_guide_match_game.*
import space.garlario.library.analysis.AnalysisApi
import space.garlario.library.base.BaseInjectActivity
import space.garlario.x.R
import space.garlario.x.module.lantaren.LantaRenActivity
import space.garlario.x.module.lantaren.bean.CreateRoomData
import space.garlario.x.module.lantaren.create.AmongUsMapEnum
import space.garlario.x.module.lantaren.create.CreateRoomCategoryEnum
import space.garlario.x.module.lantaren.create.CreateRoomModeEnum
import space.garlario.x.module.lantaren.create.CreateRoomVisibilityEnum

@Route(path = "/newbie/guide/match/game")
class NewbieGuideMatchGameActivity : BaseInjectActivity<Presenter>(), LoadStateView {
    /**
     * Set only in the token success callback and cleared by the retry button; one of the two
     * conditions checked by enterRoomIfReady.
     */
    private var tokenReady = false

    /**
     * Set only by enterAfterAnimationTask and cleared by the retry button.
     */
    private var animationDone = false

    /**
     * Assigned only when the token arrives, so the join button and the delayed entry task both do
     * nothing while it is null.
     */
    private var roomData: CreateRoomData? = null

    /**
     * Millisecond timestamps where zero means the stage has not happened yet; the analytics code
     * checks the request and ack times against zero to pick which durations to send.
     */
    private var createRoomStartTime = 0L
    private var createRoomReqTime = 0L
    private var createRoomAckStartTime = 0L
    private var createRoomAckTime = 0L
    private var enterTime = 0L

    /**
     * Runs 6000 ms after the animation starts, swapping the matching tip for the two description
     * views and fading them from alpha 0 to 1; showConnectionError and onDestroy remove it.
     */
    private val revealTask = Runnable {
        text_matching_tip.visibility = View.INVISIBLE
        hide_and_seek.visibility = View.VISIBLE
        desc.visibility = View.VISIBLE
        AnimationUtils.fadeAlpha(hide_and_seek, 0f, 1f) { }
        AnimationUtils.fadeAlpha(desc, 0f, 1f) { }
    }

    /**
     * Stops a repeated success event for the same room from sending a second ack.
     */
    private var lastRoomId: String? = null

    /**
     * A success event with a new room id passes content, not roomId, to requestRoomAck; a null
     * roomId or content does nothing, and a failed event shows the retry dialog.
     */
    private fun handleMatchState(roomId: String?, content: String?, isOk: Boolean) {
        if (isOk) {
            if (roomId != null && roomId != lastRoomId) {
                lastRoomId = roomId
                content?.let { requestRoomAck(it) }
            }
        } else {

            showConnectionError()

        }
    }

    /**
     * Bound to this activity's lifecycle; initView registers it before createRoom sends the
     * request.
     */
    private fun observeMatchState() {
        LiveEventBuses
            .createRoomEvents()
            .observe(this, Observer { (roomId, content, isOk) ->
                handleMatchState(roomId, content, isOk)
            })
    }

    /**
     * The room itself arrives through the event bus, so success here only records the request
     * time. The request uses fixed tutorial settings: the first language in the array, one
     * imposter, 9 players, private visibility, and the session's guide area with NorthAmerica as
     * the fallback.
     */
    private fun createRoom() {
        createRoomStartTime = System.currentTimeMillis()
        NetRequest
            .subscribeWithLoading(
                RoomApiHolder.roomApi.createAmongUsRoomAsync(
                    NetRequest
                        .createRequestBody(
                            hashMapOf<String, Any>(
                                "chatLanguage" to AppContext.getStringArray2(R.array.language)[0],
                                "gameType" to CreateRoomCategoryEnum.AmongUs.msg,
                                "imposterNum" to 1,
                                "map" to AmongUsMapEnum.TheSkeld.content,
                                "maxPlayer" to 9,
                                "mode" to CreateRoomModeEnum.NewerGuide.msg,
                                "region" to (SessionState.guideAreaCode ?: "NorthAmerica"),
                                "roomName" to "tutorial",
                                "visibilityType" to CreateRoomVisibilityEnum.Private.msg,
                            )
                        )
                ),
                null,
                onHandleSuccessCustom = {
                    createRoomReqTime = System.currentTimeMillis()
                },
                onHandleStatusError = {
                    showConnectionError()

                },
                onHandleError = {
                    showConnectionError()

                },
            )
    }

    /**
     * Posted 2000 ms after the match animation ends. It is removed when the room opens and in
     * onDestroy so it cannot open the room a second time or after the screen is gone.
     */
    private val enterAfterAnimationTask = Runnable {
        // If the token has not arrived yet, roomData is still null and nothing happens; the token
        // callback then performs the entry itself.
        animationDone = true
        roomData?.let {
            enterRoomIfReady(it, agoraToken)
        }
    }

    private val matchAnimationListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            MainThread.postDelayed(
                runnable = revealTask,
                delayed = 6000,
            )

        }

        override fun onAnimationEnd(animation: Animator) {
            MainThread.postDelayed(
                runnable = enterAfterAnimationTask,
                delayed = 2000,
            )
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Empty until the token request succeeds.
     */
    private var agoraToken = ""

    // The room is entered only once both the match animation and the token request have finished.
    private fun enterRoomIfReady(roomData: CreateRoomData, token: String) {
        // Both callbacks call this method, so the room opens once, on whichever of them finishes
        // second.
        if (animationDone && tokenReady) {
            openLantaRen(roomData, token)
        }
    }

    private fun openLantaRen(roomData: CreateRoomData, token: String) {
        // Removes the pending delayed task so it cannot open the room again after the join button
        // was used.
        MainThread.removeCallbacks(enterAfterAnimationTask)
        // The room type comes from the enum's valueOf on gameType, which throws if no constant has
        // that name.
        LantaRenActivity.openCreateRoom(
            LantaRenActivity.RoomType.valueOf(roomData.gameType),
            roomData,
            roomData.roomUid,
            token,
        )
        finish()
    }

    /**
     * A null userId is sent as an empty string.
     */
    private fun fetchAgoraToken(
        roomData: CreateRoomData,
        roomId: String,
        userId: String?
    ) {
        NetRequest.subscribeWithLoading(
            RoomApiHolder.roomApi.getToken(
                roomId,
                userId ?: "",
            ),
            null,
            onHandleSuccessCustom = {
                this@NewbieGuideMatchGameActivity.roomData = roomData
                agoraToken = it.token
                tokenReady = true
                join.visibility = View.VISIBLE
                AnalysisApi.logFirebaseEvent("tutorial_join_show", hashMapOf("device_id" to SessionState.deviceId))
                enterRoomIfReady(roomData, it.token)
            },
            onHandleStatusError = {
                showConnectionError()
            },
            onHandleError = {
                showConnectionError()
            },
        )
    }

    private fun showConnectionError() {
        // A closing activity gets no dialog and no analytics event.
        if (isFinishing) return
        MainThread.removeCallbacks(revealTask)
        match_animation.cancelAnimation()
        AlertDialog.Builder(this, R.style.AlertDialogTheme).apply {
            setTitle(getString(R.string.connection_failed))
            setMessage(getString(R.string.unable_to_connect_with_the_server))
            setCancelable(false)
            setPositiveButton(
                getString(R.string.try_again),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // Retry keeps lastRoomId and the earlier timestamps, so a later report can
                        // mix durations from different attempts.
                        tokenReady = false
                        animationDone = false
                        text_matching_tip.visibility = View.VISIBLE
                        hide_and_seek.visibility = View.GONE
                        desc.visibility = View.GONE
                        match_animation.playAnimation()
                        createRoom()
                        AnalysisApi.logFirebaseEvent("tutorial_tryagain_click", hashMapOf("device_id" to SessionState.deviceId))
                    }
                }
            )
        }.create().show()

        // Each duration is sent only if its end stamp is set. For example, a start at 1000 and a
        // request done at 1350 with no ack send only create_room_req_time 350.
        if (createRoomReqTime != 0L && createRoomAckTime != 0L) AnalysisApi.logFirebaseEvent("tutorial_tryagain_show", hashMapOf(
            "device_id" to SessionState.deviceId,
            "create_room_req_time" to createRoomReqTime - createRoomStartTime,
            "create_room_ack_time" to createRoomAckTime - createRoomAckStartTime))
        else if (createRoomReqTime != 0L && createRoomAckTime == 0L) AnalysisApi.logFirebaseEvent("tutorial_tryagain_show", hashMapOf(
            "device_id" to SessionState.deviceId,
            "create_room_req_time" to createRoomReqTime - createRoomStartTime))
        else if (createRoomReqTime == 0L && createRoomAckTime != 0L) AnalysisApi.logFirebaseEvent("tutorial_tryagain_show", hashMapOf(
            "device_id" to SessionState.deviceId,
            "create_room_ack_time" to createRoomAckTime - createRoomAckStartTime))
        else AnalysisApi.logFirebaseEvent("tutorial_tryagain_show", hashMapOf("device_id" to SessionState.deviceId))
    }

    override fun getLayoutResId(): Int = R.layout.activity_newbie_guide_match_game

    override fun initView() {
        // The observer must exist before the create request goes out.
        observeMatchState()
        createRoom()
    }

    override fun initData() {
        enterTime = System.currentTimeMillis()
        match_animation.addAnimatorListener(matchAnimationListener)
        // The animation starts 500 ms after setup, and its start listener schedules the reveal.
        MainThread.postDelayed({
            match_animation.playAnimation()
        }, 500)
        // The button is shown only after the token arrives; the null check still guards a tap
        // before roomData is set.
        join.setOnClickListener {
            AnalysisApi.logFirebaseEvent("tutorial_join_click", hashMapOf("device_id" to SessionState.deviceId))
            roomData?.let { openLantaRen(it, agoraToken) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing both tasks and the listener stops delayed callbacks from touching views after
        // the screen is gone.
        MainThread.removeCallbacks(revealTask)
        MainThread.removeCallbacks(enterAfterAnimationTask)
        text_matching_tip.cancel()
        match_animation.removeAnimatorListener(matchAnimationListener)
        reportJoinStay()
    }

    /**
     * On success, the room data from the response starts the token fetch with its roomUid. The ack
     * time is stamped after that fetch is started, not when it finishes.
     */
    private fun requestRoomAck(roomId: String) {
        createRoomAckStartTime = System.currentTimeMillis()
        NetRequest
            .subscribeWithLoading(
                RoomApiHolder.roomApi.createAmongUsRoomAsyncAck(roomId),
                null,
                onHandleSuccessCustom = { createRoom ->
                    fetchAgoraToken(
                        roomData = createRoom.data,
                        roomId = createRoom.data.roomUid,
                        userId = SessionState.userInfo?.uuid,
                    )
                    createRoomAckTime = System.currentTimeMillis()
                },
                onHandleStatusError = {
                    showConnectionError()

                },
                onHandleError = {
                    showConnectionError()
                }
            )

    }

    private fun reportJoinStay() {
        // Sent only when both the create and ack stages finished; stay_time counts the
        // milliseconds since initData.
        if (createRoomReqTime != 0L && createRoomAckTime != 0L) AnalysisApi.logFirebaseEvent("tutorial_join_stay",
            hashMapOf(
                "device_id" to SessionState.deviceId,
                "create_room_req_time" to createRoomReqTime - createRoomStartTime,
                "create_room_ack_time" to createRoomAckTime - createRoomAckStartTime,
                "stay_time" to System.currentTimeMillis() - enterTime))
    }
}
