/*
 * Wraps one UserRelation in a status-carrying response bean, as a data class.
 */
package space.garlario.x.module.block.bean

import space.garlario.library.network.base.BaseStatusBean

data class UserRelationEntity(
    val data: UserRelation,
): BaseStatusBean()
