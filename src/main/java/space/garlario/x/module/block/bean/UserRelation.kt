/*
 * Holds a user's profile fields and block and follow flags; only blocking and following are vars,
 * so those two can change after creation.
 */
package space.garlario.x.module.block.bean

import space.garlario.library.network.base.BaseBean

class UserRelation (
    val age: Int,
    val avatarUrl: String,
    val birthday: String,
    val blocked: Boolean,
    var blocking: Boolean,
    val createTime: String,
    val description: String,
    val followed: Boolean,
    var following: Boolean,
    val nickname: String,
    val sex: String,
    val uuid: String,
): BaseBean
