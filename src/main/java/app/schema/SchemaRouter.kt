/*
 * Sends incoming URIs to in-app screens or a web view. route picks a path by scheme: link URIs go
 * to routeByHost, http and https open a web view, and every other scheme fails. Under the link
 * scheme, the host selects native handlers, a plain web view, or a page under the H5 base. Each
 * path reports through the optional callback. The exception is a matched native handler that
 * declares its result deferred.
 */
package app.schema

import android.net.Uri
import app.account.nav.AccountRouter
import app.host.ApiHostConfig
import app.schema.route.ConversationListHandler
import app.schema.route.JoinRoomHandler
import app.schema.route.JumpToImHandler
import app.schema.route.JumpToLoginHandler
import app.schema.route.PhoneLoginHandler
import space.garlario.x.utils.schema.handler.JumpToRoomSchemaHandler

class SchemaRouter {


    /**
     * Checked in insertion order, and the first handler whose canHandle matches is the only one
     * run.
     */
    private val handlers = ArrayList<SchemaHandler>()

   init {
       //跳转到登录页
        handlers.add(JumpToLoginHandler())
        //跳转到会话列表
        handlers.add(ConversationListHandler())
        //跳转手机验证码
        handlers.add(PhoneLoginHandler())
       //跳转到IM 私聊页
        handlers.add(JumpToImHandler())
       //加入房间
        handlers.add(JoinRoomHandler())
       handlers.add(JumpToRoomSchemaHandler())
    }

    fun route(uri: Uri?, callback: SchemaHandleCallback?) {
        if (uri == null) {
            callback?.onSchemaHandleOver(false, "")
            return
        }
        if (uri.scheme == "link") {
            routeByHost(uri, callback)
        } else if(uri.scheme == "http" || uri.scheme == "https") {
            val urlString = uri.toString()
            // Defaults to true, so the title bar shows unless the URL passes titleBar=false.
            val titleBar = uri.getBooleanQueryParameter("titleBar", true)
            openWebView(urlString, titleBar)
            callback?.onSchemaHandleOver(true, urlString)
        } else {
            callback?.onSchemaHandleOver(false, uri.toString())
        }
    }

    private fun routeByHost(uri: Uri, callback: SchemaHandleCallback?) {
        val host = uri.host
        when (host) {
            "native" -> {
                // Reports failure when no handler matches; the loop below then finds nothing to
                // run.
                if (handlers.none { it.canHandle(uri) }) callback?.onSchemaHandleOver(false, uri.toString())
                for (item in handlers) {
                    if (item.canHandle(uri)) {
                        item.handle(uri, callback)
                        // Deferred handlers report through the callback themselves; for all others
                        // the router reports success as soon as handle returns.
                        if (!item.isCallbackDeferred()) {
                            callback?.onSchemaHandleOver(true, uri.toString())
                        }
                        break
                    }
                }
            }
            "web" -> {
                val urlString = uri.toString()
                val titleBar = uri.getBooleanQueryParameter("titleBar", true)
                openWebView(urlString, titleBar)
                callback?.onSchemaHandleOver(true, urlString)
            }
            "h5" -> {
                val url =
                    ApiHostConfig.h5Api + "/#" + uri.path
                openWebView(url, uri.getBooleanQueryParameter("titleBar", true))
                callback?.onSchemaHandleOver(true, uri.toString())
            }
            else -> {
                callback?.onSchemaHandleOver(false, uri.toString())
            }
        }
    }

     /**
      * Goes through navigateIfLoggedIn, and need_token is set only for URLs on the H5 host.
      */
     fun openWebView(url: String, titleBar: Boolean) {
        AccountRouter.navigateIfLoggedIn(
            "/web/view",
            mapOf("url" to url, "title_need" to titleBar, "title_use" to titleBar, "need_token" to isH5Url(url))
        )
    }

    /**
     * True only for an http or https URL whose host equals the H5 base host, ignoring case. A
     * missing base, base host or target host gives false.
     */
    fun isH5Url(url: String): Boolean {
        val h5Api = ApiHostConfig.h5Api ?: return false
        val h5Host = Uri.parse(h5Api).host ?: return false
        val target = Uri.parse(url)
        if (target.scheme != "http" && target.scheme != "https") {
            return false
        }
        val targetHost = target.host ?: return false
        return targetHost.equals(h5Host, ignoreCase = true)
    }
}
