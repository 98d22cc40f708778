/*
 * Carries two nullable strings, region_ui and region_logic, and either may be absent.
 */
package space.garlario.x.module.home.bean

import space.garlario.library.network.base.BaseBean

data class CreateRoomAreaData(
    val region_ui:String?,
    val region_logic:String?
):BaseBean
