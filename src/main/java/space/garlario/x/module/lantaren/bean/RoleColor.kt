package space.garlario.x.module.lantaren.bean

import space.garlario.library.network.base.BaseBean

/**
 * 角色颜色
 *
 */
data class RoleColor(
    val QQGCZF: String,

    val watame: String
) : BaseBean
