/*
 * Contract for drawing one custom IM element into a message container at a list position.
 */
package app.im.message.custom

import app.imkit.chat.holder.CustomMessageViewGroup as MessageContainer
import app.imkit.message.MessageInfo
import com.tencent.imsdk.TIMCustomElem

interface CustomMessageRenderer {
    fun render(parent: MessageContainer, info: MessageInfo, elem: TIMCustomElem, position: Int)
}
