/*
 * Shared service instances built by OkHttpManager.createService, one for each API interface.
 * Kotlin initializes all of them together on first access to this object, so touching roomApi also
 * creates the other six.
 */
package app.network.api

import space.garlario.library.network.OkHttpManager

/**
 * 各模块网络请求api实例
 */
object RoomApiHolder {

    val userAccountApi = OkHttpManager.createService(UserAccountApi::class.java)

    val mUserApi =
        OkHttpManager.createService(UserApi::class.java)

    val mLoginApi =
        OkHttpManager.createService(LoginApi::class.java)

    val mUpdateApi =
        OkHttpManager.createService(AppUpdateApi::class.java)

    val mConfigApi =
        OkHttpManager.createService(CommonApi::class.java)

    val mImApi =
        OkHttpManager.createService(ImApi::class.java)

    val roomApi =
        OkHttpManager.createService(RoomApi::class.java)

}
