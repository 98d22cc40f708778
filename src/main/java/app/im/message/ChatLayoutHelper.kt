/*
 * Hooks custom-message rendering into a chat layout: attach installs a CustomMessageDrawer on the
 * layout's message list. For each custom element, the drawer asks CustomMessageFactory for a view
 * holder keyed by the element's desc and lets that holder draw into the parent group.
 */
package app.im.message

import android.content.Context
import app.im.message.custom.CustomMessageFactory
import app.imkit.chat.holder.CustomMessageDrawListener
import app.imkit.chat.holder.CustomMessageViewGroup
import app.imkit.message.MessageInfo
import com.tencent.imsdk.TIMCustomElem
import space.garlario.library.im.modules.chat.ChatLayout

object ChatLayoutHelper {
    private val TAG = ChatLayoutHelper::class.java.simpleName

    fun attach(context: Context, layout: ChatLayout) {
        layout.getMessageLayout().setOnCustomMessageDrawListener(CustomMessageDrawer(context))
        layout.getInputLayout()
    }

    class CustomMessageDrawer(val context: Context) :
        CustomMessageDrawListener {
        /**
         * Messages whose first element is not a TIMCustomElem draw nothing here. For custom ones,
         * the desc string is the key handed to the factory, and the same element is passed on to
         * render.
         */
        override fun onDraw(parent: CustomMessageViewGroup, info: MessageInfo, anim: Int) {
            if (info.getElement() !is TIMCustomElem) {
                return
            }
            val element = info.getElement() as TIMCustomElem
            val title = "desc:" + element.getDesc() + ", data:" + String(element.getData())
            val holder = CustomMessageFactory.create(
                context, element.getDesc(), element
            )
            holder.render(parent, info, element, anim)
        }
    }
}
