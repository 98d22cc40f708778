/*
 * Receives the outcome of routing a URI, with its origin string and optional extra parameters.
 */
package app.schema

interface SchemaHandleCallback {
    fun onSchemaHandleOver(success: Boolean, originSchema: String, params: Map<String, Any>? = null)
}
