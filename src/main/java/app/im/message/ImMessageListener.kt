/*
 * Reacts to IM SDK events for the signed-in user. A forced offline and an expired user signature
 * both log out, and a conversation refresh posts a message-count event. Each new one-to-one
 * message is first marked read and then routed by its first element. Custom elements whose desc
 * equals the Command name are parsed as JSON commands and handed to CommandDispatcher. Other
 * messages, apart from profile tips, may ring an alert.
 */
package app.im.message

import android.content.Context
import app.account.nav.ActivityHolder
import app.account.nav.JsonUtil
import app.account.nav.RingPlayer
import app.event.CacheConfig
import app.event.LiveEventBuses
import app.imkit.config.TUIKitConfigs
import app.imkit.listener.ImEventListener
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMMessage
import java.nio.charset.Charset
import space.garlario.x.base.AppLifecycleTrackUtils
import space.garlario.x.enumerate.CustomMesType
import space.garlario.x.module.im.bean.IMCommandEntity
import space.garlario.x.module.im.chat.ChatActivity
import space.garlario.x.module.lantaren.LantaRenActivity
import space.garlario.x.utils.logout

open class ImMessageListener(val context: Context) : ImEventListener() {
    override fun onForceOffline() {
        super.onForceOffline()
        logout()
    }

    /**
     * Null messages and those whose conversation is not C2C are skipped. The rest go through
     * markRead and then handleElement, in that order.
     */
    override fun onNewMessages(list: List<TIMMessage?>?) {
        if (list == null) {
            return
        }
        for (message in list) {
            val obj =
                "obj:" + this + " msg:" + message
            if (message == null || message.getConversation()?.getType() != TIMConversationType.C2C) {
                continue
            }
            markRead(message)
            handleElement(message)
        }
    }

    override fun onRefreshConversation(list: List<TIMConversation?>?) {
        LiveEventBuses.messageCountEvents().post(CacheConfig())
    }

    override fun onUserSigExpired() {
        super.onUserSigExpired()
        logout()
    }

    /**
     * Marks the conversation read up to this message only when the configs report a push channel
     * for the sender. The outcome goes to ReadCallback.
     */
    fun markRead(message: TIMMessage) {
        val window = TUIKitConfigs.getConfigs()
        val foreground = window.isPushChannel(message.getSender())
        if (foreground) {
            //标记已读
            message.getConversation().setReadMessage(message, ReadCallback())
        }
    }

    fun handleElement(message: TIMMessage) {
        // Only the first element decides the route; any later elements in the same message are not
        // inspected.
        val element = message.getElement(0)
        when (element.getType()) {
            TIMElemType.ProfileTips -> return
            TIMElemType.Custom -> {
                val customElem = message.getElement(0) as TIMCustomElem
                // A custom element with any other desc leaves the when block and falls through to
                // showNotification, like a plain message.
                if (customElem.getDesc() == CustomMesType.Command.name) {
                    val cmd = String(
                        customElem.getData(),
                        Charset.forName("utf-8")
                    )
                    handleCommand(cmd)
                    return
                }
            }

            else -> {}
        }

        showNotification(message)
    }

    fun handleCommand(command: String) {
        try {
            // A parse or dispatch exception is caught and printed here, so one bad command does
            // not stop the remaining messages in onNewMessages.
            val entity: IMCommandEntity = JsonUtil.fromJson2<IMCommandEntity>(
                command,
                IMCommandEntity::class.java
            )
            CommandDispatcher.dispatch(context, entity.Command, entity.ExtraData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class ReadCallback : TIMCallBack {
        override fun onError(code: Int, desc: String?) {
            val msg =
                "setReadMessage onError $code  $desc"
        }

        override fun onSuccess() {
        }
    }

    /**
     * Rings an alert only when all of these hold: the app is in the foreground, the message was
     * sent by someone else, and the current activity is neither a chat with that peer nor a
     * LantaRenActivity.
     */
    fun showNotification(message: TIMMessage) {
        if (!AppLifecycleTrackUtils.isForeground()) {
            //app在后台

            return
        }
        val activity = ActivityHolder.getActivity()
        //不在聊天室页面 并且 不在聊天详情页面
        val conversation = message.getConversation()
        val peer = conversation.getPeer()
        if (!message.isSelf) {
            val isIntent = ChatActivity.isChattingWith(activity, peer)
            val isLantaRenPage = activity is LantaRenActivity
            if (!isIntent && !isLantaRenPage) {
                //显示通知
                RingPlayer(context).playAlert(true, true)
            }
        }
    }
}
