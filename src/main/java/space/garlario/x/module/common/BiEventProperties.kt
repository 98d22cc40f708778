package space.garlario.x.module.common

import app.account.nav.getLocaleTag
import app.session.SessionState
import app.host.ApiHostConfig
import app.util.Prefs
import app.util.SystemUtils
import space.garlario.library.analysis.AnalysisApi
import space.garlario.library.network.base.BaseBean
import java.util.TimeZone

/**
 * 事件数据公共参数
 */
data class BiEventProperties(
    // 设置的ANDROID_ID
    val android_id: String,
    // 系统OAID
    var oaid: String = AnalysisApi.oaidId,
    // apk安装时间
    val app_install_ts: Long = Prefs.getLong("app_install_time", 0L),
    // 游戏内用户ID 用户uuid
    val game_uid: String = SessionState.getUserInfo()?.uuid ?: "",
    // 设备型号（不打码）
    val device_type: String = SystemUtils.getDeviceModel(),
    // 应用语言
    val lang: String = getLocaleTag(),
    // 设备操作系统（固定Android）
    val os: String = "Android",
    // 操作系统版本
    val os_version: String = SystemUtils.getOsVersion(),
    // 时区
    val time_zone: String = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT),
    // 设备系统语言
    val device_lang: String = getLocaleTag(),
    // 设备ID
    val device_id: String = SessionState.getDeviceId(),
    // 客户端当前版本号
    val app_version: String = SystemUtils.getVersionName(),
    // 游戏唯一标识，按线上/测试环境区分
    val app_id: String = "garlario.global.${if (ApiHostConfig.instance.isAppOnline()) "prod" else "test"}",
    // 设备型号代码
    val device_model_code: String = "",
    // 设备UUID
    val device_uuid: String = "",
    // IMEI/MEID 识别码
    val imei: String = "",
    // FPID创建时间
    val fpid_create_ts: String = "",
    // 谷歌广告ID（GAID）
    val gaid: String = AnalysisApi.advertisingId,
    // 游戏用户ID创建时间
    val game_uid_create_ts: String = "",
    // 游戏用户归属的区服ID
    val gameserver_id: String = "",
    // iOS广告标识
    val idfa: String = "",
    // iOS厂商标识
    val idfv: String = "",
    // 设备等级
    val device_level: String = "",
    // 游戏内用户等级
    val level: String = "",
    // 启动ID
    val launch_id: String = "",
    // 应用渠道标识
    val pkg_channel: String = "",
    // SDK版本号
    val sdk_version: String = "",
    // VIP等级
    val vip_level: String = "",
    // android签名密钥MD5
    val android_keystore_md5: String = "",
    val kg_tag: String = "",
    // 会话ID
    val session_id: String = "",
    // Appsflyer oaid
    val appsflyer_oaid: String = AnalysisApi.oaidId,
    // Appsflyer id
    val appsflyer_id: String = AnalysisApi.appsFlyerUid
) : BaseBean{

    // Default values are evaluated anew for every instance, so each one captures the user, locale,
    // time zone and host environment at the moment it is built. game_uid is "" when there is no
    // user info, and app_id is "garlario.global.prod" only when the host reports online.
    companion object {
        /**
         * 按 android_id 和游戏用户ID创建时间构造公共参数，其余字段取默认值
         */
        operator fun invoke(androidId: String, createTime: String?): BiEventProperties {
            // A null creation time becomes "", matching the other unset fields. Named arguments
            // leave every other field on its default.
            return BiEventProperties(android_id = androidId, game_uid_create_ts = createTime ?: "")
        }
    }
}
