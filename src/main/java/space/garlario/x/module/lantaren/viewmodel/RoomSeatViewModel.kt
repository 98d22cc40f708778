/*
 * Wraps one seat's user record. It gives the name to show for the seat and sends seat requests to
 * the room API. Each request method builds a map of an event number, the seat position and the
 * room id, then turns it into a body with NetRequest.createRequestBody. It passes the resulting
 * postRoomEvent call to NetRequest.subscribeWithLoading.
 */
package space.garlario.x.module.lantaren.viewmodel

import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import space.garlario.x.module.lantaren.bean.LantaRenUser

class RoomSeatViewModel(val seatInfo: LantaRenUser) {

    /**
     * A seat whose uuid is exactly "STRANGER" shows an empty name even if a nickname is set. Any
     * other seat returns its nickname unchanged, which may be null.
     */
    fun getDisplayNickname(): String? {
        return if (seatInfo.uuid == "STRANGER") "" else seatInfo.nickname
    }

    fun takeSeat(position: Int ,roomId: String) {
        NetRequest.subscribeWithLoading(
            RoomApiHolder.roomApi.postRoomEvent(
                NetRequest.createRequestBody(
                    mapOf(
                        "event" to 1,
                        "position" to position,
                        "roomUid" to roomId
                    )
                )
            ),
            null,
            {

            },
            {

            },
            {

            }
        )
    }
    fun leaveSeat(position: Int , roomId: String) {
        NetRequest.subscribeWithLoading(
            RoomApiHolder.roomApi.postRoomEvent(
                NetRequest.createRequestBody(
                    mapOf(
                        "event" to 2,
                        "position" to position,
                        "roomUid" to roomId
                    )
                )
            ),
            null,
            {

            },
            {

            },
            {

            }
        )
    }
    /**
     * Sends the same request shape as takeSeat and leaveSeat, but with event 3 and an extra uuid
     * entry taken from the argument.
     */
    fun kickSeat(position: Int, roomId: String, uuid: String) {
        NetRequest.subscribeWithLoading(
            RoomApiHolder.roomApi.postRoomEvent(
                NetRequest.createRequestBody(
                    mapOf(
                        "event" to 3,
                        "position" to position,
                        "roomUid" to roomId,
                        "uuid" to uuid
                    )
                )
            ),
            null,
            {

            },
            {

            },
            {

            }
        )
    }
}
