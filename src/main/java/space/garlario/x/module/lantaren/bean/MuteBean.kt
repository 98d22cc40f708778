package space.garlario.x.module.lantaren.bean

import space.garlario.library.network.base.BaseBean

/**
 * 禁麦用户
 *
 */
data class MuteBean(
    /** 要禁麦的用户uuid */
    val muteUuid: List<String>,

    /** 取消禁麦的用户uuid */
    val noMuteUuid: List<String>,

    /** 房间号 */
    val roomUid: String
) : BaseBean
