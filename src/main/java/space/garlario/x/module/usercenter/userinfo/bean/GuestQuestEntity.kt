/*
 * Status response wrapping a QuestBean with guest login state.
 */
package space.garlario.x.module.usercenter.userinfo.bean

import space.garlario.library.network.base.BaseStatusBean

class GuestQuestEntity(
        val data: QuestBean) : BaseStatusBean()
