package app.home.intent

import android.os.Bundle

object LaunchParamChecker {
    /**
     * True when any of ext, URLScheme or path is a non-empty string, or switch_tab (a SwitchTab) is set. A null bundle
     * gives false.
     */
    fun hasLaunchParams(bundle: Bundle?): Boolean {
        if (bundle != null) {
            return bundle.getString("ext").isNullOrEmpty().not()
                .or(bundle.getString("URLScheme").isNullOrEmpty().not())
                .or(bundle.getString("path").isNullOrEmpty().not())
                .or(bundle.get("switch_tab") != null)
        }
        return false
    }
}
