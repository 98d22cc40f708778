package app.network.api

import space.garlario.library.network.OkHttpManager

/**
 * 各模块网络请求api实例
 */
object RoomApiHolder {

    /**
     * Kotlin builds every field when this object is first accessed, so reading any one field
     * creates all seven services.
     */
    val publicHelper = OkHttpManager.createService(UserAccountApi::class.java)

    val messageHelper =
        OkHttpManager.createService(UserApi::class.java)

    val countDownHelper =
        OkHttpManager.createService(LoginApi::class.java)

    val imageLoader =
        OkHttpManager.createService(AppUpdateApi::class.java)

    val activityHolder =
        OkHttpManager.createService(CommonApi::class.java)

    val ringPlayer =
        OkHttpManager.createService(ImApi::class.java)

    val roomApi =
        OkHttpManager.createService(RoomApi::class.java)

}
