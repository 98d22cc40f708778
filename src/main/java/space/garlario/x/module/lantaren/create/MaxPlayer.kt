/*
 * Player-count bounds; the settings screen subtracts 4 from both to pick views.
 */
package space.garlario.x.module.lantaren.create

import space.garlario.library.network.base.BaseBean

data class MaxPlayer(
    var minPlayer: Int = 4,
    var index: Int = 4
) : BaseBean
