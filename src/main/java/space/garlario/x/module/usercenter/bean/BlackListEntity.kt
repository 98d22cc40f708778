package space.garlario.x.module.usercenter.bean

import space.garlario.library.network.base.BaseStatusBean

/**
 * One page of the block list; the rows are in data.pageContent.
 */
data class BlackListEntity(val data: BlackListPage) : BaseStatusBean()

data class BlackListPage(val pageContent: List<BlackItem>)
