/*
 * Parses the incoming JSON into BiEventParams, wraps it in UploadParams and sends it through the
 * config API's uploadLog call. NetRequest.subscribe then turns each outcome into one call of the
 * supplied onResult lambda with a success flag, code and message.
 */
package space.garlario.x.base

import app.ui.callback.ResultCallback
import app.account.nav.JsonUtil
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import space.garlario.library.network.base.BaseBean
import space.garlario.x.module.common.BiEventParams

class AnalysisApiRequest : ResultCallback {

    inner class UploadParams(val logObject: BiEventParams) : BaseBean {
        override fun toString(): String {
            return "UploadParams(logObject=$logObject)"
        }
    }

    override fun onResult(paramsJson: String, onResult: (success: Boolean, code: Int, message: String) -> Unit) {
        val defaultParams = JsonUtil.fromJson2(paramsJson, BiEventParams::class.java)
        val params = UploadParams(defaultParams)
        val observable = RoomApiHolder.mConfigApi.uploadLog(params)
        // The success handler always reports code 0 with an empty message; the two error handlers
        // pass on the code plus the msg or message of what they receive.
        NetRequest.subscribe(observable, {
            val logMessage = "uploadBiEvent success $params"
            onResult.invoke(true, 0, "")
        }, {
            val logMessage = "uploadBiEvent error  $params"
            onResult.invoke(false, it.code, it.msg)

        }, {
            val logMessage = "uploadBiEvent error  $params"
            onResult.invoke(false, it.code, it.message)
        })
    }
}
