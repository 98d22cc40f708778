/*
 * Album picture entry; -1 and empty-string defaults fill any field not supplied.
 */
package space.garlario.x.module.usercenter.userinfo.bean

import space.garlario.library.network.base.BaseBean

data class AlbumInfo(
    val id: Long = -1L,//AlbumId
    val imageUrl: String = "",//pictureurl
    val rankNumber: Int = -1,
    val userUuid: String = ""
) : BaseBean
