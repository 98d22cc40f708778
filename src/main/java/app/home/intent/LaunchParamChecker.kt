package app.home.intent

import android.os.Bundle

object LaunchParamChecker {
    /**
     * True when any of ext, URLScheme, path or switch_tab is a non-empty string. A null bundle
     * gives false.
     */
    fun hasLaunchParams(bundle: Bundle?): Boolean {
        if (bundle != null) {
            return bundle.getString("ext").isNullOrEmpty().not()
                .or(bundle.getString("URLScheme").isNullOrEmpty().not())
                .or(bundle.getString("path").isNullOrEmpty().not())
                .or(bundle.getString("switch_tab").isNullOrEmpty().not())
        }
        return false
    }
}
