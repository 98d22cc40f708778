/*
 * Supplies base URLs for the app API and the H5 pages for each host constant. Custom values come
 * from stored preferences, while dev and online values are fixed strings.
 */
package space.garlario.library.network

import app.util.Prefs

enum class ApiHost {
    TW {
        override fun getCustomApi(): String {
            // Looked up through Prefs on every call rather than stored in the enum constant.
            return Prefs.getString("api_host_custom")
        }

        override fun getCustomH5Api(): String {
            return Prefs.getString("api_host_h5_custom")
        }

        // App API URLs end with a slash, while the H5 ones do not.
        override fun getAppDevApi(): String {
            return "https://api.dev.service.example/"
        }

        override fun getAppOnlineApi(): String {
            return "https://api.service.example/"
        }

        override fun getH5DevApi(): String {
            return "https://app.dev.service.example"
        }

        override fun getH5OnlineApi(): String {
            return "https://app.service.example"
        }

    };

    abstract fun getCustomApi(): String

    abstract fun getAppDevApi(): String

    abstract fun getAppOnlineApi(): String

    abstract fun getCustomH5Api(): String

    abstract fun getH5DevApi(): String

    abstract fun getH5OnlineApi(): String

}
