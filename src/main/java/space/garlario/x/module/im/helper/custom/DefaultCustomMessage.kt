/*
 * Renders a custom IM message as an unknown-message notice. The element's payload is decoded and
 * parsed as a gift bean. A fixed layout is then inflated into the message parent, and its tip text
 * carries a clickable part that opens the app's own store listing.
 */
package space.garlario.x.module.im.helper.custom

import android.view.LayoutInflater
import android.widget.TextView
import app.global.AppGlobals
import app.imkit.chat.holder.CustomMessageViewGroup as MessageParent
import app.imkit.message.MessageInfo
import app.util.AppContext
import app.util.SystemUtils
import app.ui.ids.ViewIds
import app.ui.setSpanClick
import app.im.message.custom.CustomMessageRenderer
import app.account.nav.JsonUtil
import com.tencent.imsdk.TIMCustomElem
import space.garlario.x.R
import space.garlario.x.module.im.bean.GiftMessageBean

class DefaultCustomMessage : CustomMessageRenderer {
    override fun render(parent: MessageParent, info: MessageInfo, elem: TIMCustomElem, position: Int) {
        // Kotlin's String(ByteArray) decodes the raw element bytes as UTF-8.
        val custom = String(elem.data)
        var giftBean = JsonUtil.fromJson2(custom, GiftMessageBean::class.java)
        // With a null root, the layout's root layout parameters are dropped. addView then gives
        // the view the parent's default parameters.
        val messageView = LayoutInflater.from(AppGlobals.application).inflate(R.layout.item_custom_message_unknown_layout, null, false)
        parent.addView(messageView)

        val tipText = messageView.findViewById<TextView>(ViewIds.text_tip)
        // setSpanClick gets the notice text, the update label and a colour. Its click block opens
        // this package in Google Play.
        tipText.setSpanClick(
            AppContext.getString2(R.string.unknown_message),
            AppContext.getString2(R.string.update_now),
            AppContext.getColor(R.color.color_FB0046),
            true) {
            SystemUtils.openInGooglePlay(AppGlobals.application, AppGlobals.application.packageName)
        }
    }
}
