package space.garlario.x.module.lantaren.bean

import space.garlario.library.network.base.BaseBean

/**
 * 麦位信息
 *
 */
data class Mic(
    /** 主播颜色 */
    val color: String?,

    /** 昵称 */
    val nickName: String?,

    /** 角色模式 */
    val roleLife: String?,

    /** 主播uuid */
    val uuid: String?
) : BaseBean
