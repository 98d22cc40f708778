/*
 * Chooses a renderer for a custom message type. Only linkNotify gets a fresh LinkNotifyRenderer,
 * and every other type falls to the default.
 */
package app.im.message.custom

import android.content.Context
import com.tencent.imsdk.TIMCustomElem
import space.garlario.x.enumerate.CustomMesType
import space.garlario.x.module.im.helper.custom.DefaultCustomMessage

object CustomMessageFactory {

    /**
     * 自定义消息处理
     */
    fun create(context: Context, customMessageType: String, elem: TIMCustomElem): CustomMessageRenderer {
        when (customMessageType) {
            // Compared against the enum constant's name, so the type string must match it exactly,
            // including case.
            CustomMesType.linkNotify.name -> {
                return LinkNotifyRenderer(context)
            }
            else -> {
                return createDefault(context, elem)
            }
        }
    }

    /**
     * 默认的ui效果
     */
    fun createDefault(context: Context, elem: TIMCustomElem): CustomMessageRenderer {
        // The context and elem parameters are ignored, and a new DefaultCustomMessage is returned
        // on each call.
        return DefaultCustomMessage()
    }
}
