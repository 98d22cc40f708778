/*
 * Response wrapper that carries the Update payload in data.
 */
package space.garlario.x.module.update

import space.garlario.library.network.base.BaseStatusBean

data class UpdateBean(val data: Update) : BaseStatusBean()
