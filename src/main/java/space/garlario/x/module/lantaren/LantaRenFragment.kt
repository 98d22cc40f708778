/*
 * Runs one voice room screen: onCreateView binds the layout, the seat grid and the message list to
 * the view model's live data, then enters the room from the fragment arguments. Entering either
 * applies created-room data and joins voice with the passed token, or asks the view model to join
 * by id, after which a token on agoraTokenLive joins voice or renews the token. After a successful
 * voice join, and on each later user change while in the room, the engine's role and the mic mute
 * follow the current user's mic state. A leave result stops the stay timer, releases the voice
 * callback and finishes the activity, opening room creation first when that was the destination.
 * Nested observers and factories hold the list, host-seat and click logic and reach back into the
 * fragment's binding and view model.
 */
package space.garlario.x.module.lantaren

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.util.DisplayUtils
import app.util.SystemUtils
import app.util.Toaster
import app.session.SessionState
import app.event.LiveEventBuses
import app.event.SearchParams
import app.base.main.ui.lantaren.dialog.CopyCodeDialog
import app.ui.binding.LantaRenFragmentBinding
import app.lantaren.ColorPalette
import app.lantaren.adapter.MessageAdapter
import app.core.ui.feature.room.callback.ResultCallback
import app.core.ui.feature.room.dialog.BackToGameAsapDialog
import app.core.ui.feature.room.dialog.ConfirmDialog
import app.core.ui.feature.share.ShareDialog
import app.account.nav.ImageLoader2
import app.common.base.module.voiceroom.events.VoiceRoomMessage
import app.lantaren.LantaRenCallback
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMValueCallBack
import io.agora.rtc.IRtcEngineEventHandler
import lantaren.agora.LantaRenEngine
import space.garlario.x.module.voiceroom.LantaRenDelegateImpl
import space.garlario.x.module.lantaren.create.CreateRoomActivity
import space.garlario.x.module.lantaren.create.CreateRoomType
import space.garlario.x.R
import space.garlario.x.module.lantaren.adapter.LantaRenSeatAdapter
import space.garlario.x.module.lantaren.bean.CreateRoomData
import space.garlario.x.module.lantaren.bean.DestinationType
import space.garlario.x.module.lantaren.bean.GameInfo
import space.garlario.x.module.lantaren.bean.Message
import space.garlario.x.module.lantaren.bean.LantaRenUser
import space.garlario.x.module.lantaren.create.CreateRoomModeEnum
import space.garlario.x.module.lantaren.dialog.CPBackToGameAsapDialog
import space.garlario.x.module.lantaren.viewmodel.LantaRenViewModel

/**
 * Meant to be built through newInstance or newInstanceWithData, whose arguments enterRoom reads;
 * without arguments no room is entered.
 */
class LantaRenFragment : Fragment() {

    /**
     * Set in onCreateView; HostObserver reads fragment.binding, so it must only run after the view
     * exists.
     */
    private lateinit var binding: LantaRenFragmentBinding

    /**
     * Scoped to this fragment; the nested observers and factories reach it through
     * fragment.viewModel.
     */
    private val viewModel by viewModels<LantaRenViewModel>()

    private var delegate: LantaRenDelegateImpl? = null

    /** The stay timer runs from the voice join on. */
    private var timerStarted = false

    /**
     * Order matters: the observers are registered before enterRoom so that join results and tokens
     * reach them, and the voice engine is initialised before enterRoom because a create-mode entry
     * joins voice at once and then switches the engine's role.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LantaRenFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // The presenter gets the fragment, the voice callback and the view model to handle layout
        // clicks.
        binding.setPresenter(LantaRenClick(this, LantaRenCallback, viewModel))
        val seatAdapter = SeatAdapterFactory(this).invoke()
        // Four seats per row.
        binding.rvSeats.layoutManager = GridLayoutManager(context, 4)
        binding.rvSeats.adapter = seatAdapter
        val messageAdapter = MessageAdapter()
        binding.rvMessages.layoutManager = LinearLayoutManager(context)
        binding.rvMessages.adapter = messageAdapter
        // The adapter reads the user and the room on each bind and click.
        viewModel.currentUserLive.observe(viewLifecycleOwner) { user ->
            seatAdapter.currentUserInfo = user
            seatAdapter.notifyDataSetChanged()
            // Before the voice join the role is left alone; joinVoice applies it itself once the
            // join succeeds.
            if (LantaRenCallback.isInRoom()) applyVoiceRole(user.isOnMic, user.isMute)
        }
        viewModel.roomInfoLive.observe(viewLifecycleOwner) { room ->
            seatAdapter.roomType = room.gameType
            seatAdapter.roomUid = room.roomUid
        }
        viewModel.lantaRenUsersLive.observe(viewLifecycleOwner, SeatListObserver(seatAdapter))
        viewModel.messagesLive.observe(viewLifecycleOwner, MessageListObserver(messageAdapter, binding))
        viewModel.selfUserLive.observe(viewLifecycleOwner, HostObserver(this))
        viewModel.gameInfoLive.observe(viewLifecycleOwner, GameModeObserver(binding))
        // Null uuids are dropped here; refreshMicUsers then drops empty and placeholder ids before
        // asking for profiles.
        viewModel.micListLive.observe(viewLifecycleOwner) { micList -> refreshMicUsers(micList.mapNotNull { it.uuid }) }
        observeRoom()
        delegate = LantaRenDelegateImpl(this, viewModel, LantaRenCallback)
        LantaRenEngine.getInstance().init(requireContext(), "")
        enterRoom()
        return binding.root
    }

    /**
     * Create mode has the room's data and voice token already; every other way in joins the room
     * by id first.
     */
    private fun enterRoom() {
        // With no arguments nothing is entered and the screen waits without a room.
        val args = arguments ?: return
        val enterType = args.getInt("enterType")
        // The enter type travels as an ordinal, so it is compared with the enum constant's
        // ordinal.
        if (enterType == LantaRenActivity.EnterType.CreateRoom.ordinal) {
            // Only newInstanceWithData puts this key; in create mode a missing or foreign value
            // fails the cast.
            val data = args.getSerializable("data") as CreateRoomData
            viewModel.applyCreateRoomData(data)
            // Without a token no voice join happens here; one can still come later through
            // agoraTokenLive.
            args.getString("token")?.let { joinVoice(data.roomUid, it) }
        } else {
            // The join's outcome comes back through agoraTokenLive, joinRoomStatusLive or
            // joinRoomErrorLive, all observed in observeRoom.
            args.getString("roomId")?.let { viewModel.joinRoom(it, enterType) }
        }
    }

    private fun joinVoice(roomUid: String, token: String) {
        // Without a signed-in user's uuid there is no voice join.
        val uuid = SessionState.userInfo?.uuid ?: return
        // The current user must already be set; the `!!` throws otherwise.
        val user = viewModel.currentUserLive.value!!
        // On mic joins as broadcaster, off mic as audience, matching what applyVoiceRole later
        // enforces.
        val role = if (user.isOnMic) IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER else IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE
        // The result is handled on the UI thread below, since it updates views and the timer.
        LantaRenCallback.enterRoom(roomUid, uuid, token, role) { code, msg ->
            if (code == 0) {
                // If the fragment has lost its activity, neither the role nor the timer is
                // touched.
                activity?.runOnUiThread {
                    // The mic state is read again here because it may have changed while the join
                    // was running.
                    applyVoiceRole(viewModel.currentUserLive.value!!.isOnMic, viewModel.currentUserLive.value!!.isMute)
                    // A second successful join in the same stay, such as after a new token, does
                    // not restart the timer: the first sets timerStarted to true and later ones
                    // skip the start.
                    if (!timerStarted) viewModel.startAnalysisTimer()
                    timerStarted = true
                }
            } else {
                // A failed join is only logged; the screen stays open without voice.
                ErrorLogger.onError(code, msg)
            }
        }
    }

    /**
     * On mic the user speaks (unless muted); off mic the user only listens.
     */
    private fun applyVoiceRole(onMic: Boolean, mute: Boolean) {
        val engine = LantaRenEngine.getInstance()
        // The role is switched only when it differs, so repeated user updates with the same mic
        // state cause no engine calls.
        if (onMic && engine.isAnchor() != true) engine.switchToAnchor()
        if (!onMic && engine.isAnchor() == true) engine.switchToAudience()
        // Muted when off mic or when the user muted: on mic and unmuted gives false, on mic and
        // muted gives true, off mic always gives true.
        LantaRenCallback.setMicMuted(!onMic || mute)
    }

    /**
     * The seats' avatars come from the users' IM profiles.
     */
    private fun refreshMicUsers(uuids: List<String>) {
        // The full mic list is read back from live data; if it is not set, nothing is refreshed.
        val micList = viewModel.micListLive.value ?: return
        // Placeholder ids are not asked for profiles.
        val known = uuids.filter { it.isNotEmpty() && it != "EMPTY" && it != "STRANGER" }
        // With no real users the seats are refreshed without profiles and no profile request is
        // made.
        if (known.isEmpty()) {
            viewModel.refreshMicUsers(micList)
            return
        }
        TIMFriendshipManager.getInstance().getUsersProfile(known, false, object : TIMValueCallBack<List<TIMUserProfile>> {
            override fun onError(code: Int, desc: String) {
                // A failed profile request still refreshes the seats, only without names and
                // avatars.
                viewModel.refreshMicUsers(micList)
            }

            override fun onSuccess(profiles: List<TIMUserProfile>) {
                // Each profile becomes a VoiceRoomMessage of its identifier, nickname and face URL
                // for the view model to match to seats.
                viewModel.refreshMicUsers(micList, profiles.map { VoiceRoomMessage(it.identifier, it.nickName, it.faceUrl) })
            }
        })
    }

    private fun observeRoom() {
        // A renewal only hands the new token to the engine; a fresh token joins voice for the
        // current room, and does nothing if no room id is known yet.
        viewModel.agoraTokenLive.observe(viewLifecycleOwner) { token ->
            if (token.renew) LantaRenEngine.getInstance().renewToken(token.token)
            else viewModel.roomInfoLive.value?.roomUid?.let { joinVoice(it, token.token) }
        }
        // A refused join (a private room, a full or closed room) says why and closes the screen.
        viewModel.joinRoomStatusLive.observe(viewLifecycleOwner) {
            Toaster.showToast(it.msg)
            activity?.finish()
        }
        // A failed join request is treated like a refused one: its message is shown and the screen
        // closes.
        viewModel.joinRoomErrorLive.observe(viewLifecycleOwner) {
            Toaster.showToast(it.message)
            activity?.finish()
        }
        // The timer is stopped only if it was started, then reset, so a later stay starts it
        // afresh.
        viewModel.leaveRoomResultLive.observe(viewLifecycleOwner) {
            if (timerStarted) viewModel.stopAnalysisTimer()
            timerStarted = false
            // Voice is released before the screen closes.
            LantaRenCallback.release()
            // A leave aimed at room creation, as BubblePopupClickAction asks for, opens the create
            // screen in create mode before finishing.
            if (it.to == DestinationType.CreateRoom) CreateRoomActivity.openWithType(CreateRoomType.Create.ordinal)
            activity?.finish()
        }
        // A refused or failed leave only shows its message; the user stays in the room.
        viewModel.leaveRoomStatusLive.observe(viewLifecycleOwner) { Toaster.showToast(it.msg) }
        viewModel.leaveRoomErrorLive.observe(viewLifecycleOwner) { Toaster.showToast(it.message) }
    }

    override fun onDestroy() {
        // The callback's listener is cleared before the fragment is destroyed.
        LantaRenCallback.setListener(null)
        super.onDestroy()
    }

    companion object {
        /**
         * A room entered by id; how it was entered and the room's type travel as ordinals.
         */
        fun newInstance(enterType: Int, roomType: Int, roomId: String?): LantaRenFragment =
            LantaRenFragment().apply {
                arguments = Bundle().apply {
                    // Read back by enterRoom, which uses enterType and roomId.
                    putInt("enterType", enterType)
                    putInt("roomType", roomType)
                    putString("roomId", roomId)
                }
            }

        /**
         * A room just created: its data and voice token come along.
         */
        fun newInstanceWithData(enterType: Int, roomType: Int, data: CreateRoomData, token: String?): LantaRenFragment =
            LantaRenFragment().apply {
                arguments = Bundle().apply {
                    putInt("enterType", enterType)
                    putInt("roomType", roomType)
                    // Stored as Serializable; enterRoom casts it back to CreateRoomData.
                    putSerializable("data", data)
                    putString("token", token)
                }
            }
    }

    /**
     * The room switched to while this screen shows.
     */
    fun loadCreateRoomData(data: CreateRoomData) {
        // Only the room data is applied; no voice join is started here.
        viewModel.applyCreateRoomData(data)
    }

    /**
     * A shared room opened while this screen shows.
     */
    fun enterRoomById(roomId: String?) {
        // A null id is ignored.
        roomId ?: return
        // Entered as a shared room, so the join carries the ShareRoom ordinal.
        viewModel.joinRoom(roomId, LantaRenActivity.EnterType.ShareRoom.ordinal)
    }

    /**
     * Back leaves the screen and keeps the user in the room, so it is always handled.
     */
    fun handleBackPressed(): Boolean {
        activity?.finish()
        return true
    }

    fun setGuideFinished(finished: Boolean) {
        // The stored flag is the inverse of finished; without a signed-in user nothing changes.
        SessionState.userInfo?.needNewbieGuide = !finished
    }

    /**
     * The game's server saw the key step of a user still due the newbie guide (the room command
     * RoomUserSingleKeyEvent): the guide's page that waits on userSingleKeyEvent moves on.
     */
    fun checkNewbieGuide() {
        // Users who no longer need the guide post nothing.
        if (SessionState.userInfo?.needNewbieGuide != true) return
        // An empty SearchParams serves only as the signal on the user key event bus.
        LiveEventBuses.userKeyEvents().post(SearchParams(null, null))
    }

    /**
     * A game room's seat is taken by joining the game: while a game runs the user waits, without a
     * code the host has not opened the lobby yet, else the code is copied and shown.
     */
    fun showSeatTip(gamePlaying: Boolean, code: String, isHost: Boolean, isOnMic: Boolean) {
        // A detached fragment shows nothing.
        val context = context ?: return
        // The checks run in order, so a running game wins even when a code is known.
        when {
            gamePlaying -> Toaster.showToast(context.getString(R.string.wait_until_this_game_end))
            code.isEmpty() -> Toaster.showToast(context.getString(R.string.waiting_for_host_to_create_among_us_lobby))
            else -> {
                // The code is copied first, then shown; the dialog's callback marks the guide
                // finished.
                SystemUtils.copyToClipboard(context, "game code", code)
                CopyCodeDialog(code) { setGuideFinished(true) }.show(childFragmentManager, toString())
            }
        }
    }

    class SeatListObserver(
        private val adapter: LantaRenSeatAdapter
    ) :
        Observer<List<LantaRenUser>> {
        override fun onChanged(value: List<LantaRenUser>) {
            // The adapter diffs the new list against the old one.
            adapter.submitList(value)
        }
    }

    class MessageListObserver(
        private val adapter: MessageAdapter,
        private val binding: LantaRenFragmentBinding
    ) :
        Observer<List<Message>> {
        override fun onChanged(value: List<Message>) {
            adapter.submitList(value)
            // The scroll waits 300 ms for the new list to be laid out, then moves to the last
            // message, for example position 11 of 12.
            binding.rvMessages.postDelayed({
                binding.rvMessages.scrollToPosition(value.size - 1)
            }, 300)
        }
    }


    class BubblePopupClickAction(
        private val fragment: LantaRenFragment
    ) : () -> Unit {
        override fun invoke() {
            // Game info must be set; the `!!` throws otherwise.
            val gameInfo = fragment.viewModel.gameInfoLive.value!!
            if (gameInfo.gamePlaying) {
                Toaster.showToast(fragment.context?.getString(R.string.wait_until_this_game_end))
            } else {
                // Only a confirmed dialog leaves the room, with CreateRoom as the destination, so
                // leaveRoomResultLive then opens room creation.
                val dialog = ConfirmDialog {
                    if (it) {
                        fragment.viewModel.roomInfoLive.value?.roomUid?.let { roomUid ->
                            fragment.viewModel.leaveRoom(roomUid, DestinationType.CreateRoom)
                        }
                    }
                }
                // Shown on the parent fragment manager.
                dialog.show(fragment.parentFragmentManager, fragment.toString())
            }
        }
    }

    class SeatAdapterFactory(
        private val fragment: LantaRenFragment
    ) : () -> LantaRenSeatAdapter {
        /**
         * The first callback opens the share dialog built from the view model's share bean; the
         * second shows the seat tip from the current game and user state, which must both be set.
         */
        override fun invoke(): LantaRenSeatAdapter = LantaRenSeatAdapter(
            fragment.context!!,
            {
                ShareDialog(
                    fragment.activity!!,
                    fragment.viewModel.createShareBean(),
                    object : ShareDialog.OnDismissListener {
                        override fun onDismiss() {}
                    }
                ).show()
            },
            {
                fragment.showSeatTip(
                    fragment.viewModel.gameInfoLive.value!!.gamePlaying,
                    fragment.viewModel.gameInfoLive.value!!.code,
                    fragment.viewModel.currentUserLive.value!!.isHost,
                    fragment.viewModel.currentUserLive.value!!.isOnMic
                )
            }
        )
    }

    object BackToGameAsapDialogFactory : Function0<BackToGameAsapDialog> {
        override fun invoke(): BackToGameAsapDialog {
            // Each call returns a new dialog.
            return BackToGameAsapDialog()
        }
    }

    object CPBackToGameAsapDialogFactory : Function0<CPBackToGameAsapDialog> {
        override fun invoke(): CPBackToGameAsapDialog {
            // Each call returns a new dialog.
            return CPBackToGameAsapDialog()
        }
    }

    class HostObserver(
        private val fragment: LantaRenFragment
    ) : Observer<LantaRenUser> {
        override fun onChanged(value: LantaRenUser) {
            // Three cases: a real colour name styles the host seat in that colour; "None" or an
            // empty colour shows an empty seat; a null colour styles the seat by whether a user id
            // is present.
            if (value.color != null && value.color != "None" && (value.color?.isNotEmpty() == true)) {
                val userColor = value.color
                // The colour name is mapped through ColorPalette to a colour string that
                // parseColor accepts, and that colour is used for both the avatar border and the
                // name label.
                fragment.binding.civAvatar.setBorderColor(android.graphics.Color.parseColor(ColorPalette.colorForName(userColor)))
                fragment.binding.tvHostName.background = android.graphics.drawable.GradientDrawable().apply {
                    cornerRadius = DisplayUtils.dpToPx(8f).toFloat()
                    setColor(android.graphics.Color.parseColor(ColorPalette.colorForName(userColor)))
                }
                fragment.binding.tvCount.setTextColor(android.graphics.Color.parseColor("#E3DEFF"))
                // The avatar is loaded as a 60 dp square bitmap; a null or empty URL keeps the
                // current image.
                value.avatarUrl?.let {
                    if (it.isNotEmpty()) {
                        ImageLoader2.loadBitmap(
                            fragment.context!!,
                            it,
                            DisplayUtils.dpToPx(60f),
                            DisplayUtils.dpToPx(60f)
                        ) { _, bitmap ->
                            fragment.binding.civAvatar.setImageBitmap(
                                bitmap
                            )
                        }
                    }
                }
                // A muted host shows the mic-off badge only to that same user; unmuted, the mic-on
                // badge shows only while speaking.
                if (value.mute) {
                    if (value.uuid == fragment.viewModel.currentUserLive.value!!.uuid) {
                        fragment.binding.ivBadge.visibility = View.VISIBLE
                        fragment.binding.ivBadge.setImageResource(R.drawable.mic_off)
                    } else {
                        fragment.binding.ivBadge.visibility = View.GONE
                    }
                } else {
                    if (value.isSpeaking) {
                        fragment.binding.ivBadge.setImageResource(R.drawable.mic_on)
                        fragment.binding.ivBadge.visibility = View.VISIBLE
                    } else {
                        fragment.binding.ivBadge.visibility = View.GONE
                    }
                }
            } else if (value.color != null) {
                // A colour of "None" or an empty colour shows the host seat as empty
                fragment.binding.civAvatar.setBorderColor(android.graphics.Color.parseColor("#00000000"))
                // Same rounded 8 dp label shape as the coloured case, in the empty-seat grey.
                fragment.binding.tvHostName.background = android.graphics.drawable.GradientDrawable().apply {
                    cornerRadius = DisplayUtils.dpToPx(8f).toFloat()
                    setColor(android.graphics.Color.parseColor("#4B4C6C"))
                }
                // The count text uses the same colour as the other cases at half alpha.
                fragment.binding.tvCount.setTextColor(android.graphics.Color.parseColor("#80E3DEFF"))
                fragment.binding.civAvatar.setImageResource(R.drawable.ic_voice_room_empty_seat)
                fragment.binding.ivBadge.visibility = View.GONE
            } else {
                // No colour: the border is transparent and the label colour depends only on
                // whether the seat has a user.
                fragment.binding.civAvatar.setBorderColor(android.graphics.Color.parseColor("#00000000"))
                fragment.binding.tvHostName.background = android.graphics.drawable.GradientDrawable().apply {
                    cornerRadius = DisplayUtils.dpToPx(8f).toFloat()
                    setColor(
                        android.graphics.Color.parseColor(
                            if (
                                value.uuid != null
                            ) "#6547F5" else "#4B4C6C"
                        )
                    )
                }
                fragment.binding.tvCount.setTextColor(android.graphics.Color.parseColor("#E3DEFF"))
                // With a user, avatar and badge follow the same rules as the coloured case;
                // without one, the empty-seat image shows and the badge hides.
                if (value.uuid != null) {
                    value.avatarUrl?.let {
                        if (it.isNotEmpty()) {
                            ImageLoader2.loadBitmap(
                                fragment.context!!,
                                it,
                                DisplayUtils.dpToPx(60f),
                                DisplayUtils.dpToPx(60f)
                            ) { _, bitmap ->
                                fragment.binding.civAvatar.setImageBitmap(
                                    bitmap
                                )
                            }
                        }
                    }
                    if (value.mute) {
                        if (value.uuid == fragment.viewModel.currentUserLive.value!!.uuid) {
                            fragment.binding.ivBadge.visibility = View.VISIBLE
                            fragment.binding.ivBadge.setImageResource(R.drawable.mic_off)
                        } else {
                            fragment.binding.ivBadge.visibility = View.GONE
                        }
                    } else {
                        if (value.isSpeaking) {
                            fragment.binding.ivBadge.setImageResource(R.drawable.mic_on)
                            fragment.binding.ivBadge.visibility = View.VISIBLE
                        } else {
                            fragment.binding.ivBadge.visibility = View.GONE
                        }
                    }
                } else {
                    fragment.binding.civAvatar.setImageResource(R.drawable.ic_voice_room_empty_seat)
                    fragment.binding.ivBadge.visibility = View.GONE
                }
            }
        }
    }

    class GameModeObserver(
        private val binding: LantaRenFragmentBinding
    ) : Observer<GameInfo> {
        override fun onChanged(value: GameInfo) {
            // Both hide-and-seek modes show the HideSeek title; any other mode shows its text as
            // it is.
            binding.mFooterBinding.titleText?.text =
                when (value.mode) {
                    CreateRoomModeEnum.HideSeek.display, CreateRoomModeEnum.RobotHideAndSeek.display -> CreateRoomModeEnum.HideSeek.display
                    else -> value.mode
                }
        }
    }

    /**
     * Used as the failure path of the voice join; it only writes the code and message to the error
     * log.
     */
    object ErrorLogger : ResultCallback {
        override fun onError(errorCode: Int, errorDescription: String?) {
            val message = "code:$errorCode, msg:$errorDescription"
            Log.e("LantaRenFragment", message)
        }
    }
}
