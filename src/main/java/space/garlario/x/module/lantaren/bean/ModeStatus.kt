package space.garlario.x.module.lantaren.bean

import space.garlario.library.network.base.BaseBean

/**
 * 模式状态
 *
 */
data class ModeStatus(
    /** 当前CP */
    val cp: HashMap<String, String>,

    /** uuid 对应的 CP */
    val uuid2Cp: HashMap<String, Companion>?
) : BaseBean
