/*
 * Routes URL strings through one lazily created SchemaRouter. A null URL is ignored. When the
 * caller passes no callback, a failed route shows a "schema not supported" toast.
 */
package space.garlario.x.utils.schema

import android.net.Uri
import app.util.AppContext
import app.util.Toaster
import app.schema.SchemaHandleCallback
import app.schema.SchemaRouter
import space.garlario.x.R

object SchemaUtil {

    /**
     * Built on the first call to open, then reused for every later route.
     */
    val schemaWrapper by lazy {
        SchemaRouter()
    }

    fun open(
        url: String?,
        callback: SchemaHandleCallback? = defaultCallback
    ) {
        url?.let {
            schemaWrapper.route(Uri.parse(it), callback)
        }
    }

    private val defaultCallback = object : SchemaHandleCallback {
        override fun onSchemaHandleOver(
            success: Boolean,
            url: String,
            map: Map<String, Any>?
        ) {
            // Only a failure gives feedback; a successful route stays silent, and the map argument
            // is not read.
            if (!success) {
                Toaster.showToast(
                    AppContext.getString2(R.string.schema_not_support)
                )
            }
        }
    }
}
