package space.garlario.x.module.lantaren.bean

import space.garlario.library.network.base.BaseBean

/**
 * @Classname Companion
 */
data class Companion(val color: String, val life: String, val name: String): BaseBean
