/*
 * Holds share content: a title, a description, a link and an optional list of target platform
 * names.
 */
package space.garlario.x.module.share

import space.garlario.library.network.base.BaseBean

class ShareBean(
    val title: String? = null,
    val desc: String? = null,
    val link: String? = null,
    val targetPlatform: MutableList<String>? = null,
) : BaseBean
