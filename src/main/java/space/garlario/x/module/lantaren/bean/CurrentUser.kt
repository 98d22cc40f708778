package space.garlario.x.module.lantaren.bean

import space.garlario.library.network.base.BaseBean

/**
 * @Classname CurrentUser
 */
data class CurrentUser(var uuid: String?, var isHost: Boolean, var isOnMic: Boolean, var isMute: Boolean): BaseBean
