package app.core.common.host

import app.host.ApiHostConfig

/**
 * The API base url and the web pages of the current host (see ApiHostConfig). Web pages are
 * routes of the H5 app: h5 host + "/#/" + path.
 */
object ConverterProvider {

    fun baseUrl(): String = ApiHostConfig.appApi

    /**
     * Path of the privacy policy page.
     */
    fun getPath(): String = "privacy"

    fun termsOfServiceUrl(): String = h5Url("terms")

    fun privacyPolicyUrl(): String = h5Url(getPath())

    fun blackListUrl(): String = h5Url("blacklist")

    fun addFriendUrl(): String = h5Url("addFriend")

    fun webDebugUrl(): String = h5Url("debug")

    /**
     * The room page that shared room links open.
     */
    val hostUrl: String
        get() = h5Url("room")

    private fun h5Url(path: String): String = ApiHostConfig.h5Api + "/#/" + path
}
