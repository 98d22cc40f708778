package space.garlario.library.network.base

/**
 * 网络请求实体对象的基类
 */
open class BaseStatusBean(
    var msg: String = "",
    var code: Int = -1,
    var success: Boolean = false
) : BaseBean
