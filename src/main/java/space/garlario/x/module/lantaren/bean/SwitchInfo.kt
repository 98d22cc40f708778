/*
 * Carries a single room game type, which may be null.
 */
package space.garlario.x.module.lantaren.bean

import space.garlario.library.network.base.BaseBean

data class SwitchInfo(
    val roomGameType: String?,
) : BaseBean
