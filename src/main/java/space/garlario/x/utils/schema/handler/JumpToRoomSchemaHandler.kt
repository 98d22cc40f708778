/*
 * Handles schema URIs whose last path segment is exactly "JumpToRoom". It first checks that the
 * user is logged in. It then reads the uuid query parameter and asks the room API for that user's
 * room status. Depending on the result, it either opens the room screen or shows an error toast.
 */
package space.garlario.x.utils.schema.handler

import android.net.Uri
import app.util.AppContext
import app.util.Toaster
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import app.account.nav.AccountRouter
import app.schema.SchemaHandleCallback
import app.schema.route.AbstractSchemaHandler
import space.garlario.x.R
import space.garlario.x.module.lantaren.LantaRenActivity
import space.garlario.x.module.lantaren.create.CreateRoomVisibilityEnum
import space.garlario.x.utils.isLoggedIn

class JumpToRoomSchemaHandler : AbstractSchemaHandler() {
    private val segment = "JumpToRoom"

    override fun matchesLastSegment(uri: Uri?): Boolean {
        if (uri == null) return false
        // The match is exact and case-sensitive; no other path segment and no query parameter is
        // examined here.
        val matchSub = uri.lastPathSegment == segment
        return matchSub
    }

    override fun handle(uri: Uri, callback: SchemaHandleCallback?) {
        // A logged-out user is sent to login and the request is dropped; this handler does not
        // retry it afterwards.
        if (!isLoggedIn()) {
            AccountRouter.navigateToLogin()
            return
        }

        val uuid = uri.getQueryParameter("uuid")
        // Without a uuid, handling ends silently and the callback is not invoked.
        if (uuid != null) {
            NetRequest.subscribe(
                RoomApiHolder.roomApi.getUserRoomStatus(uuid),
                { roomResult ->
                    if (!roomResult.data.exist || roomResult.data.roomUid.isNullOrEmpty()) {
                        Toaster.showToast(
                            AppContext.getString2(R.string.join_room_exits_error)
                        )
                    } else if (roomResult.data.roomDto?.visibilityType == CreateRoomVisibilityEnum.Private.msg) {
                        Toaster.showToast(
                            AppContext.getString2(R.string.join_room_private_error)
                        )
                    } else {
                        // roomUid is known to be non-empty here, because the first branch rejected
                        // null and empty values.
                        LantaRenActivity.openEnterRoom(
                            LantaRenActivity.RoomType.AmongUs,
                            roomResult.data.roomUid
                        )
                    }
                },
                // status and error responses are ignored
                {},
                {}
            )
        }
    }
}
