package app.util

import app.host.ApiHostConfig

object UrlHelper {

    /**
     * A url with a scheme is kept; a path the server returned is put on the API host.
     */
    fun toFullUrl(url: String?): String {
        if (url.isNullOrEmpty() || url.contains("://")) {
            return url ?: ""
        }
        return ApiHostConfig.appApi.trimEnd('/') + "/" + url.trimStart('/')
    }
}
