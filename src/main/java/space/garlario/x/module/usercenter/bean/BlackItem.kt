package space.garlario.x.module.usercenter.bean

/**
 * One blocked user in the block list.
 */
data class BlackItem(
    val uuid: String?,
    val nickname: String?,
    val avatarUrl: String?
)
