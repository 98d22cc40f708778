/*
 * Turns room screen actions into behavior by implementing the RoomActionListener callbacks. It
 * reads current room, game and user state from the LiveData values of LantaRenViewModel. It sends
 * chat text and mic mute changes through the LantaRenCallback and mirrors the results back into
 * the view model. Dialogs are built on the fragment's context or childFragmentManager, so most
 * actions do nothing, or throw on the `!!` lookups, once the fragment is detached.
 */
package space.garlario.x.module.lantaren

import android.util.Log
import android.view.View
import app.core.ui.feature.share.ShareDialog
import app.session.SessionState
import app.util.SystemUtils
import app.util.Toaster
import app.lantaren.RoomActionListener
import app.base.main.ui.lantaren.dialog.CopyCodeDialog
import app.base.main.ui.lantaren.dialog.CreateRoomModeDialog
import app.base.main.ui.lantaren.dialog.MessageInputDialog
import app.base.main.ui.lantaren.dialog.SeatRequestDialog
import app.base.main.ui.lantaren.dialog.SwitchToGameRoomDialog
import lantaren.log.RoomResultCallback as ResultCallback
import app.lantaren.LantaRenCallback
import space.garlario.library.analysis.AnalysisApi
import space.garlario.library.widget.CommonAlertDialog
import space.garlario.x.R
import space.garlario.x.application.FunPlusApplication
import space.garlario.x.module.block.ReportType
import space.garlario.x.module.lantaren.bean.DestinationType
import space.garlario.x.module.lantaren.bean.Message
import space.garlario.x.module.lantaren.bean.MessageType
import space.garlario.x.module.lantaren.create.CreateRoomActivity
import space.garlario.x.module.lantaren.create.CreateRoomCategoryEnum
import space.garlario.x.module.lantaren.create.CreateRoomModeEnum
import space.garlario.x.module.lantaren.create.CreateRoomType
import space.garlario.x.module.lantaren.dialog.HostNoteDialog
import space.garlario.x.module.lantaren.dialog.PersonInfoDialog
import space.garlario.x.module.lantaren.viewmodel.LantaRenViewModel

class LantaRenClick(val fragment: LantaRenFragment, val lantaRen: LantaRenCallback, val viewModel: LantaRenViewModel) : RoomActionListener {
    /**
     * Ignores the view and finishes the hosting activity, if there still is one.
     */
    override fun onAvatarClick(view: View) {
        fragment.activity?.finish()
    }

    override fun onMicToggle() {
        fragment.context?.let {
            // The self user, room info and current user LiveData must all hold values here, or the
            // `!!` lookups throw a NullPointerException.
            if (viewModel.selfUserLive.value!!.isOnMic) {
                val selfUUID = viewModel.selfUserLive.value!!.uuid
                PersonInfoDialog(it, selfUUID, PersonInfoDialog.ActionRoomInfo(ReportType.Any_Room, viewModel.roomInfoLive.value!!.gameType, viewModel.currentUserLive.value!!.isHost, viewModel.roomInfoLive.value!!.roomUid), null, sourceType = PersonInfoDialog.SourceType.ROOM).show()
            } else {
                // When not on mic, only a host in a room whose gameType equals the AmongUs
                // category message gets a toast; hosts in any other game type see nothing.
                if (viewModel.currentUserLive.value!!.isHost) {
                    if (viewModel.roomInfoLive.value!!.gameType == CreateRoomCategoryEnum.AmongUs.msg) {
                        Toaster.showToast(FunPlusApplication.instance.getString(R.string.use_the_code_to_enter_among_us_as_host))
                    }
                } else {
                    Toaster.showToast(FunPlusApplication.instance.getString(R.string.host_has_left_the_room))
                }
            }
        }
    }

    override fun onHandRaise() {
        fragment.context?.let { context ->
            MessageInputDialog(context, { dialog, content ->
                lantaRen.sendMessage(content, object : ResultCallback {
                    override fun onResult(code: Int, msg: String) {
                        // Only code 0 counts as success; the message is then appended locally from
                        // the session user's details rather than echoed back from the room.
                        if (code.equals(0)) {
                            sendMessage(SessionState.getUserInfo()?.uuid, SessionState.getUserInfo()?.avatarUrl, SessionState.getUserInfo()?.nickname, content, MessageType.Message, isHost = viewModel.currentUserLive.value!!.isHost)
                            dialog.dismiss()
                        } else {
                            val error = "send message code:${code}, msg:${msg}"
                            Log.e("LantaRenClick", error)
                            Toaster.showToast(FunPlusApplication.instance.getString(R.string.send_failed))
                        }
                    }
                })
            }).show()
        }
    }

    override fun close() {
        showExitConfirm()
    }

    override fun onLeaveRoom() {
        val shareDialog = ShareDialog(fragment.activity!!, viewModel.createShareBean(), object : ShareDialog.OnDismissListener {
            override fun onDismiss() {}
        })
        shareDialog.show()
    }

    override fun onGiftClick(view: View) {
        // A null note is passed as an empty string, so the dialog always receives text.
        HostNoteDialog(view.context, viewModel.roomInfoLive.value!!.roomUid, viewModel.roomInfoLive.value!!.noteContent ?: "").show()
    }

    override fun onMessageSend(visibility: String) {
        viewModel.changeVisibility(visibility)
    }

    override fun onEmojiClick(view: View) {
        // Maps the game's display mode string back to its enum before showing the mode picker;
        // gameInfoLive must already hold a value.
        val crme = CreateRoomModeEnum.fromDisplay(viewModel.gameInfoLive.value!!.mode)
        CreateRoomModeDialog(view.context, crme).show()
    }

    override fun onShareRoom() {
        // The lambda runs only when the dialog invokes it, and opens room creation with the
        // ordinal of the Switch type.
        SwitchToGameRoomDialog({
            CreateRoomActivity.openWithType(CreateRoomType.Switch.ordinal)
        }).show(fragment.childFragmentManager, this.toString())
    }

    override fun onSettingsChanged(isAmongUs: Boolean, code: String, isCreatorOnMic: Boolean, hasCode: Boolean) {
        // Any of the status strings "Expired", "Waiting" or "Ready", or an AmongUs room, ends the
        // call before any toast or copy.
        if (isAmongUs || code == "Expired" || code == "Waiting" || code == "Ready") {
            return
        }
        // This condition reduces to "creator off mic and no code". For example, creator off mic
        // with hasCode true falls to the copy branch. Creator off mic with hasCode false shows the
        // waiting toast.
        if (isCreatorOnMic.not() && (isCreatorOnMic || hasCode.not())) {
            Toaster.showToast(FunPlusApplication.instance.getString(R.string.waiting_for_host_to_create_among_us_lobby))
        } else {
            // A missing game code is copied and shown as an empty string rather than skipped.
            fragment.context?.let { context ->
                SystemUtils.copyToClipboard(context, "game code", viewModel.gameInfoLive.value?.code ?: "")
            }
            AnalysisApi.logFirebaseEvent("voice_room_copy_code", hashMapOf<String, Any>("room_id" to (viewModel.roomInfoLive.value?.roomUid ?: "")))
            // The guide is marked finished only when the dialog fires its callback, not when the
            // code is copied.
            CopyCodeDialog(viewModel.gameInfoLive.value?.code ?: "", { fragment.setGuideFinished(true) }).show(fragment.childFragmentManager, this.toString())
        }
    }

    override fun onSeatRequest() {
        // Requires an attached fragment, because context is read with `!!`.
        SeatRequestDialog(fragment.context!!).show()
    }

    override fun onReportRoom() {
        // Marks the guide finished before launching, so the flag is set even when the package is
        // not installed or the context is null.
        fragment.setGuideFinished(true)
        fragment.context?.let {
            SystemUtils.launchPackage(it, "com.innersloth.spacemafia")
        }
    }

    override fun onMoreClick(view: View) {
        // For a user on mic, the tap flips the current mute state in three places: the voice
        // engine, the muted-user list and the self-mute flag.
        if (viewModel.currentUserLive.value != null && viewModel.currentUserLive.value!!.isOnMic) {
            if (viewModel.currentUserLive.value != null && viewModel.currentUserLive.value!!.isMute) {
                lantaRen.setMicMuted(false)
                // Throws if there is no session user or the session user has no uuid.
                viewModel.updateMuteUsers(listOf(SessionState.getUserInfo()?.uuid!!), false)
                viewModel.setSelfMute(false)
            } else {
                lantaRen.setMicMuted(true)
                viewModel.updateMuteUsers(listOf(SessionState.getUserInfo()?.uuid!!), true)
                viewModel.setSelfMute(true)
            }
        } else {
            // Users off mic can only claim a seat when the room's gameType equals the Common room
            // type name; every other type gets the join-the-game toast.
            val gameType = viewModel.roomInfoLive.value?.gameType
            if (gameType == LantaRenActivity.RoomType.Common.name) {
                // -1 means no free seat is left
                val index = viewModel.findFirstEmptySeat()
                if (index == -1) {
                    Toaster.showToast(FunPlusApplication.instance.getString(R.string.you_can_talk_when_there_is_an_available_seat))
                }
                else {
                    // A null room id skips the seat request silently.
                    viewModel.roomInfoLive.value?.roomUid?.let { viewModel.takeSeat(index, it) }
                }
            } else {
                Toaster.showToast(FunPlusApplication.instance.getString(R.string.join_the_game_to_talk))
            }
        }
    }

    private fun showExitConfirm() {
        // The exit prompt needs an attached fragment; cancelling just closes it because only the
        // positive button has a listener.
        val builder = CommonAlertDialog.Builder(fragment.context!!)
        builder.setButtonOrientation(CommonAlertDialog.ButtonOrientation.BUTTON_HORIZONTAL)
        builder.setMessage("Are you sure to exit the room?")
        builder.setNegativeButton(CommonAlertDialog.ButtonStyle("Cancel", R.color.gray_main_mid))
        builder.setPositiveButton(CommonAlertDialog.ButtonStyle("Exit", R.color.white, R.drawable.shape_50round_6547f5_bg))
        builder.setPositiveListener(object : CommonAlertDialog.OnButtonClickListener {
            override fun onClick(dialog: CommonAlertDialog, action: CommonAlertDialog.Action) {
                // Leaving uses DestinationType.Finish; with no room id, confirming does nothing.
                viewModel.roomInfoLive.value?.roomUid?.let { viewModel.leaveRoom(it, DestinationType.Finish) }
            }
        })
        builder.create().show()
    }

    /**
     * Wraps the fields into a Message and appends it to the view model's list; anchorUUID defaults
     * to empty when the caller omits it.
     */
    private fun sendMessage(uuid: String?, avatarUrl: String?, nickname: String?, content: String, type: MessageType, anchorUUID: String = "", isHost: Boolean) {
        viewModel.addMessage(Message(uuid, avatarUrl, nickname, content, type, anchorUUID, isHost))
    }
}
