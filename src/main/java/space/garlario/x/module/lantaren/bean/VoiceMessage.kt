/*
 * Pairs a room uid and event name with an optional uuid list.
 */
package space.garlario.x.module.lantaren.bean

import space.garlario.library.network.base.BaseBean

data class VoiceMessage(
    val roomUid: String,
    val event: String,
    val uuidList: List<String>?
) : BaseBean
