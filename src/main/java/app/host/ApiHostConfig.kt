/*
 * Singleton that holds the selected ApiHost and derives the app and H5 base URLs from it. The
 * environment and area choices are kept in Prefs. The URL getters are recomputed on every read, so
 * assigning currentHost takes effect at once.
 */
package app.host

import app.util.Prefs
import space.garlario.library.network.ApiHost

@Suppress("MemberVisibilityCanBePrivate")
object ApiHostConfig {

    var currentHost: ApiHost = ApiHost.TW

    init {
        // Runs on first access of the object; a stored area that matches no ApiHost constant name
        // leaves currentHost at TW.
        val area: String = hostArea
        for (host in ApiHost.values()) {
            if (host.name == area) {
                currentHost = host
                break
            }
        }
    }

    // get app api host
    val appApi: String
        get() = currentHost.getCustomApi().ifEmpty { currentHost.getAppOnlineApi() }

    // get h5 api host
    val h5Api: String
        get() = currentHost.getCustomH5Api().ifEmpty { currentHost.getH5OnlineApi() }

    // host area
    val hostArea: String
        get() = Prefs.getString("api_host_area")

    // host env type
    val hostType: String
        get() {
            var host: String = Prefs.getString("api_host_type")
            // A stored "online" is rewritten to "prod" in Prefs on this read, so later reads get
            // "prod" directly; an empty value falls back to defaultHostType without being saved.
            if (host == "online") {
                // 如果原配置为 online
                // 改为 prod
                setHostType("prod")
                host = "prod"
            }

            return if (host.isEmpty()) defaultHostType else host
        }

    val defaultHostType: String
        get() = "prod"

    fun isAppOnline(): Boolean = appApi == currentHost.getAppOnlineApi()

    // Callers reach the configuration as ApiHostConfig.instance.
    val instance: ApiHostConfig
        get() = this

    /**
     * Set host type.
     */
    fun setHostType(hostType: String) {
        Prefs.putString("api_host_type", hostType)
    }
}
