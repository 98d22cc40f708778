/*
 * Pairs a string game id with an optional, changeable game nickname.
 */
package space.garlario.x.module.home.bean

import space.garlario.library.network.base.BaseBean

class ProfileGameCardBean(
        val gameId: String,
        var gameNickName: String?
) : BaseBean
