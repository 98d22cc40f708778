package space.garlario.x.module.lantaren.bean

import space.garlario.library.network.base.BaseBean

/**
 * 角色生命
 *
 */
class RoleLife : BaseBean
