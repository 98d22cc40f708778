/*
 * Runs two flows and reports their results through LiveData, whose postValue lets callbacks post
 * from any thread. In the first, matchRoom asks the server for a match and posts matchStatus and
 * matchedRoomId. In the second, createRobotRoom requests a room, and a room uid passed in through
 * handleRoomUid then starts a chain: createRoom sends an acknowledgement, fetchAgoraToken gets a
 * token, and the room data and token are posted together as createRoomResult. A failure at any
 * step of the room chain sets showError. The lastRoomUid field keeps the same uid from starting
 * the chain twice.
 */
package space.garlario.x.module.lantaren.match

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.AppContext
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import app.session.SessionState
import space.garlario.x.R
import space.garlario.x.module.lantaren.bean.CreateRoomData
import space.garlario.x.module.lantaren.create.AmongUsMapEnum
import space.garlario.x.module.lantaren.create.CreateRoomCategoryEnum
import space.garlario.x.module.lantaren.create.CreateRoomModeEnum
import space.garlario.x.module.lantaren.create.CreateRoomVisibilityEnum
import space.garlario.x.module.lantaren.match.bean.CreateRoomResultEntity

class RoomMatchingViewModel : ViewModel() {

    // 4 while matching or after a room was found, 0 when no room was found
    val matchStatus = MutableLiveData<Int>(4)
    val matchedRoomId = MutableLiveData<String>()

    val createRoomResult = MutableLiveData<CreateRoomResultEntity>()
    val showError = MutableLiveData<Boolean>(false)

    /**
     * Holds the last uid handed to createRoom so that a repeated delivery of the same uid starts
     * no second acknowledgement. Nothing in this class ever clears it.
     */
    private var lastRoomUid: String? = null

    /**
     * Puts matchStatus back to 4, the value it starts with.
     */
    fun resetMatchState() {
        matchStatus.postValue(4)
    }

    /**
     * Sends a fixed room setup: one imposter, nine players, public visibility, the first entry of
     * the language array as chat language, and the session's guide area code as region, or
     * NorthAmerica when that code is null. The success handler posts nothing, while errors and bad
     * statuses set showError.
     */
    fun createRobotRoom() {
        NetRequest.subscribeWithLoading(
            observer = RoomApiHolder.roomApi.createAmongUsRoomAsync(
                NetRequest.createRequestBody(
                    hashMapOf(
                        "chatLanguage" to AppContext.getStringArray2(R.array.language).get(0),
                        "gameType" to CreateRoomCategoryEnum.AmongUs.msg,
                        "imposterNum" to 1,
                        "map" to AmongUsMapEnum.TheSkeld.content,
                        "maxPlayer" to 9,
                        "mode" to CreateRoomModeEnum.RobotHideAndSeek.msg,
                        "region" to (SessionState.guideAreaCode ?: "NorthAmerica"),
                        "roomName" to "Let's play hide and seek RP",
                        "visibilityType" to CreateRoomVisibilityEnum.Public.msg
                    )
                )
            ),
            baseView = null,
            onHandleSuccessCustom = {
            },
            onHandleError = {
                showError.postValue(true)
            },
            onHandleStatusError = {
                showError.postValue(true)
            }
        )
    }

    /**
     * Sends the acknowledgement for this uid, then passes the returned room data, its roomUid and
     * the session user's uuid to fetchAgoraToken. Observers only get a result once that second
     * call succeeds.
     */
    private fun createRoom(roomUid: String) {
        NetRequest.subscribeWithLoading(
            observer = RoomApiHolder.roomApi.createAmongUsRoomAsyncAck(roomUid),
            baseView = null,
            onHandleSuccessCustom = {
                fetchAgoraToken(it.data, it.data.roomUid, SessionState.userInfo?.uuid)
            },
            onHandleError = {
                showError.postValue(true)
            },
            onHandleStatusError = {
                showError.postValue(true)
            }
        )
    }




    /**
     * After a successful call, only a non-null uid that differs from lastRoomUid goes on, so a
     * null or repeated uid is dropped without any signal. A failed call sets showError and leaves
     * lastRoomUid as it was.
     */
    fun handleRoomUid(roomUid: String?, uuid: String?, isSuccess: Boolean) {
        if (isSuccess) {
            if (roomUid != null && roomUid != lastRoomUid) {
                // Stored before the request starts, so this uid is ignored if it arrives again
                // while its acknowledgement is in flight or after that acknowledgement failed.
                lastRoomUid = roomUid
                createRoom(roomUid)
            }
        } else {
            showError.postValue(true)
        }
    }

    /**
     * A null roomUid or uuid is sent as an empty string. On success, the room data from the
     * acknowledgement and the returned token are posted together as one CreateRoomResultEntity.
     */
    private fun fetchAgoraToken(data: CreateRoomData, roomUid: String?, uuid: String?) {
        NetRequest.subscribeWithLoading(
            observer = RoomApiHolder.roomApi.getToken(roomUid ?: "", uuid ?: ""),
            baseView = null,
            onHandleSuccessCustom = {
                createRoomResult.postValue(CreateRoomResultEntity(data, it.token))
            },
            onHandleError = {
                showError.postValue(true)
            },
            onHandleStatusError = {
                showError.postValue(true)
            }
        )
    }

    /**
     * Uses subscribe, not subscribeWithLoading. A null or empty roomId, a network error and a bad
     * status all post 0. A non-empty roomId posts 4 first and then the id.
     */
    fun matchRoom(roomType: String) {
        NetRequest.subscribe(
            observer = RoomApiHolder.roomApi.createMatch(
                NetRequest.createRequestBody(
                    hashMapOf(
                        "roomGameType" to roomType,
                        "userUuid" to (SessionState.userInfo?.uuid ?: "")
                    )
                )
            ),
            onHandleSuccessCustom = {
                val roomId: String? = it.data.roomId
                if (roomId.isNullOrEmpty()) {
                    matchStatus.postValue(0)
                } else {
                    matchStatus.postValue(4)
                    matchedRoomId.postValue(it.data.roomId)
                }
            },
            onHandleError = { matchStatus.postValue(0) },
            onHandleStatusError = { matchStatus.postValue(0) }
        )
    }
}
