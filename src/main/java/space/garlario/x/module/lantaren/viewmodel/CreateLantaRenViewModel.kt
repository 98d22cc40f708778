/*
 * Holds the draft settings for a new room and runs the create flow. createRoom sends the settings
 * and saves the title; handleRoomStatus later gets the room id from a callback and calls
 * confirmAmongUsRoom. That step either raises closeEvent or fetches a token through
 * requestAgoraToken. The setters change one CreateRoomParamsBean in place and assign it back to
 * its LiveData so observers hear of it. A failure at any step goes through postError, which picks
 * one of two status streams from the current category.
 */
package space.garlario.x.module.lantaren.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.AppContext
import app.util.Prefs
import app.account.nav.JsonUtil
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import app.session.SessionState
import space.garlario.library.analysis.AnalysisApi
import space.garlario.x.R
import space.garlario.x.module.lantaren.bean.CreateRoomData
import space.garlario.x.module.lantaren.bean.CreateRoomSaveBean
import space.garlario.x.module.lantaren.create.AmongUsMapEnum
import space.garlario.x.module.lantaren.create.CreateRoomAgeLimitEnum
import space.garlario.x.module.lantaren.create.CreateRoomCategoryEnum
import space.garlario.x.module.lantaren.create.CreateRoomModeEnum
import space.garlario.x.module.lantaren.create.CreateRoomParamsBean
import space.garlario.x.module.lantaren.create.CreateRoomType
import space.garlario.x.module.lantaren.create.CreateRoomVisibilityEnum
import space.garlario.x.module.lantaren.create.MaxPlayer

class CreateLantaRenViewModel : ViewModel() {

    /**
     * Starts as AmongUs, Public, Any age, NinePlayers with 2 imposters and MaxPlayer(9, 10), area
     * 0, and the first entry of the language array. restoreSavedParams resets to these same
     * values, so the two places must change together.
     */
    private val mutableParams = MutableLiveData(
        CreateRoomParamsBean(
            "",
            CreateRoomCategoryEnum.AmongUs,
            CreateRoomVisibilityEnum.Public,
            CreateRoomAgeLimitEnum.Any,
            CreateRoomModeEnum.NinePlayers,
            0,
            AmongUsMapEnum.TheSkeld,
            2,
            AppContext.getStringArray2(R.array.language)[0],
            MaxPlayer(9, 10)
        )
    )
    var roomData: CreateRoomData? = null
    /**
     * Written by createRoom and read later in confirmAmongUsRoom, so confirmation needs the type
     * from the most recent createRoom call.
     */
    private var createType: Int? = 0
    /**
     * Last room id that was confirmed, so a repeated callback with the same id does not send a
     * second ack.
     */
    private var currentRoomId: String? = null
    /**
     * Set from the data field of the create response.
     */
    private var roomUid: String? = null

    val params: LiveData<CreateRoomParamsBean> = mutableParams

    /**
     * Only one of the two status streams changes on each post, picked by whether the category is
     * AmongUs at that moment.
     */
    private val amongUsStatus = MutableLiveData(Status.Normal)
    private val otherStatus = MutableLiveData(Status.Normal)

    val amongUsStatusResult: LiveData<Status> = amongUsStatus
    val otherStatusResult: LiveData<Status> = otherStatus

    private val mutableToken = MutableLiveData<String>()
    val token: LiveData<String> = mutableToken

    /**
     * Set to true when confirmation succeeds for any type other than Create.
     */
    private val mutableCloseEvent = MutableLiveData(false)
    val closeEvent: LiveData<Boolean> = mutableCloseEvent

    /**
     * 处理创建房间的回调：first为true时以message作为房间id确认创建，否则标记创建失败
     */
    fun handleRoomStatus(message: String?, roomUid: String?, first: Boolean) {
        // Only first == true with a non-null message goes on. For example, two callbacks with the
        // same id confirm once. first == false posts an error whatever message holds.
        if (first) {
            if (message != null) {
                if (currentRoomId != message) {
                    currentRoomId = message
                    confirmAmongUsRoom(message)
                }
            }
        } else {
            postError()
        }
    }

    /**
     * Sets createType and posts Loading before the request. The body has every field of the
     * params, region looks up SessionState.regionCodes by area, and createNew is true only when
     * type equals the Create ordinal (null gives false). The title cache below sits outside the
     * callbacks, so it is written whether or not the request succeeds.
     */
    fun createRoom(type: Int?) {
        createType = type
        postLoading()
        NetRequest.subscribeWithLoading(
            RoomApiHolder.roomApi.createAmongUsRoomAsync(
                NetRequest.createRequestBody(
                    hashMapOf(
                        "chatLanguage" to mutableParams.value!!.chat,
                        "gameType" to mutableParams.value!!.category.msg,
                        "imposterNum" to mutableParams.value!!.imposter,
                        "map" to mutableParams.value!!.map.content,
                        "maxPlayer" to mutableParams.value!!.maxPlayer.index,
                        "mode" to mutableParams.value!!.mode.msg,
                        "region" to SessionState.regionCodes[params.value!!.area],
                        "roomName" to mutableParams.value!!.title,
                        "visibilityType" to mutableParams.value!!.visibility.msg,
                        "createNew" to (type == CreateRoomType.Create.ordinal)
                    )
                )
            ),
            baseView = null, onHandleSuccessCustom = { it ->
                roomUid = it.data
            },
            onHandleError = {
                postError()
            }, onHandleStatusError = {
                postError()
            }
        )
        // 缓存历史房间信息
        Prefs.putString(
            "create_room_save_key",
            JsonUtil.toJson2(CreateRoomSaveBean(mutableParams.value!!.title))
        )
    }

    /**
     * On success it stores the response in roomData and then branches on createType. Both error
     * callbacks post an error to the stream for the current category.
     */
    fun confirmAmongUsRoom(roomUid: String) {
        NetRequest.subscribeWithLoading(
            RoomApiHolder.roomApi.createAmongUsRoomAsyncAck(roomUid),
            null,
            onHandleSuccessCustom = { createRoom ->
                roomData = createRoom.data
                if (createType != CreateRoomType.Create.ordinal) {
                    // Any type other than Create ends here with no token request and no analytics
                    // events.
                    mutableCloseEvent.value = true
                } else {
                    // A missing user passes an empty uid, because requestAgoraToken replaces null
                    // with "".
                    requestAgoraToken(createRoom.data.roomUid, SessionState.userInfo?.uuid)
                    AnalysisApi.logEvent("voice_room_create_success")
                    AnalysisApi.logFirebaseEvent(
                        "voice_room_create_done_click",
                        hashMapOf("room_id" to createRoom.data.roomUid)
                    )
                }
            }, onHandleError = {
                postError()
            }, onHandleStatusError = {
                postError()
            }
        )
    }

    private fun requestAgoraToken(channelName: String, userUid: String?) {
        NetRequest.subscribeWithLoading(
            RoomApiHolder.roomApi.getToken(channelName, userUid ?: ""),
            null, {
                // Uses postValue instead of value, so the token is sent to observers on the main
                // thread whatever thread this callback runs on.
                mutableToken.postValue(it.token)
            }, {
                postError()
            }, {
                postError()
            }
        )
    }

    /**
     * Each setter changes the shared bean in place and then assigns it back. Changing a field
     * alone sends nothing to observers.
     */
    fun setTitle2(title: String) {
        mutableParams.value!!.title = title
        mutableParams.value = mutableParams.value
    }

    fun setCategory2(category: CreateRoomCategoryEnum) {
        mutableParams.value?.apply {
            this.category = category
        }
        mutableParams.value = mutableParams.value
    }

    fun setVisibility2(visibility: CreateRoomVisibilityEnum) {
        mutableParams.value?.apply {
            this.visibility = visibility
        }
        mutableParams.value = mutableParams.value
    }

    fun setAgeLimit2(ageLimit: CreateRoomAgeLimitEnum) {
        mutableParams.value?.apply {
            this.ageLimit = ageLimit
        }
        mutableParams.value = mutableParams.value
    }

    /**
     * Each known mode sets its own imposter count and MaxPlayer. Any other mode keeps both values
     * as they were.
     */
    fun setMode2(mode: CreateRoomModeEnum) {
        mutableParams.value?.apply {
            this.mode = mode
            when (mode) {
                CreateRoomModeEnum.NinePlayers -> {
                    imposter = 2
                    maxPlayer = MaxPlayer(9, 10)
                }
                CreateRoomModeEnum.CompanionMode -> {
                    imposter = 1
                    maxPlayer = MaxPlayer(6, 6)
                }
                CreateRoomModeEnum.HideSeek -> {
                    imposter = 1
                    maxPlayer = MaxPlayer(6, 6)
                }
                CreateRoomModeEnum.Custom -> {
                    imposter = 1
                    maxPlayer = MaxPlayer(4, 4)
                }
                else -> {

                }
            }

        }
        mutableParams.value = mutableParams.value
    }

    fun setArea2(area: Int) {
        mutableParams.value!!.apply {
            this.area = area
        }
        mutableParams.value = mutableParams.value
    }

    fun setMap2(map: AmongUsMapEnum) {
        mutableParams.value!!.apply {
            this.map = map
        }
        mutableParams.value = mutableParams.value
    }

    /**
     * Picks the lowest player count allowed for the imposter count and raises index up to it when
     * index is lower. For example, 2 imposters in CompanionMode gives minPlayer 8, so index 6
     * becomes 8. Any count other than 1, 2 or 3 uses minPlayer 4.
     */
    fun setImposterNum(imposter: Int) {
        mutableParams.value!!.apply {
            this.imposter = imposter
            var minPlayer: Int = 4
            when (imposter) {
                1 -> {
                    minPlayer = 4
                }
                2 -> {
                    // Reads the current mode, so changing the mode after this point does not
                    // recompute minPlayer.
                    minPlayer = when (mutableParams.value!!.mode) {
                        CreateRoomModeEnum.CompanionMode -> 8
                        else -> 7
                    }
                }
                3 -> {
                    minPlayer = 9
                }
            }
            maxPlayer.minPlayer = minPlayer
            if (maxPlayer.index < minPlayer) {
                maxPlayer.index = minPlayer
            }
        }
        mutableParams.value = mutableParams.value
    }

    fun setChatLanguage(language: String) {
        mutableParams.value!!.apply {
            this.chat = language
        }
        mutableParams.value = mutableParams.value
    }

    /**
     * An index below minPlayer is dropped with no notification. For example, with minPlayer 7,
     * index 5 leaves the params unchanged.
     */
    fun setMaxPlayerIndex(index: Int) {
        mutableParams.value!!.apply {
            if (index >= maxPlayer.minPlayer) {
                this.maxPlayer.index = index
                mutableParams.value = mutableParams.value
            }
        }
    }

    /**
     * Only the title comes from storage. Every other field returns to its default, the same values
     * the params start with.
     */
    fun restoreSavedParams() {
        // 恢复最近的历史部分房间信息
        val roomName = Prefs.getString("create_room_save_key")
        // An empty stored string skips the restore. A parse failure returns with the params left
        // as they were.
        if (roomName.isNotEmpty()) {
            try {
                val historyRoomBean =
                    JsonUtil.fromJson2(roomName, CreateRoomSaveBean::class.java)
                mutableParams.value!!.apply {
                    this.title = historyRoomBean.title
                    this.category = CreateRoomCategoryEnum.AmongUs
                    this.visibility = CreateRoomVisibilityEnum.Public
                    this.ageLimit = CreateRoomAgeLimitEnum.Any
                    this.mode = CreateRoomModeEnum.NinePlayers
                    this.area = 0
                    this.map = AmongUsMapEnum.TheSkeld
                    this.imposter = 2
                    this.chat = AppContext.getStringArray2(R.array.language)[0]
                    this.maxPlayer = MaxPlayer(9, 10)
                }
                mutableParams.value = mutableParams.value
            } catch (e: Exception) {
                return
            }
        }
    }

    /**
     * Called from createRoom before the request. The category checked here can differ from the one
     * checked in a later postError, so Loading and Error may land on different streams.
     */
    fun postLoading() {
        if (mutableParams.value!!.category == CreateRoomCategoryEnum.AmongUs) {
            amongUsStatus.value = Status.Loading
        } else {
            otherStatus.value = Status.Loading
        }
    }

    private fun postError() {
        if (mutableParams.value!!.category == CreateRoomCategoryEnum.AmongUs) {
            amongUsStatus.value = Status.Error
        } else {
            otherStatus.value = Status.Error
        }
    }

    companion object

}
