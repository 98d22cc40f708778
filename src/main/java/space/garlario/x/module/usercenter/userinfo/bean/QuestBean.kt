/*
 * Payload holding a code and whether guest login applies.
 */
package space.garlario.x.module.usercenter.userinfo.bean

import space.garlario.library.network.base.BaseBean

class QuestBean(
        val code: Int,
        val guestLogin: Boolean
) : BaseBean
