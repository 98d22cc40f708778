/*
 * Opens a one-to-one IM chat for URIs ending in JumpToIm, with the user named by the userUuid
 * query parameter. Logged-out users are redirected to login first.
 */
package app.schema.route

import android.net.Uri
import app.account.nav.AccountRouter
import app.schema.SchemaHandleCallback
import com.tencent.imsdk.TIMConversationType
import space.garlario.library.im.modules.chat.base.ChatInfo
import space.garlario.x.utils.isLoggedIn

//跳转到IM 私聊页
class JumpToImHandler: AbstractSchemaHandler() {

    private val path = "JumpToIm"

    override fun matchesLastSegment(uri: Uri?): Boolean {
        uri ?: return false

        return uri.lastPathSegment == path
    }

    override fun handle(uri: Uri, schemaHandleCallback: SchemaHandleCallback?) {
        if (!isLoggedIn()) {
            AccountRouter.navigateToLogin()
            return
        }

        // Null when the parameter is absent, and it is passed to ChatInfo without a check.
        val userUuid = uri.getQueryParameter("userUuid")

        val chatInfo = ChatInfo()
        chatInfo.setType(TIMConversationType.C2C) //会话类型：单聊
        chatInfo.setId(userUuid)

        AccountRouter.navigateWithParams(
            "/im/chat",
            mutableMapOf("chat_info" to chatInfo)
        )
    }
}
