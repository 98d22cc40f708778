/*
 * Shows the IM conversation list in a ConversationLayout, hides that layout's own title bar, and
 * shows either a title text or a back arrow depending on a boolean argument. newInstance stores
 * the flag in the arguments, and initView reads it back and wires up the back and add-friend
 * buttons. initData calls setupConversationList, which sets up the layout, gives it an empty view,
 * and adds item-click and delete handlers. Tapping a conversation builds a ChatInfo and routes to
 * the chat page, and destroying the fragment releases the IM manager instance.
 */
package app.home.conversation

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.account.nav.AccountRouter
import space.garlario.x.module.im.IMManager as ImManager
import app.inject.BaseFragment
import app.ui.showOrHide
import app.ui.ids.ViewIds
import app.ui.aware.VisibilityAware
import com.tencent.imsdk.TIMConversationType
import space.garlario.library.im.modules.chat.base.ChatInfo
import space.garlario.library.im.modules.conversation.ConversationLayout
import space.garlario.library.im.modules.conversation.ConversationListLayout
import space.garlario.library.im.modules.conversation.base.ConversationInfo
import space.garlario.library.widget.CommonEmptyView
import space.garlario.x.R

class ConversationFragment : BaseFragment(),VisibilityAware{
    /**
     * Stays false until initView copies the flag from the arguments.
     */
    private var needBackButton = false

    companion object ConversationFragmentFactory {
        fun newInstance(needBackButton: Boolean): Fragment {
            return ConversationFragment().apply { 
                arguments = Bundle().apply { 
                    // This key must match the one read in initView, or the flag is silently lost
                    // and read as false.
                    putBoolean("need_back_btn",needBackButton) 
                }
            }
        }
    }

    override fun initView() {
        val layout = requireView().findViewById<ConversationLayout>(ViewIds.conversationLayout)
        val titleBar = layout.titleBar
        titleBar.showOrHide(false)
        requireView().findViewById<ConversationLayout>(ViewIds.conversationLayout).setListener(ConversationLayoutListener)
        // If the arguments are missing or lack the key, the result is false, so a fragment made
        // without the factory shows the title instead of the back arrow.
        needBackButton = arguments?.getBoolean("need_back_btn", false) ?: false
        
        // Exactly one of the title text and the back arrow is visible.
        if(needBackButton){
            requireView().findViewById<TextView>(ViewIds.text_title).visibility = View.GONE
            requireView().findViewById<ImageView>(ViewIds.back).visibility = View.VISIBLE
        }else {
            requireView().findViewById<TextView>(ViewIds.text_title).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.back).visibility = View.GONE

        }

        // The listener is attached even when the arrow is hidden; if the fragment is detached,
        // activity is null and nothing happens.
        requireView().findViewById<ImageView>(ViewIds.back).setOnClickListener{
            activity?.finish()
        }

        requireView().findViewById<ImageView>(ViewIds.img_add_friend).setOnClickListener(AddFriendClickListener)
    }


    fun setupConversationList() {
        requireView().findViewById<ConversationLayout>(ViewIds.conversationLayout)?.setup()
        // context!! throws if the fragment is not attached when the list is set up.
        requireView().findViewById<ConversationLayout>(ViewIds.conversationLayout)?.setEmptyView(
            CommonEmptyView(context!!).apply {
                setData(
                    CommonEmptyView.EmptyViewData.Builder().apply {
                        iconRes = R.drawable.im_message_empty
                        contentRes = R.string.empty_message
                        setIconSize(142f, 90f)
                        setMarginTop(16f)
                        setTopPadding(189)
                    }.build()
                )
            }
        )
        requireView().findViewById<ConversationLayout>(ViewIds.conversationLayout)?.conversationList?.apply {
            setOnItemClickListener(object : ConversationListLayout.OnItemClickListener {
                override fun onItemClick(
                    view: View?,
                    position: Int,
                    conversationInfo: ConversationInfo?
                ) {
                    // The !! throws if the list ever reports a click with a null conversation.
                    openChatPage(conversationInfo!!)
                }

            })
            enableItemRoundIcon(true)
            setOnDeleteClickListener(object : ConversationListLayout.OnDeleteClickListener {
                override fun onDeleteClick(view: View?, position: Int, conversationInfo: ConversationInfo?) {
                    // The position and conversation are passed straight to the layout, which
                    // performs the deletion itself.
                    requireView().findViewById<ConversationLayout>(ViewIds.conversationLayout)
                        ?.deleteConversation(
                            (position),conversationInfo
                        )
                }

            })
        }
    }

    /**
     * Maps a list entry to a ChatInfo: a group conversation becomes Group, and anything else
     * becomes a one-to-one C2C chat, keeping its id and title.
     */
    private fun openChatPage(info:ConversationInfo) {
        val intent = ChatInfo().apply {
            type = if(info.isGroup) TIMConversationType.Group else TIMConversationType.C2C
            id = info.id
            chatName = info.title
        }
        // The chat route gets the ChatInfo and marks the conversation list as the source.
        AccountRouter.navigateWithParams(
            "/im/chat",
            mapOf(
                "chat_info" to intent,
                "chat_source" to "conversation_list"
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base class teardown and releases the shared IM manager whenever this
        // fragment is destroyed.
        ImManager.getInstance().release()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_conversation_list_layout
    }

    override fun initData() {
        setupConversationList()
    }

    /**
     * Visibility changes are ignored.
     */
    override fun onVisibilityChanged(visible: Boolean) {
    }
}
