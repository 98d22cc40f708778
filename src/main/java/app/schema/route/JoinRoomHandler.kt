/*
 * Opens a room for URIs ending in joinRoom, using the id query parameter. A login check runs
 * first.
 */
package app.schema.route

import android.net.Uri
import app.account.nav.AccountRouter
import app.schema.SchemaHandleCallback
import app.util.Toaster
import space.garlario.x.module.lantaren.LantaRenActivity
import space.garlario.x.utils.isLoggedIn

//加入房间
class JoinRoomHandler : AbstractSchemaHandler() {

    private val path = "joinRoom"

    override fun matchesLastSegment(uri: Uri?): Boolean {
        uri ?: return false
        return uri.lastPathSegment == path
    }

    override fun handle(uri: Uri, schemaHandleCallback: SchemaHandleCallback?) {

        if (!isLoggedIn()) {
            AccountRouter.navigateToLogin()
            return
        }

        val id = uri.getQueryParameter("id")
        // An absent or unknown type falls back to AmongUs, e.g. type=Foo matches no RoomType name
        // and opens an AmongUs room.
        val type = uri.getQueryParameter("type") ?: LantaRenActivity.RoomType.AmongUs.name

        if(id != null){
            LantaRenActivity.openEnterRoom(
                LantaRenActivity.RoomType.values().firstOrNull { it.name == type }
                    ?: LantaRenActivity.RoomType.AmongUs,
                id
            )
        }else{
            // A missing id only shows a toast, yet the router still reports success.
            Toaster.showToast("id is empty ")
        }
    }
}
