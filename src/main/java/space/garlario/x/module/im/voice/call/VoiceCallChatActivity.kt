package space.garlario.x.module.im.voice.call

import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.lib.im.call.model.CallEngine
import app.core.lib.im.call.model.CallListener
import app.global.AppGlobals
import app.im.chat.presenter.QuickReplyPresenterApi
import app.im.chat.presenter.QuickReplyView
import app.image.rounded.loadCircle
import app.imkit.AppContextHolder
import app.imkit.listener.ImEventListener
import app.session.SessionState
import app.ui.ids.ViewIds
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMValueCallBack
import space.garlario.library.base.BaseInjectActivity
import space.garlario.library.im.modules.call.TRTCAudioCallImpl
import space.garlario.x.R
import space.garlario.x.extention.recyclerview.MultipleItem
import space.garlario.x.module.im.quickreplay.QuickReplayAdapter
import space.garlario.x.module.im.quickreplay.bean.SelfMessageBean
import space.garlario.x.module.im.quickreplay.bean.SenderMessageBean
import space.garlario.x.module.im.voice.model.UserModel
import space.garlario.x.module.im.voice.widget.VoiceFloatingView

/**
 * The call screen for an invitation: the caller, accept / decline, hang up once in the call, and
 * the chat with the caller with a quick-reply input. Closes when the call ends.
 */
class VoiceCallChatActivity : BaseInjectActivity<QuickReplyPresenterApi>(), QuickReplyView {

    companion object {
        private const val KEY_USER = "user_model"
        private const val PAGE_SIZE = 20

        fun openChat(user: UserModel) {
            val context = AppGlobals.application
            val intent = Intent(context, VoiceCallChatActivity::class.java)
                .putExtra(KEY_USER, user)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private var user: UserModel? = null
    private var conversation: TIMConversation? = null
    // The adapter starts on an empty list that can't grow.
    private val adapter = QuickReplayAdapter().apply { setNewData(ArrayList()) }
    private val callEngine: CallEngine by lazy { TRTCAudioCallImpl.sharedInstance(this) }

    /**
     * When the call was accepted (elapsed realtime), for the floating bubble's timer.
     */
    private var acceptedAt = 0L
    /**
     * Shown while the user is away from this screen during a call.
     */
    private var floatingView: VoiceFloatingView? = null

    private val callListener = object : CallListener {
        override fun onCallAccepted() {
            acceptedAt = SystemClock.elapsedRealtime()
            showInCall()
        }

        override fun onCallingCancel() {
            finish()
        }

        override fun onCallingTimeout() {
            finish()
        }

        override fun onUserHangup(userId: String?) {
            finish()
        }

        override fun onError(errCode: Int, errDesc: String?) {
            finish()
        }
    }

    private val messageListener = object : ImEventListener() {
        override fun onNewMessages(msgs: List<TIMMessage>?) {
            msgs?.filter { it.conversation == conversation }?.forEach { addMessage(it) }
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_voice_call_chat

    override fun initData() {
        val model = intent.getSerializableExtra(KEY_USER) as? UserModel
        val userId = model?.userId
        if (userId.isNullOrEmpty()) {
            finish()
            return
        }
        user = model
        callEngine.addListener(callListener)
        AppContextHolder.addListener(messageListener)
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, userId).also {
            it.getMessage(PAGE_SIZE, null, object : TIMValueCallBack<List<TIMMessage>> {
                override fun onError(code: Int, desc: String?) {
                }

                override fun onSuccess(page: List<TIMMessage>) {
                    // The page comes newest first.
                    page.reversed().forEach { message -> addMessage(message) }
                }
            })
        }
    }

    override fun initView() {
        val model = user ?: return
        findViewById<ImageView>(ViewIds.img_avatar).loadCircle(model.userAvatar)
        findViewById<TextView>(ViewIds.text_user_name).text =
            if (model.userName.isNullOrEmpty()) model.userId else model.userName
        findViewById<TextView>(ViewIds.callStatus).setText(R.string.wait_to_connect)
        findViewById<View>(ViewIds.accept).setOnClickListener { callEngine.accept() }
        findViewById<View>(ViewIds.reject).setOnClickListener {
            callEngine.reject()
            finish()
        }
        findViewById<View>(ViewIds.hangup).setOnClickListener {
            callEngine.hangup()
            finish()
        }
        findViewById<RecyclerView>(ViewIds.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@VoiceCallChatActivity)
            adapter = this@VoiceCallChatActivity.adapter
        }
        findViewById<View>(ViewIds.text_send).setOnClickListener { sendQuickReply() }
    }

    private fun showInCall() {
        findViewById<TextView>(ViewIds.callStatus).setText(R.string.voice_call_in_call)
        findViewById<View>(ViewIds.accept).visibility = View.GONE
        findViewById<View>(ViewIds.reject).visibility = View.GONE
        findViewById<View>(ViewIds.hangup).visibility = View.VISIBLE
    }

    private fun sendQuickReply() {
        val input = findViewById<EditText>(ViewIds.edit_input)
        val text = input.text.toString().trim()
        if (text.isEmpty()) {
            return
        }
        val message = TIMMessage()
        message.addElement(TIMTextElem().apply { setText(text) })
        conversation?.sendMessage(message, object : TIMValueCallBack<TIMMessage> {
            override fun onError(code: Int, desc: String?) {
            }

            override fun onSuccess(sent: TIMMessage) {
                input.setText("")
                addMessage(sent)
            }
        })
    }

    /**
     * Shows a text message: the user's own as SelfMessageBean, the caller's as SenderMessageBean.
     */
    private fun addMessage(message: TIMMessage) {
        val elem = message.getElement(0) as? TIMTextElem ?: return
        val item: MultipleItem = if (message.isSelf) {
            SelfMessageBean(TIMElemType.Text, elem.text, message.sender, SessionState.userInfo?.avatarUrl)
        } else {
            SenderMessageBean(TIMElemType.Text, elem.text, message.sender, user?.userAvatar)
        }
        adapter.addData(listOf(item))
        findViewById<RecyclerView>(ViewIds.recycler_view).scrollToPosition(adapter.itemCount - 1)
    }

    override fun onStart() {
        super.onStart()
        hideFloatingView()
    }

    /**
     * Leaving the screen during a call puts the call's bubble with its timer over other screens; a
     * tap on it brings the call screen back.
     */
    override fun onStop() {
        super.onStop()
        if (callEngine.isInCall() && !isFinishing && floatingView == null) {
            floatingView = VoiceFloatingView(applicationContext).apply {
                setOnClickListener {
                    context.startActivity(Intent(context, VoiceCallChatActivity::class.java)
                        .putExtra(KEY_USER, user)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
                }
                setConnectTime(((SystemClock.elapsedRealtime() - acceptedAt) / 1000).toInt())
                show()
            }
        }
    }

    private fun hideFloatingView() {
        floatingView?.let {
            it.timerHandler.removeCallbacksAndMessages(null)
            it.hide()
        }
        floatingView = null
    }

    override fun onDestroy() {
        hideFloatingView()
        callEngine.removeListener(callListener)
        AppContextHolder.removeListener(messageListener)
        super.onDestroy()
    }
}
