package space.garlario.x.module.usercenter.upload.bean

import space.garlario.library.network.base.BaseStatusBean
import space.garlario.x.module.usercenter.userinfo.bean.AlbumInfo

/**
 * every user Album information.
 *
 */
data class AlbumInfoBean(
    val data: AlbumInfo?
) : BaseStatusBean()
