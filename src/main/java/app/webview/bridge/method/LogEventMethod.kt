/*
 * Forwards an analytics event sent by a page to AnalysisApi.
 */
package app.webview.bridge.method

import app.account.nav.JsonUtil
import space.garlario.library.analysis.AnalysisApi
import space.garlario.library.webview.WebViewFrameLayout
import space.garlario.x.module.webview.activity.bean.MethodParams

class LogEventMethod : WebMethod {
    override fun execute(layout: WebViewFrameLayout?, params: MethodParams?) {
        if (params != null && params.event != null) {
            // Starts as an empty map, so an event without params is still logged; when params
            // exist, the map parsed from them replaces it.
            var eventMap: HashMap<String, Any>? = HashMap()
            if (params.params != null) {
                eventMap = JsonUtil.parseToMap(params.params!!)
            }
            AnalysisApi.logEvent(params.event!!, eventMap)
        }
    }
}
