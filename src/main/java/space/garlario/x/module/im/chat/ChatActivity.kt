package space.garlario.x.module.im.chat

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.account.nav.AccountRouter
import app.im.message.ChatLayoutHelper
import app.im.session.view.ImSessionView
import app.ui.ids.ViewIds
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.imsdk.TIMConversationType
import space.garlario.library.base.BaseInjectActivity
import space.garlario.library.im.modules.chat.ChatLayout
import space.garlario.library.im.modules.chat.base.ChatInfo
import space.garlario.x.R

/**
 * One chat, opened with the ChatInfo under "chat_info": the messages and input of ChatLayout, the
 * peer's name over them (tap: the peer's card). While the user blocks the peer, nothing can be
 * sent.
 */
@Route(path = "/im/chat")
class ChatActivity : BaseInjectActivity<ChatPresenter>(), ImSessionView {

    companion object {
        private const val KEY_CHAT_INFO = "chat_info"

        fun start(id: String, type: TIMConversationType) {
            val chatInfo = ChatInfo()
            chatInfo.type = type
            chatInfo.id = id
            AccountRouter.navigateWithParams("/im/chat", mapOf(KEY_CHAT_INFO to chatInfo))
        }

        /**
         * True when activity is the chat with peer.
         */
        fun isChattingWith(activity: Activity?, peer: String?): Boolean {
            return activity is ChatActivity && peer != null && activity.chatInfo?.id == peer
        }
    }

    private var chatInfo: ChatInfo? = null

    private val chatLayout: ChatLayout
        get() = findViewById(ViewIds.chatLayout)

    override fun getLayoutResId(): Int = R.layout.activity_chat

    override fun initData() {
        val info = intent.getSerializableExtra(KEY_CHAT_INFO) as? ChatInfo
        if (info?.id.isNullOrEmpty()) {
            finish()
            return
        }
        chatInfo = info
        ChatLayoutHelper.attach(this, chatLayout)
        chatLayout.setChatInfo(info)
        if (info!!.type == TIMConversationType.C2C) {
            presenter.checkBlackedByMe(info.id)
        }
    }

    override fun initView() {
        val info = chatInfo ?: return
        val title = findViewById<TextView>(ViewIds.text_title)
        title.text = if (info.chatName.isNullOrEmpty()) info.id else info.chatName
        title.setOnClickListener {
            ChatUserInfoBottomSheet(this, info.id).show()
        }
        findViewById<View>(ViewIds.back).setOnClickListener { finish() }
    }

    override fun setBusy(busy: Boolean) {
        findViewById<View>(ViewIds.text_tip).visibility = if (busy) View.VISIBLE else View.GONE
        chatLayout.inputLayout.setInputEnabled(!busy)
    }

    override fun onDestroy() {
        chatLayout.exitChat()
        super.onDestroy()
    }
}
