/*
 * Carries the client environment fields that go out as a network bean: region, platform, app
 * version, device model, OS version, connection type, device id, app name and an optional uuid.
 * createDefault fixes region, platform and app name as literals and reads the rest from system,
 * network and session helpers, so each call reflects the current state.
 */
package space.garlario.x.base.bean

import app.account.nav.NetworkUtil as NetWorkUtils
import app.util.SystemUtils
import app.session.SessionState
import space.garlario.library.network.base.BaseBean
import space.garlario.x.application.FunPlusApplication

data class NetParamsBean(
    val region: String,
    val platform: String,
    val version: String,
    val mobileModel: String,
    val osVersion: String,
    val connectType: String,
    var uuid: String? = null,
    val deviceId: String,
    val appName: String
) : BaseBean {

    companion object {
        fun createDefault(): NetParamsBean {
            val version = SystemUtils.getVersionName()
            val mobileModel = SystemUtils.getDeviceModel()
            val osVersion = SystemUtils.getOsVersion()
            val connectType = NetWorkUtils.getCurrentNetworkType(FunPlusApplication.context)
            val bean = NetParamsBean(
                "TW",
                "3",
                version,
                mobileModel,
                osVersion,
                connectType,
                deviceId = SessionState.getDeviceId(),
                appName = "nx"
            )
            // uuid is a var so it can be filled in after construction; it stays null when
            // SessionState.getUserInfo returns null.
            SessionState.getUserInfo()?.let {
                bean.uuid = it.uuid
            }

            return bean
        }
    }
}
