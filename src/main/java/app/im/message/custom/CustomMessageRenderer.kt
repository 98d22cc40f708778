package app.im.message.custom

import app.chatkit.feature.conversation.layout.item.custom.MessageContainer
import app.chatkit.feature.model.MessageInfo
import com.tencent.imsdk.TIMCustomElem

interface CustomMessageRenderer {
    fun render(parent: MessageContainer, info: MessageInfo, elem: TIMCustomElem, position: Int)
}
