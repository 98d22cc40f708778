/*
 * Status response whose whole payload is a single string in data.
 */
package space.garlario.x.module.account.bean

import space.garlario.library.network.base.BaseStatusBean

data class ImSignBean(val data: String) : BaseStatusBean()
