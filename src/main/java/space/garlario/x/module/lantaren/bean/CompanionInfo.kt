package space.garlario.x.module.lantaren.bean

import space.garlario.library.network.base.BaseBean

/**
 * @Classname CompanionInfo
 */
data class CompanionInfo(var color: String?, var life: String?, var name: String?, var photo: Int?): BaseBean
