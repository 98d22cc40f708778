/*
 * Holds one mutable title string in a data class implementing BaseBean.
 */
package space.garlario.x.module.lantaren.bean

import space.garlario.library.network.base.BaseBean

data class CreateRoomSaveBean(var title: String): BaseBean
