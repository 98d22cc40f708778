/*
 * Models one chat entry, either a message or a notice; time defaults to construction time in epoch
 * milliseconds.
 */
package space.garlario.x.module.lantaren.bean

import space.garlario.library.network.base.BaseBean

data class Message(
    val uuid: String?,
    val avatar: String? = null,
    var nickname: String? = null,
    val message: String?,
    val type: MessageType,
    val backColor: String? = null,
    val isHost: Boolean,
    val time: Long = System.currentTimeMillis()
) : BaseBean
