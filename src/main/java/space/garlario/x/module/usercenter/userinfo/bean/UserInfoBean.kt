/*
 * A response wrapper whose data field carries one non-null UserInfo, extending BaseStatusBean.
 */
package space.garlario.x.module.usercenter.userinfo.bean

import space.garlario.library.network.base.BaseStatusBean

data class UserInfoBean(val data: UserInfo) : BaseStatusBean()
