/*
 * Base for native route handlers: canHandle delegates to matchesLastSegment, results are never
 * deferred, and handle does nothing unless overridden.
 */
package app.schema.route

import android.net.Uri
import app.schema.SchemaHandleCallback
import app.schema.SchemaHandler

abstract class AbstractSchemaHandler : SchemaHandler {

    abstract fun matchesLastSegment(uri: Uri?): Boolean

    override fun canHandle(uri: Uri): Boolean {
        return matchesLastSegment(uri)
    }

    override fun isCallbackDeferred(): Boolean {
         return false
     }

    override fun handle(uri: Uri, schemaHandleCallback: SchemaHandleCallback?) {
    }
}
