/*
 * Sends URIs whose last path segment is phoneLogin to the same login navigation as JumpToLogin,
 * ignoring query parameters.
 */
package app.schema.route

import android.net.Uri
import app.account.nav.AccountRouter
import app.schema.SchemaHandleCallback

//跳转手机验证码
class PhoneLoginHandler: AbstractSchemaHandler() {

    private val path = "phoneLogin"

    override fun matchesLastSegment(uri: Uri?): Boolean {
        uri ?: return false

        return uri.lastPathSegment == path
    }

    override fun handle(uri: Uri, schemaHandleCallback: SchemaHandleCallback?) {
        AccountRouter.navigateToLogin()
    }

}
