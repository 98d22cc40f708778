/*
 * Holds one quick-reply row's element type, text, optional user id and avatar. Its item type is
 * fixed at 1.
 */
package space.garlario.x.module.im.quickreplay.bean

import com.tencent.imsdk.TIMElemType
import space.garlario.x.extention.recyclerview.MultipleItem

class SelfMessageBean(val type: TIMElemType, val content: String, val userId: String?, val avatar: String?) :
    MultipleItem(1, "")
