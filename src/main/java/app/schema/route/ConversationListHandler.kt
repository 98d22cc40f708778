/*
 * Opens the home screen on its message tab in a new task, for URIs whose last path segment is
 * conversation-list. Users who are not logged in go to login instead.
 */
package app.schema.route

import android.net.Uri
import app.account.nav.AccountRouter
import app.schema.SchemaHandleCallback
import space.garlario.x.module.home.bean.SwitchTab
import space.garlario.x.utils.isLoggedIn

//会话列表
class ConversationListHandler : AbstractSchemaHandler() {

    private val path = "conversation-list"

    override fun matchesLastSegment(uri: Uri?): Boolean {
        uri ?: return false
        return uri.lastPathSegment == path
    }

    override fun handle(uri: Uri, schemaHandleCallback: SchemaHandleCallback?) {

        // The router still reports success after this redirect, because the handler is not
        // deferred.
        if (!isLoggedIn()) {
            AccountRouter.navigateToLogin()
            return
        }

        val switchTab = SwitchTab("message")
        AccountRouter.navigateInNewTask(
            "/home/main",
            mapOf("switch_tab" to switchTab)
        )
    }
}
