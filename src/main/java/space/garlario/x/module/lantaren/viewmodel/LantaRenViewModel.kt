/*
 * Holds the state of one voice game room screen and drives its server calls. Join, leave, token
 * and room-detail requests go through NetRequest.subscribeWithLoading, and each outcome is posted
 * to its own LiveData trio of result, status error and transport error. Room snapshots flow from
 * applyRoomData into applyGameStatus and then applyModeStatus, while refreshMicUsers fills the
 * self slot and eight seats from a mic list. Seat objects are mutated in place and republished as
 * fresh copies. A shared leaving flag stops applyRoomData from starting a second leave, and
 * joinRoomLoading stays true until the first token fetch after a join answers.
 */
package space.garlario.x.module.lantaren.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.CacheConfig
import app.event.LiveEventBuses
import app.core.common.host.ConverterProvider
import app.common.base.util.ResourceUtils
import app.common.base.module.voiceroom.events.VoiceRoomMessage
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import app.session.SessionState
import java.net.URLEncoder
import space.garlario.library.analysis.AnalysisApi
import space.garlario.library.network.base.BaseErrorBean
import space.garlario.library.network.base.BaseStatusBean
import space.garlario.x.R
import space.garlario.x.application.FunPlusApplication
import space.garlario.x.module.share.ShareBean
import space.garlario.x.module.lantaren.LantaRenActivity
import space.garlario.x.module.lantaren.bean.Companion
import space.garlario.x.module.lantaren.bean.CompanionInfo
import space.garlario.x.module.lantaren.bean.CreateRoomData
import space.garlario.x.module.lantaren.bean.CurrentUser
import space.garlario.x.module.lantaren.bean.DestinationType
import space.garlario.x.module.lantaren.bean.GameInfo
import space.garlario.x.module.lantaren.bean.GameStatus
import space.garlario.x.module.lantaren.bean.LeaveRoom
import space.garlario.x.module.lantaren.bean.Message
import space.garlario.x.module.lantaren.bean.MessageType
import space.garlario.x.module.lantaren.bean.Mic
import space.garlario.x.module.lantaren.bean.ModeStatus
import space.garlario.x.module.lantaren.bean.RoomInfo
import space.garlario.x.module.lantaren.bean.TokenBean
import space.garlario.x.module.lantaren.bean.LantaRenUser
import space.garlario.x.module.lantaren.create.CreateRoomCategoryEnum
import space.garlario.x.module.lantaren.create.CreateRoomVisibilityEnum

/**
 * Each public LiveData is backed by a private MutableLiveData. Many updates mutate the held object
 * and then assign the same reference back, because that assignment is what notifies observers.
 */
class LantaRenViewModel() : ViewModel() {

    /**
     * joinRoom sends a server status failure (BaseStatusBean) and a transport failure
     * (BaseErrorBean) to separate streams.
     */
    private val joinRoomErrorData = MutableLiveData<BaseErrorBean>()
    private val joinRoomStatusData = MutableLiveData<BaseStatusBean>()
    val joinRoomErrorLive: LiveData<BaseErrorBean> = joinRoomErrorData
    val joinRoomStatusLive: LiveData<BaseStatusBean> = joinRoomStatusData

    /**
     * Token results carry the renew flag set by fetchAgoraToken, so observers can tell a first
     * fetch from a renewal.
     */
    private val agoraTokenData = MutableLiveData<TokenBean>()
    private val agoraTokenErrorData = MutableLiveData<BaseErrorBean>()
    private val agoraTokenStatusData = MutableLiveData<BaseStatusBean>()
    val agoraTokenLive: LiveData<TokenBean> = agoraTokenData
    val agoraTokenErrorLive: LiveData<BaseErrorBean> = agoraTokenErrorData
    val agoraTokenStatusLive: LiveData<BaseStatusBean> = agoraTokenStatusData

    /**
     * A successful leave result has its destination written onto it before it is posted.
     */
    private val leaveRoomResultData = MutableLiveData<LeaveRoom>()
    private val leaveRoomErrorData = MutableLiveData<BaseErrorBean>()
    private val leaveRoomStatusData = MutableLiveData<BaseStatusBean>()
    val leaveRoomResultLive: LiveData<LeaveRoom> = leaveRoomResultData
    val leaveRoomErrorLive: LiveData<BaseErrorBean> = leaveRoomErrorData
    val leaveRoomStatusLive: LiveData<BaseStatusBean> = leaveRoomStatusData

    /**
     * These are used only by shareLeaveRoom. Its success result has no destination attached.
     */
    private val shareLeaveRoomResultData = MutableLiveData<LeaveRoom>()
    private val shareLeaveRoomErrorData = MutableLiveData<BaseErrorBean>()
    private val shareLeaveRoomStatusData = MutableLiveData<BaseStatusBean>()
    val shareLeaveRoomResultLive: LiveData<LeaveRoom> = shareLeaveRoomResultData
    val shareLeaveRoomErrorLive: LiveData<BaseErrorBean> = shareLeaveRoomErrorData
    val shareLeaveRoomStatusLive: LiveData<BaseStatusBean> = shareLeaveRoomStatusData

    /**
     * leaveRoom and shareLeaveRoom both drive this flag. It has no value until the first leave
     * starts.
     */
    val leaveRoomLoading = MutableLiveData<Boolean>()
    val joinRoomLoading = MutableLiveData<Boolean>(false)

    /**
     * Seeded with the session user's uuid when the ViewModel is built. Later code reads and flips
     * its isHost, isOnMic and isMute flags in place.
     */
    private val currentUserData = MutableLiveData<CurrentUser>(
        CurrentUser(SessionState.userInfo?.uuid, false, false, true)
    )
    val currentUserLive: LiveData<CurrentUser> = currentUserData

    /**
     * Written only by applyGameStatus, and only when the incoming mic list is non-empty.
     * findFirstEmptySeat reads it.
     */
    private val micListData = MutableLiveData<List<Mic>>()
    val micListLive: LiveData<List<Mic>> = micListData

    private val muteListData = MutableLiveData<List<String>>()
    val muteListLive: LiveData<List<String>> = muteListData

    private val noMuteListData = MutableLiveData<List<String>>()
    val noMuteListLive: LiveData<List<String>> = noMuteListData

    /**
     * This starts as a placeholder of empty strings. Until applyRoomData sets roomUid,
     * refreshRoomDetail and changeVisibility send the empty roomUid.
     */
    private val roomInfoData = MutableLiveData<RoomInfo>(
        RoomInfo("", "", "", "", "", "", "")
    )
    val roomInfoLive: LiveData<RoomInfo> = roomInfoData

    private val gameInfoData = MutableLiveData<GameInfo>(
        GameInfo("", false, "", "", "", "", null, "")
    )
    val gameInfoLive: LiveData<GameInfo> = gameInfoData

    /**
     * Set to true only when the fetched game nickname has at least one character. A null nickname
     * counts as length 0.
     */
    private val hasGameNicknameData = MutableLiveData<Boolean>(false)
    val hasGameNicknameLive: MutableLiveData<Boolean> = hasGameNicknameData

    /**
     * Shown until applyModeStatus finds an entry for the current user.
     */
    private val companionInfoData = MutableLiveData<CompanionInfo>(
        CompanionInfo("Unknow", "Left", "Unknow", R.drawable.unknow_photo)
    )
    val companionInfoLive: LiveData<CompanionInfo> = companionInfoData

    /**
     * The eight seat slots behind slot 0. refreshMicUsers, refreshUserAvatars, updateMuteUsers and
     * setSpeakingUsers change these objects in place, and only copies of them reach
     * lantaRenUsersLive.
     */
    private var lantaRenUsers: List<LantaRenUser> = listOf(
        LantaRenUser("", "No.1", "", "", "", false, false, false),
        LantaRenUser("", "No.2", "", "", "", false, false, false),
        LantaRenUser("", "No.3", "", "", "", false, false, false),
        LantaRenUser("", "No.4", "", "", "", false, false, false),
        LantaRenUser("", "No.5", "", "", "", false, false, false),
        LantaRenUser("", "No.6", "", "", "", false, false, false),
        LantaRenUser("", "No.7", "", "", "", false, false, false),
        LantaRenUser("", "No.8", "", "", "", false, false, false),
    )
    private val lantaRenUsersData = MutableLiveData<List<LantaRenUser>>()
    val lantaRenUsersLive: LiveData<List<LantaRenUser>> = lantaRenUsersData

    /**
     * One growing list. Each post hands observers this same ArrayList reference, not a snapshot.
     */
    private val messages = ArrayList<Message>()
    private val messagesData = MutableLiveData<List<Message>>()
    val messagesLive: LiveData<List<Message>> = messagesData

    /**
     * Represents mic slot 0. selfUserData holds this very object, so changes made through selfUser
     * or through selfUserData.value are the same change.
     */
    private val selfUser = LantaRenUser("", "", "", "", "", false, false, false)
    private val selfUserData = MutableLiveData(selfUser)
    val selfUserLive: LiveData<LantaRenUser> = selfUserData

    /**
     * Set true by changeVisibility. It is cleared by either of that call's failure paths or by any
     * outcome of refreshRoomDetail.
     */
    private val visibilityLoadingData = MutableLiveData<Boolean>(false)
    val visibilityLoadingLive: LiveData<Boolean> = visibilityLoadingData

    /**
     * Recomputed each time applyGameStatus receives a non-empty mic list.
     */
    private var hasStranger: Boolean = false
    val isStrangerPresent: Boolean
        get() = hasStranger

    init {
        // The eight placeholder seats are published as copies. lantaRenUsers stays the private
        // working set that later updates mutate.
        val users = arrayListOf<LantaRenUser>()
        lantaRenUsers.forEach { user ->
            users.add(user.copy())
        }
        lantaRenUsersData.value = users
    }

    /**
     * Set true when leaveRoom or shareLeaveRoom starts, and reset only by their failure paths or
     * by setLeaving. While true, applyRoomData will not start another leave.
     */
    private var leaving: Boolean = false
    /**
     * startAnalysisTimer must run before stopAnalysisTimer. Reading this lateinit field before it
     * is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var analysisTimer: CountDownTimer

    /**
     * Returns the mic-list index of the first free seat. It returns -1 when there is no list, when
     * the list holds only slot 0, or when every seat is taken.
     */
    fun findFirstEmptySeat(): Int {
        val list = micListData.value
        var index: Int = -1
        if (list != null && list.size > 1) {
            // Index 0 is skipped, so only slots 1 and up count as free seats; null or "" marks a
            // free one, as does "EMPTY". For example, with slots [host, A, "", B] the sub-list
            // search finds 1, and 2 is returned.
            index = list.subList(1, list.size).indexOfFirst { it.uuid == null || it.uuid == "" || it.uuid == "EMPTY" }
        }
        return if (index > -1) index + 1 else index
    }

    /**
     * Copies only visibilityType and noteContent from the fetched detail into roomInfo. All three
     * outcomes clear the visibility loading flag.
     */
    fun refreshRoomDetail() {
        NetRequest.subscribeWithLoading(
            RoomApiHolder.roomApi.getRoomDetail(roomInfoData.value!!.roomUid),
            null,
            onHandleSuccessCustom = { res ->
                roomInfoData.value?.visibilityType = res.data.visibilityType
                roomInfoData.value?.noteContent = res.data.noteContent
                roomInfoData.value = roomInfoData.value
                visibilityLoadingData.value = false
            },
            onHandleStatusError = {
                visibilityLoadingData.value = false
            },
            onHandleError = {
                visibilityLoadingData.value = false
            }
        )
    }

    /**
     * Both failure callbacks leave hasGameNicknameLive at its previous value.
     */
    fun checkGameNickname() {
        NetRequest.subscribeWithLoading(
            RoomApiHolder.mUserApi.userInfo,
            null,
            onHandleSuccessCustom = { res ->
                hasGameNicknameData.postValue((res.data.gameNickname?.length ?: 0) > 0)
            },
            onHandleStatusError = {},
            onHandleError = {}
        )
    }

    /**
     * Maps a color name to its avatar drawable. "DarkGreen" uses green_photo, and null or any
     * unlisted name falls back to unknow_photo.
     */
    fun getPhotoByColor(color: String?): Int {
        return when (color) {
            "Black" -> R.drawable.black_photo
            "Blue" -> R.drawable.blue_photo
            "Brown" -> R.drawable.brown_photo
            "Cyan" -> R.drawable.cyan_photo
            "DarkGreen" -> R.drawable.green_photo
            "Lime" -> R.drawable.lime_photo
            "Orange" -> R.drawable.orange_photo
            "Pink" -> R.drawable.pink_photo
            "Purple" -> R.drawable.purple_photo
            "Red" -> R.drawable.red_photo
            "White" -> R.drawable.white_photo
            "Yellow" -> R.drawable.yellow_photo
            else -> R.drawable.unknow_photo
        }
    }

    /**
     * Only the nickname is URL-encoded. A null roomUid or gameType is inserted as the text "null",
     * and a missing nickname is encoded as an empty value.
     */
    fun createShareBean(): ShareBean {
        return ShareBean(
            roomInfoData.value?.name,
            ResourceUtils.getString(R.string.share_title),
            "${ConverterProvider.hostUrl}?id=${roomInfoData.value?.roomUid}&name=${URLEncoder.encode(selfUserData.value?.nickname ?: "")}&type=${roomInfoData.value?.gameType}"
        )
    }

    /**
     * Sets joinRoomLoading at once. On success, the loading flag is cleared later by
     * fetchAgoraToken's callback, not by this method.
     */
    fun joinRoom(roomId: String, enterType: Int?) {
        joinRoomLoading.postValue(true)
        NetRequest.subscribeWithLoading(
            RoomApiHolder.roomApi.joinRoom(roomId),
            null,
            onHandleSuccessCustom = {
                if (it.data.visibilityType == CreateRoomVisibilityEnum.Private.msg
                    && LantaRenActivity.EnterType.ShareRoom.ordinal != enterType
                ) {
                    justLeaveRoomWithoutResult(roomId)
                    joinRoomStatusData.postValue(
                        BaseStatusBean(
                            ResourceUtils.getString(R.string.join_room_private_error),
                            9000,
                            false
                        )
                    )
                    joinRoomLoading.postValue(false)
                    LiveEventBuses.refreshHomeEvents().post(CacheConfig())
                    return@subscribeWithLoading
                }
                updateMuteState(it.data)
                applyRoomData(it.data)
                fetchAgoraToken(it.data.roomUid, SessionState.userInfo?.uuid, false)
                sendWelcomeMessage(it.data.gameType)
            },
            onHandleStatusError = {
                joinRoomStatusData.postValue(it)
                joinRoomLoading.postValue(false)
                if (it.code == 22101 || it.code == 20404) {
                    LiveEventBuses.refreshHomeEvents().post(CacheConfig())
                }
            },
            onHandleError = {
                joinRoomErrorData.postValue(it)
                joinRoomLoading.postValue(false)
            }
        )
    }

    /**
     * Fire-and-forget leave. It touches no LiveData and leaves the leaving flag unchanged.
     */
    fun justLeaveRoomWithoutResult(roomId: String) {
        NetRequest.subscribeWithLoading(
            RoomApiHolder.roomApi.leaveRoom(roomId),
            null,
            onHandleSuccessCustom = {
            },
            onHandleStatusError = {
            },
            onHandleError = {
            }
        )
    }

    /**
     * After a successful leave, leaving stays true. Only the failure paths reset it.
     */
    fun leaveRoom(roomId: String, destination: DestinationType) {
        leaveRoomLoading.postValue(true)
        leaving = true
        NetRequest.subscribeWithLoading(
            RoomApiHolder.roomApi.leaveRoom(roomId),
            null,
            onHandleSuccessCustom = {
                leaveRoomLoading.postValue(false)
                it.to = destination
                leaveRoomResultData.postValue(it)
            },
            onHandleStatusError = {
                leaveRoomStatusData.postValue(it)
                leaveRoomLoading.postValue(false)
                leaving = false
            },
            onHandleError = {
                leaveRoomErrorData.postValue(it)
                leaveRoomLoading.postValue(false)
                leaving = false
            }
        )
    }

    /**
     * Does nothing unless uuid2Cp has an entry for the current user's uuid. Any field missing on
     * that entry becomes null, except photo, which falls back to unknow_photo through
     * getPhotoByColor.
     */
    private fun applyModeStatus(modeStatus: ModeStatus?) {
        if (modeStatus?.uuid2Cp?.containsKey(currentUserData.value!!.uuid) == true) {
            val cp = modeStatus.uuid2Cp[currentUserData.value!!.uuid] as Companion?
            companionInfoData.value?.color = cp?.color
            companionInfoData.value?.name = cp?.name
            companionInfoData.value?.life = cp?.life
            companionInfoData.value?.photo = getPhotoByColor(cp?.color)
            companionInfoData.value = companionInfoData.value
        }
    }

    /**
     * Shares leaveRoomLoading and the leaving flag with leaveRoom, but reports to the
     * share-specific streams.
     */
    fun shareLeaveRoom(roomId: String) {
        leaveRoomLoading.postValue(true)
        leaving = true
        NetRequest.subscribeWithLoading(
            RoomApiHolder.roomApi.leaveRoom(roomId),
            null,
            onHandleSuccessCustom = {
                leaveRoomLoading.postValue(false)
                shareLeaveRoomResultData.postValue(it)
            },
            onHandleStatusError = {
                shareLeaveRoomStatusData.postValue(it)
                leaveRoomLoading.postValue(false)
                leaving = false
            },
            onHandleError = {
                shareLeaveRoomErrorData.postValue(it)
                leaveRoomLoading.postValue(false)
                leaving = false
            }
        )
    }

    /**
     * Follows the same steps as a successful join, minus the token fetch and the private-room
     * check. A null argument throws at the !!.
     */
    fun applyCreateRoomData(data: CreateRoomData?) {
        updateMuteState(data!!)
        applyRoomData(data)
        sendWelcomeMessage(data.gameType)
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setSelfMute(mute: Boolean) {
        currentUserData.value?.isMute = mute
        currentUserData.value = currentUserData.value
    }

    /**
     * The user is muted whenever their uuid is absent from micUserUuid. For example, micUserUuid
     * [a, b] with current uuid c gives setSelfMute(true).
     */
    private fun updateMuteState(data: CreateRoomData) {
        setSelfMute(!data.micUserUuid.contains(currentUserData.value!!.uuid))
    }

    /**
     * Every seat avatar is cleared first, so a seat whose user is missing from the messages ends
     * up with "". selfUser is never cleared; it changes only when a message matches its uuid.
     */
    private fun refreshUserAvatars(messages: List<VoiceRoomMessage>) {
        for (i in lantaRenUsers.indices) {
            if (lantaRenUsers[i].avatarUrl != "")
                lantaRenUsers[i].avatarUrl = ""
        }
        messages.forEach { message ->
            if (message.uuid == selfUser.uuid) {
                selfUser.avatarUrl = message.avatar ?: ""
            }
            lantaRenUsers.forEach { user ->
                if (message.uuid == user.uuid) {
                    user.avatarUrl = message.avatar ?: ""
                }
            }
        }
        selfUserData.postValue(selfUser)
        val users = arrayListOf<LantaRenUser>()
        lantaRenUsers.forEach { user ->
            users.add(user.copy())
        }
        lantaRenUsersData.postValue(users)
    }

    /**
     * An empty mic list changes nothing, not even avatars.
     */
    fun refreshMicUsers(micList: List<Mic>, list: List<VoiceRoomMessage> = listOf()) {
        if (micList.isEmpty()) return
        // Slot 0 of the mic list fills selfUser, and slots 1 and up fill lantaRenUsers.
        selfUser.uuid = micList[0].uuid
        selfUser.color = micList[0].color
        selfUser.nickname = micList[0].nickName
        // In AmongUs rooms, slot 0 counts as on mic only when it has a color other than "None". In
        // other room types it counts as on mic whenever it has a uuid.
        selfUser.isOnMic = if (roomInfoData.value!!.gameType == CreateRoomCategoryEnum.AmongUs.msg) {
            selfUser.color != null && selfUser.color != "None"
        } else {
            selfUser.uuid != null
        }
        // micList[i] lands in lantaRenUsers[i - 1]. Slots past the eight seats are dropped, and
        // seats with no matching slot keep their old values.
        var index = 0
        for (i in 1 until micList.size) {
            if (index < lantaRenUsers.size) {
                lantaRenUsers[index].uuid = micList[i].uuid
                lantaRenUsers[index].color = micList[i].color
                if (micList[i].uuid == "EMPTY" || micList[i].uuid == null) {
                    // A free seat shows its one-based slot number. For example, micList[3] with
                    // uuid "EMPTY" gives lantaRenUsers[2] the nickname "No.3".
                    lantaRenUsers[index].nickname = "No.${i}"
                } else {
                    lantaRenUsers[index].nickname = micList[i].nickName
                }
            }
            index++
        }
        refreshUserAvatars(list)
    }

    /**
     * Applies only the non-null fields of a game status snapshot. Each applied gameInfo field
     * republishes gameInfoData.
     */
    fun applyGameStatus(data: GameStatus) {
        if (data.code != null) {
            gameInfoData.value?.code = data.code
            gameInfoData.value = gameInfoData.value
        }

        if (data.gamePlaying != null) {
            gameInfoData.value?.gamePlaying = data.gamePlaying
            gameInfoData.value = gameInfoData.value
        }

        if (data.gameStep != null) {
            gameInfoData.value?.gameStep = data.gameStep
            gameInfoData.value = gameInfoData.value
        }

        if (data.hostUuid != null) {

        }

        if (data.imCover != null) {

        }

        if (data.map != null) {
            gameInfoData.value?.map = data.map
            gameInfoData.value = gameInfoData.value
        }

        if (data.type != null) {
            // This field is written in place only. roomInfoLive observers see it with the next
            // roomInfoData assignment.
            roomInfoData.value?.gameType = data.type
        }

        // A host's mic state depends on slot 0 alone. A guest counts as on mic if their uuid
        // appears in any slot. Going on mic unmutes only on the change from off to on, while being
        // off mic always mutes.
        if (data.micList?.isNotEmpty() == true) {
            if (currentUserData.value!!.isHost) {
                if (
                    if (roomInfoData.value!!.gameType == CreateRoomCategoryEnum.AmongUs.msg) {
                        data.micList[0].color != null && data.micList[0].color != "None"
                    } else {
                        data.micList[0].uuid != null
                    }
                ) {
                    if (!currentUserData.value!!.isOnMic) {
                        currentUserData.value?.isOnMic = true
                        setSelfMute(false)
                    }
                } else {
                    currentUserData.value?.isOnMic = false
                    setSelfMute(true)
                }
            } else {
                // For example, a guest with uuid u and a mic list with uuids [h, "EMPTY", u] is on
                // mic. If they were off before, they are also unmuted.
                if (SessionState.userInfo?.uuid in data.micList.map { it.uuid }) {
                    if (!currentUserData.value!!.isOnMic) {
                        currentUserData.value?.isOnMic = true
                        setSelfMute(false)
                    }
                } else {
                    currentUserData.value?.isOnMic = false
                    setSelfMute(true)
                }
            }
            currentUserData.value = currentUserData.value
            micListData.value = data.micList
            // True if any slot, slot 0 included, holds the uuid "STRANGER".
            hasStranger = data.micList.indexOfFirst {
                it.uuid?.run {
                    length > 0 && this == "STRANGER"
                } ?: false
            } > -1
        }

        if (data.mode != null) {
            gameInfoData.value?.mode = data.mode
            gameInfoData.value = gameInfoData.value
        }

        if (data.region != null) {
            gameInfoData.value?.region = data.region
            gameInfoData.value = gameInfoData.value
        }

        if (data.roleColor != null) {

        }

        if (data.roleLife != null) {

        }

        if (data.roleUuid != null) {
            gameInfoData.value?.roleUuid = data.roleUuid
            gameInfoData.value = gameInfoData.value
        }

        // A switch records the previous game type and posts the JustChatting welcome message.
        if (data.switchInfo?.roomGameType != null) {
            gameInfoData.value?.previousRoom = data.switchInfo.roomGameType
            sendWelcomeMessage(CreateRoomCategoryEnum.JustChatting.msg)
        }
        if (data.modeStatus != null) {
            applyModeStatus(data.modeStatus)
        }
    }

    fun setLeaving(leaving: Boolean) {
        this.leaving = leaving
    }

    /**
     * If the snapshot lists everyone present without the session user, and no leave is in
     * progress, this starts a leave toward Finish. It still applies the rest of the snapshot
     * afterward.
     */
    fun applyRoomData(data: CreateRoomData) {
        if (data.allUuid != null && !leaving && SessionState.userInfo?.uuid !in data.allUuid) {
            // The leave uses the roomUid held before this snapshot, because this snapshot's
            // roomUid is applied further down.
            roomInfoData.value?.roomUid?.run {
                leaveRoom(this, DestinationType.Finish)
            }
        }

        if (data.hostUserUuid != null) {
            // The host uuid is also written as selfUser's uuid, matching slot 0 standing for the
            // host.
            currentUserData.value?.isHost = data.hostUserUuid == SessionState.userInfo?.uuid
            selfUserData.value?.uuid = data.hostUserUuid
        }

        if (data.micUserUuid != null) {

        }
        if (data.gameType != null) {
            roomInfoData.value?.gameType = data.gameType
            roomInfoData.value = roomInfoData.value
        }

        if (data.muteRule != null) {

        }
        if (data.name != null) {
            roomInfoData.value?.name = data.name
            roomInfoData.value = roomInfoData.value
        }

        if (data.roomUid != null) {
            roomInfoData.value?.roomUid = data.roomUid
            roomInfoData.value = roomInfoData.value
        }

        // Uses the same path as setMuteList: it stores the list, then marks the matching seats
        // muted.
        if (data.myMuteUuid != null) {
            muteListData.value = data.myMuteUuid
            updateMuteUsers(data.myMuteUuid, true)
        }

        if (data.ageLimit != null) {
            roomInfoData.value?.ageLimit = data.ageLimit
            roomInfoData.value = roomInfoData.value
        }
        if (data.noteContent != null) {
            roomInfoData.value?.noteContent = data.noteContent
            roomInfoData.value = roomInfoData.value
        }
        if (data.visibilityType != null) {
            roomInfoData.value?.visibilityType = data.visibilityType
            roomInfoData.value = roomInfoData.value
        }

        // Runs last, so the gameType applied above is already in place when applyGameStatus uses
        // it for the mic checks.
        if (data.gameStatus != null) {
            applyGameStatus(data.gameStatus)
        }
    }

    fun setMuteList(muteList: List<String>) {
        muteListData.value = muteList
        updateMuteUsers(muteList, true)
    }

    /**
     * Only stores the list. Unlike setMuteList, it changes no seat.
     */
    fun setNoMuteList(noMuteList: List<String>) {
        noMuteListData.value = noMuteList
    }

    /**
     * roleUuid maps a nickname to a uuid. The message takes the key of each entry whose value
     * equals its uuid, so the last match wins.
     */
    fun addMessage(message: Message) {
        gameInfoData.value!!.roleUuid?.forEach {
            if (it.value == message.uuid) {
                message.nickname = it.key
            }
        }
        messages.add(message)
        messagesData.postValue(messages)
    }

    /**
     * An empty list does nothing. A list whose first entry is "0" stands for the session user
     * alone. A null list skips all matching but still republishes the seat copies.
     */
    fun updateMuteUsers(users: List<String>?, mute: Boolean) {
        if (users?.size == 0) return
        val muteUsers = if (users?.get(0) == "0") {
            listOf(SessionState.userInfo?.uuid)
        } else {
            users
        }
        if (muteUsers != null && selfUserData.value!!.uuid in muteUsers) {
            selfUserData.value!!.mute = mute
            selfUserData.value = selfUserData.value
        }
        muteUsers?.forEach { muteUser ->
            lantaRenUsers.forEach { roomUser ->
                if (muteUser == roomUser.uuid) {
                    roomUser.mute = mute
                }
            }
        }
        val users = arrayListOf<LantaRenUser>()
        lantaRenUsers.forEach { roomUser ->
            users.add(roomUser.copy())
        }
        lantaRenUsersData.postValue(users)
    }

    /**
     * Uses the same list rules as updateMuteUsers, applied to the isSpeaking flag.
     */
    fun setSpeakingUsers(users: List<String?>?, speaking: Boolean) {
        if (users?.size == 0) return
        val speakingUsers = if (users?.get(0) == "0") {
            listOf(SessionState.userInfo?.uuid)
        } else {
            users
        }
        if (speakingUsers != null && selfUserData.value!!.uuid in speakingUsers) {
            selfUserData.value!!.isSpeaking = speaking
            selfUserData.value = selfUserData.value
        }
        speakingUsers?.forEach { speakingUser ->
            lantaRenUsers.forEach { roomUser ->
                if (speakingUser == roomUser.uuid) {
                    roomUser.isSpeaking = speaking
                }
            }
        }
        val users = arrayListOf<LantaRenUser>()
        lantaRenUsers.forEach { roomUser ->
            users.add(roomUser.copy())
        }
        lantaRenUsersData.postValue(users)
    }

    /**
     * Posts event 1 with the target position and ignores the outcome. No LiveData changes here.
     */
    fun takeSeat(pos: Int, roomId: String) {
        NetRequest.subscribeWithLoading(
            RoomApiHolder.roomApi.postRoomEvent(NetRequest.createRequestBody(hashMapOf("event" to 1, "position" to pos, "roomUid" to roomId))),
            null,
            onHandleSuccessCustom = {

            },
            onHandleStatusError = {

            },
            onHandleError = {

            }
        )
    }

    /**
     * A null uuid is sent as "". Only a first fetch (renew false) clears joinRoomLoading, so
     * renewals never touch the join spinner.
     */
    fun fetchAgoraToken(roomUid: String, uuid: String?, renew: Boolean) {
        NetRequest.subscribeWithLoading(
            RoomApiHolder.roomApi.getToken(roomUid, uuid ?: ""),
            null,
            onHandleSuccessCustom = {
                it.renew = renew
                agoraTokenData.postValue(it)
                if (!renew)
                    joinRoomLoading.postValue(false)
            },
            onHandleStatusError = {
                agoraTokenStatusData.postValue(it)
                if (!renew)
                    joinRoomLoading.postValue(false)
            },
            onHandleError = {
                agoraTokenErrorData.postValue(it)
                if (!renew)
                    joinRoomLoading.postValue(false)
            }
        )
    }

    /**
     * Runs for 60 minutes with a tick every minute. Each call replaces the held timer without
     * cancelling the previous one.
     */
    fun startAnalysisTimer() {
        analysisTimer = AnalysisTimer(60 * 60 * 1000, 1 * 60 * 1000)
        analysisTimer.start()
    }

    fun stopAnalysisTimer() {
        analysisTimer.cancel()
    }

    /**
     * Sends the new visibility together with the current ageLimit. Success does not update
     * roomInfo or clear the loading flag; that happens when something such as refreshRoomDetail
     * sets it false.
     */
    fun changeVisibility(visibility: String) {
        visibilityLoadingData.value = true
        NetRequest.subscribeWithLoading(
            RoomApiHolder.roomApi.changeVisibility(
                NetRequest.createRequestBody(
                    hashMapOf(
                        "roomUid" to roomInfoData.value!!.roomUid,
                        "ageLimit" to roomInfoData.value!!.ageLimit,
                        "visibilityType" to visibility))
            ),
            null,
            onHandleSuccessCustom = {

            },
            onHandleStatusError = {
                visibilityLoadingData.value = false
            },
            onHandleError = {
                visibilityLoadingData.value = false
            }
        )
    }

    /**
     * Any game type other than AmongUs, null included, gets the common welcome text.
     */
    private fun sendWelcomeMessage(gameType: String?) {
        val message: String = if (gameType == CreateRoomCategoryEnum.AmongUs.msg) {
            FunPlusApplication.instance.getString(R.string.among_us_welcome)
        } else {
            FunPlusApplication.instance.getString(R.string.common_welcome)
        }
        // 发送一条通知消息
        addMessage(Message(currentUserData.value!!.uuid, null, null, message, MessageType.Notify, "#0AFFFFFF", false))
    }

    class AnalysisTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(
        millisInFuture,
        countDownInterval
    ) {
        override fun onFinish() {
            // 在房间中停留超过 1 小时
            AnalysisApi.logEvent("voice_room_stay_1h")
        }

        /**
         * minute is the whole number of minutes left, rounded down. For example, 1,830,000 ms left
         * gives 30, which logs the 30-minute event.
         */
        override fun onTick(millisUntilFinished: Long) {
            val minute = millisUntilFinished / 1000 / 60
            when(minute.toInt()) {
                30 -> {
                    // 在房间中停留超过 30 分钟
                    AnalysisApi.logEvent("voice_room_stay_30m")
                }
                else -> {
                    val message = "analysisTimer onTick $minute"
                }
            }
        }
    }
}
