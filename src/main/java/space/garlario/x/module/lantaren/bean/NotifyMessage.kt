package space.garlario.x.module.lantaren.bean

import space.garlario.library.network.base.BaseBean

/**
 * 房间内通知
 *
 */
data class NotifyMessage(
    /** 背景颜色 */
    val backColor: String,

    /** 内容 */
    val content: String,

    /** 房间号 */
    val roomUid: String,
    val uuidList: List<String>
) : BaseBean
