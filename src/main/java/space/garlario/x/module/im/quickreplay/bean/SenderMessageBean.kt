/*
 * Holds one quick-reply row's element type, text, optional user id and avatar. Its item type is
 * fixed at 0.
 */
package space.garlario.x.module.im.quickreplay.bean

import com.tencent.imsdk.TIMElemType
import space.garlario.x.extention.recyclerview.MultipleItem

class SenderMessageBean(val type: TIMElemType, val content: String, val userId: String?, val avatar: String?) :
    MultipleItem(0, "")
