/*
 * Wraps a list of room items in a status-bearing response.
 */
package space.garlario.x.module.lantaren.bean

import space.garlario.library.network.base.BaseStatusBean

data class LantaRenListEntity(
    val data: List<LantaRenListItemBean>
) : BaseStatusBean()
