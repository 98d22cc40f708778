package space.garlario.x.module.update

import space.garlario.library.network.base.BaseBean

/**
 *	bugFixDesc	string
 *	版本升级-修复bug描述
 *	featureDesc	string
 *	版本升级-新特性描述
 *	forceUpdate	boolean
 *	升级版本是否需要强制升级，true为需要，false为不需要
 *	versionCode	int
 *	最新版本号
 *	versionName	string
 *	最新版本名称
 */
data class Update(
    val bugFixDesc: String,
    val featureDesc: String,
    val forceUpdate: Boolean,
    val versionCode: Int,
    val versionName: String,
    val guideImageUrl:String?=null,
    val guideAreaCode:String?=null
) : BaseBean
