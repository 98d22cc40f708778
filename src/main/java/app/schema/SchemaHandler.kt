/*
 * Contract for one URI route: the router calls canHandle first, then handle on a match.
 */
package app.schema

import android.net.Uri

interface SchemaHandler {
    fun handle(uri: Uri, schemaHandleCallback: SchemaHandleCallback?)
    fun canHandle(uri: Uri): Boolean
    fun isCallbackDeferred(): Boolean //是否结果是异步获得的
}
