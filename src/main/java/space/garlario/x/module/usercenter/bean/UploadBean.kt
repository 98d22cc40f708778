package space.garlario.x.module.usercenter.bean

import space.garlario.library.network.base.BaseStatusBean

/**
 * The response of an image upload: data is the uploaded file's URL.
 */
data class UploadBean(val data: String?) : BaseStatusBean()
