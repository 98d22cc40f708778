/*
 * Turns voice-room callbacks into UI state changes, chat lines and sound effects. On construction
 * it registers itself as the listener of the given callback object, which then calls onRoomEvent
 * with an event name and a JSON payload. Most branches parse that payload into a bean and pass it
 * to the view model. Voice-notify events instead pick a sound key, look it up in a lazily loaded
 * sample map, and play it through a shared SoundPool; one event plays a raw resource through a
 * MediaPlayer that releases itself when playback ends. Kick-out, expired-signature and
 * token-expiry callbacks act only when the view model already holds a room uid.
 */
package space.garlario.x.module.voiceroom

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.SoundPool

import space.garlario.x.R
import space.garlario.x.application.FunPlusApplication
import space.garlario.x.module.im.bean.IMCommandEntity
import space.garlario.x.module.lantaren.bean.CreateRoomData
import space.garlario.x.module.lantaren.bean.DestinationType
import space.garlario.x.module.lantaren.bean.GameStatus
import space.garlario.x.module.lantaren.bean.Message
import space.garlario.x.module.lantaren.bean.MessageType
import space.garlario.x.module.lantaren.bean.MuteBean
import space.garlario.x.module.lantaren.bean.NotifyMessage
import space.garlario.x.module.lantaren.bean.VoiceMessage
import space.garlario.x.module.lantaren.LantaRenFragment
import space.garlario.x.module.lantaren.viewmodel.LantaRenViewModel

import app.session.SessionState
import app.account.nav.JsonUtil
import app.lantaren.LantaRenCallback as VoiceRoomCallback
import app.common.base.module.voiceroom.events.VoiceRoomDetail
import app.common.base.module.voiceroom.events.VoiceRoomListener
import app.common.base.module.voiceroom.events.VoiceRoomMember
import app.common.base.module.voiceroom.events.VoiceRoomMessage

/**
 * Holds the fragment only as a nullable reference, so fragment-only steps such as the newbie-guide
 * check are skipped when it is null, while view-model updates still run.
 */
class LantaRenDelegateImpl(
    private val fragment: LantaRenFragment?,
    private val viewModel: LantaRenViewModel,
    lantaRen: VoiceRoomCallback
) : VoiceRoomListener {
    /**
     * Registration runs during construction, so callbacks can arrive as soon as the object exists;
     * the lazy sound fields below are still built on first use.
     */
    init {
        lantaRen.setListener(this)
    }

    /**
     * Built on first use, so no audio pool is created until a sound is actually played; up to 10
     * streams can sound at once with game usage and music content type.
     */
    private val soundPool: Lazy<SoundPool> = lazy {
        val audioAttributes: AudioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
        SoundPool.Builder()
            .setAudioAttributes(audioAttributes)
            .setMaxStreams(10)
            .build()
    }

    // Sound key -> SoundPool sample id
    private val soundMap: Lazy<HashMap<Int, Int>> = lazy {
        // The first read of soundMap.value also builds soundPool and starts loading all 18
        // samples, each with priority 1; the map keeps each sample id that load returns under its
        // fixed key, for example key 4 is startround and key 13 is first_blood.
        hashMapOf(
            1 to soundPool.value.load(
                FunPlusApplication.context,
                R.raw.onmic, 1
            ),
            2 to soundPool.value.load(
                FunPlusApplication.context,
                R.raw.offmic, 1
            ),
            3 to soundPool.value.load(
                FunPlusApplication.context,
                R.raw.viewerjoin, 1
            ),
            4 to soundPool.value.load(
                FunPlusApplication.context,
                R.raw.startround, 1
            ),
            5 to soundPool.value.load(
                FunPlusApplication.context,
                R.raw.meeting, 1
            ),
            6 to soundPool.value.load(
                FunPlusApplication.context,
                R.raw.impwin, 1
            ),
            7 to soundPool.value.load(
                FunPlusApplication.context,
                R.raw.crewmatewin, 1
            ),
            8 to soundPool.value.load(
                FunPlusApplication.context,
                R.raw.kill, 1
            ),
            9 to soundPool.value.load(
                FunPlusApplication.context,
                R.raw.winwin, 1
            ),
            10 to soundPool.value.load(
                FunPlusApplication.context,
                R.raw.winlose, 1
            ),
            11 to soundPool.value.load(
                FunPlusApplication.context,
                R.raw.losewin, 1
            ),
            12 to soundPool.value.load(
                FunPlusApplication.context,
                R.raw.loselose, 1
            ),
            13 to soundPool.value.load(
                FunPlusApplication.context,
                R.raw.first_blood, 1
            ),
            14 to soundPool.value.load(
                FunPlusApplication.context,
                R.raw.double_kill, 1
            ),
            15 to soundPool.value.load(
                FunPlusApplication.context,
                R.raw.triple_kill, 1
            ),
            16 to soundPool.value.load(
                FunPlusApplication.context,
                R.raw.monster_kill, 1
            ),
            17 to soundPool.value.load(
                FunPlusApplication.context,
                R.raw.unstoppable, 1
            ),
            18 to soundPool.value.load(
                FunPlusApplication.context,
                R.raw.god_like, 1
            ),


            )
    }

    override fun onErrorCode(code: Int) {
        val message = "error code:$code"
    }


    /**
     * Only the event name picks the branch, and the uuid argument is treated as a JSON payload; in
     * every branch that reads it, a null uuid makes the branch do nothing, and unknown event names
     * fall through to the empty else.
     */
    override fun onRoomEvent(
        event: String?,
        uuid: String?,
        message: VoiceRoomMessage?
    ) {
        when (event) {
            "VoiceVoiceNotify" ->
                uuid?.let {
                    val response = JsonUtil
                        .fromJson2(it, VoiceMessage::class.java)
                    // Maps each notify name to a sound key, for example "HASKill3" gives key 15,
                    // the triple_kill sample, and "Kill" gives key 8; "CPOnStart", "Disband" and
                    // unknown names play nothing.
                    when (response.event) {
                        "GameStarted" -> {
                            playSound(soundMap.value[4])
                        }
                        "CPOnStart" -> {
                        }
                        "CPLoseLose" -> {
                            playSound(soundMap.value[12])
                        }
                        "CPLoseWin" -> {
                            playSound(soundMap.value[11])
                        }
                        "CPWinWin" -> {
                            playSound(soundMap.value[9])
                        }
                        "CPWinLose" -> {
                            playSound(soundMap.value[10])
                        }
                        "Disband" -> {
                        }
                        "HASKill1" -> {
                            playSound(soundMap.value[13])
                        }
                        "HASKill2" -> {
                            playSound(soundMap.value[14])
                        }
                        "HASKill3" -> {
                            playSound(soundMap.value[15])
                        }
                        "HASKill4" -> {
                            playSound(soundMap.value[16])
                        }
                        "HASKill5" -> {
                            playSound(soundMap.value[17])
                        }
                        "HASKill6" -> {
                            playSound(soundMap.value[18])
                        }
                        "ViewJoin" -> {
                            playSound(soundMap.value[3])
                        }
                        "Kill" -> {
                            playSound(soundMap.value[8])
                        }
                        "HASGameStart" -> {
                            // Countdown is not in the sample map, so it goes through a one-off
                            // MediaPlayer instead of the pool.
                            playRawSound(R.raw.countdown)
                        }
                        "EmergencyMeeting" -> {
                            playSound(soundMap.value[5])
                        }
                        "WhiteOnMic", "OrangeOnMic", "PurpleOnMic", "CyanOnMic", "RedOnMic", "LimeOnMic", "BlueOnMic", "BlackOnMic", "BrownOnMic", "PinkOnMic", "DarkGreenOnMic", "YellowOnMic" -> {
                            playSound(soundMap.value[1])

                        }
                        "CyanOffMic", "RedOffMic", "DarkGreenOffMic", "LimeOffMic", "BrownOffMic", "WhiteOffMic", "OrangeOffMic", "YellowOffMic", "PurpleOffMic", "BlueOffMic", "PinkOffMic", "BlackOffMic" -> {
                            playSound(soundMap.value[2])
                        }
                        "GarlarioVictory" -> {
                            playSound(soundMap.value[7])
                        }
                        "ImposterVictory" -> {
                            playSound(soundMap.value[6])
                        }
                        else -> {
                        }
                    }
                }
            "VoiceGameStatus" ->
                uuid?.let {
                    val response = JsonUtil
                        .fromJson2(it, GameStatus::class.java)
                    // The parsed game status goes straight to the view model, which owns any state
                    // change that follows.
                    viewModel.applyGameStatus(response)
                }
            "VoiceTextNotify" -> uuid?.let {
                val response = JsonUtil
                    .fromJson2(it, NotifyMessage::class.java)
                // A null or empty uuidList means the notice is for everyone; otherwise it is shown
                // only when the current session user's uuid is in the list, and users outside it
                // get nothing.
                if (response.uuidList == null || response.uuidList.isEmpty()) {
                    // The line takes the sender's uuid, nickname and avatar from the room message,
                    // the text and background colour from the payload, and is never marked as the
                    // user's own.
                    sendMessage(
                        message?.uuid,
                        message?.nickName,
                        message?.avatar,
                        response?.content,
                        MessageType.Notify,
                        response?.backColor,
                        false
                    )
                } else {
                    if (response.uuidList.contains(SessionState.userInfo?.uuid))
                        sendMessage(
                            message?.uuid,
                            message?.nickName,
                            message?.avatar,
                            response?.content,
                            MessageType.Notify,
                            response?.backColor,
                            false
                        )
                }
            }
            "RoomUserSingleKeyEvent" -> {
                uuid?.let {
                    // Parsing happens only for users who still need the newbie guide; if the
                    // payload fails to parse, the exception is printed and checkNewbieGuide is not
                    // reached.
                    if (SessionState.userInfo?.needNewbieGuide == true) {
                        try {
                            val commandEntity =
                                JsonUtil.fromJson2(it, IMCommandEntity::class.java)
                            fragment?.checkNewbieGuide()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            "RoomConfigUpdated" -> {
                // This event carries no payload to parse; the view model reloads the room detail
                // itself.
                viewModel.refreshRoomDetail()
            }
            "LantaRenStatus" ->
                uuid?.let {
                    val response = JsonUtil
                        .fromJson2(it, CreateRoomData::class.java)
                    viewModel.applyRoomData(response)
                }
            "VoiceMuteUser" ->
                uuid?.let {
                    val response = JsonUtil
                        .fromJson2(it, MuteBean::class.java)
                    // Both lists come from the same payload, with the mute list set before the
                    // no-mute list.
                    viewModel.setMuteList(response.muteUuid)
                    viewModel.setNoMuteList(response.noMuteUuid)
                }
            else -> {
            }
        }
    }

    /**
     * These listener callbacks take no action here; speaking state arrives through updateMicState
     * instead.
     */
    override fun onVolumeChanged(roomId: String?, uid: Int, volume: Int) {
    }

    override fun onUserEnter(roomId: String?, uuid: String?) {
    }

    override fun onUserLeave(roomId: String?, uuid: String?) {
    }

    override fun onUserUpdate(roomId: String?, uuid: String?) {
    }

    override fun onRoomClosed(roomId: String?) {
    }

    override fun onCustomEvent(roomId: String?, uuid: String?, event: String?, data: String?) {
    }

    override fun onMessageReceived(message: VoiceRoomMessage?) {
    }

    override fun onMessageSent(message: VoiceRoomMessage?) {
    }

    override fun onMembersUpdated(members: List<VoiceRoomMember>?) {
    }

    override fun onRoomDetailUpdated(detail: VoiceRoomDetail?) {
    }

    /**
     * Leaves with the KickOut destination, but only when the current room info has a roomUid; with
     * no room info loaded the call does nothing.
     */
    override fun kickOutUser() {
        viewModel.roomInfoLive.value?.roomUid?.let {
            viewModel.leaveRoom(it, DestinationType.KickOut)
        }
    }

    /**
     * An expired user signature is handled exactly like a kick-out.
     */
    override fun onUserSigExpired() {
        viewModel.roomInfoLive.value?.roomUid?.let {
            viewModel.leaveRoom(it, DestinationType.KickOut)
        }
    }

    /** A new voice token is fetched; the fragment renews the engine's with it. */
    override fun onTokenWillExpire() {
        // Runs only when a roomUid is known; the current user's uuid may be null if the session
        // has no user info.
        viewModel.roomInfoLive.value?.roomUid?.let { viewModel.fetchAgoraToken(it, SessionState.userInfo?.uuid, true) }
    }

    // Plays the sound for everyone, or only when userId is in userIds
    private fun playSound(id: Int?, userIds: List<String>? = null, userId: String? = null) {
        // A null or empty userIds plays for everyone; otherwise userId must be in the list. A null
        // id, which is what a missing map key yields, plays nothing.
        if (userIds.isNullOrEmpty()) {
            id?.let {
                // The play arguments give full left and right volume, priority 0, loop 0 so the
                // sample plays once, and rate 1 for normal speed.
                soundPool.value.play(
                    id,
                    1F,
                    1F,
                    0,
                    0,
                    1F
                )
            }
        } else if (userIds.contains(userId)) {
            id?.let {
                soundPool.value.play(
                    id,
                    1F,
                    1F,
                    0,
                    0,
                    1F
                )
            }

        }
    }

    private fun playRawSound(id: Int) {
        // Each call builds a new player, so overlapping calls play in parallel, and each player is
        // released by its own completion listener.
        val mediaPlayer = MediaPlayer.create(FunPlusApplication.context, id)
        mediaPlayer.setOnCompletionListener(ReleaseOnCompletionListener(mediaPlayer))
        mediaPlayer.start()
    }

    override fun updateMicState(uid: String?, volume: Int) {
        // Volume above 10 marks the user as speaking, so 11 counts and 10 does not; the uid is
        // wrapped as a one-element list.
        viewModel.setSpeakingUsers(listOf(uid), volume > 10)
    }

    /**
     * isSelf is true when the sender uuid equals the current user's uuid; selfUserLive must
     * already hold a value, or the non-null assertion throws. Chat messages get an empty
     * background colour.
     */
    override fun sendTextMessage(text: String?, message: VoiceRoomMessage?) {
        sendMessage(
            message?.uuid,
            message?.nickName,
            message?.avatar,
            text,
            MessageType.Message,
            "",
            viewModel.selfUserLive.value!!.uuid == message?.uuid
        )
    }

    /**
     * Nothing is sent over the network here; the values are wrapped into a Message, with avatar
     * placed before nickName in its constructor, and appended through the view model.
     */
    private fun sendMessage(
        roomId: String?,
        nickName: String?,
        avatar: String?,
        text: String?,
        messageType: MessageType,
        backColor: String?,
        isSelf: Boolean
    ) {
        viewModel.addMessage(
            Message(roomId, avatar, nickName, text, messageType, backColor, isSelf)
        )
    }

    /**
     * Keeps the player it was built with and releases that one, ignoring the mp argument, so one
     * listener instance belongs to exactly one player.
     */
    class ReleaseOnCompletionListener(private val mediaPlayer: MediaPlayer) :
        MediaPlayer.OnCompletionListener {
        override fun onCompletion(mp: MediaPlayer?) {
            mediaPlayer.release()
        }
    }
}
