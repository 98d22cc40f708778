/*
 * Sends URIs whose last path segment is JumpToLogin straight to the login screen. It makes no
 * login check and ignores query parameters.
 */
package app.schema.route

import android.net.Uri
import app.account.nav.AccountRouter
import app.schema.SchemaHandleCallback

//跳转到登录页
class JumpToLoginHandler: AbstractSchemaHandler() {

    private val path = "JumpToLogin"

    override fun matchesLastSegment(uri: Uri?): Boolean {
        uri ?: return false

        return uri.lastPathSegment == path
    }

    override fun handle(uri: Uri, schemaHandleCallback: SchemaHandleCallback?) {
        AccountRouter.navigateToLogin()
    }

}
