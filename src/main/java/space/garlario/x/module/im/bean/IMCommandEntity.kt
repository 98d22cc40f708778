package space.garlario.x.module.im.bean

import space.garlario.library.network.base.BaseBean

/**
 * IM指令数据信息封装类
 * [Command] 指令名称
 * [ExtraData] 指令中的数据体
 */
class IMCommandEntity(
    val Command: String,
    val ExtraData: Map<String, Any>?
) : BaseBean
