/*
 * Shows another user's profile in a bottom sheet, with chat, follow, unfollow, unblock, block and
 * kick-from-mic actions. initBinding inflates one of two action layouts, chosen by the viewer's
 * role in the room. It then looks up the action views and wires their clicks. onCreate fetches the
 * profile and, for anyone other than the signed-in user, the relation between the two users. That
 * relation is held in `relation`. Each successful action changes it in place, redraws the action
 * button, posts a relation event, notifies `listener`, and closes the dialog when
 * `dismissOnAction` is set.
 */
package space.garlario.x.module.lantaren.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.event.ItemDetails
import app.event.LiveEventBuses
import app.util.AppContext
import app.ui.binding.PersonInfoBaseBinding
import app.dialog.BaseBindingBottomSheetDialog
import app.block.dialog.BlockUserDialog
import app.usercenter.report.ActionListener as UserActionCallback
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import app.session.SessionState
import app.ui.showOrHide
import app.image.rounded.loadCircle
import com.tencent.imsdk.TIMConversationType
import space.garlario.library.network.base.BaseBean
import space.garlario.x.R
import space.garlario.x.module.block.ReportType
import space.garlario.x.module.block.bean.UserRelation
import space.garlario.x.module.im.chat.ChatActivity
import space.garlario.x.module.usercenter.report.actionFollow as followUser
import space.garlario.x.module.usercenter.report.actionRemoveBlack as unblockUser
import space.garlario.x.module.usercenter.report.actionUnFollow as unfollowUser
import space.garlario.x.module.usercenter.userinfo.bean.UserInfo
import space.garlario.x.module.lantaren.LantaRenActivity
import space.garlario.x.widget.bottomsheet.MenuBottomSheetDialog

/**
 * A null `roomInfo` means the dialog is not tied to a room, so the mic text stays hidden.
 * `sourceType` only affects which action layout initBinding inflates.
 */
class PersonInfoDialog(
    context: Context,
    private val userId: String?,
    private val roomInfo: ActionRoomInfo? = null,
    private val listener: ActionListener? = null,
    private val dismissOnAction: Boolean = false,
    private val sourceType: SourceType = SourceType.OTHER
) :
    BaseBindingBottomSheetDialog<PersonInfoBaseBinding>(context) {

    enum class SourceType {
        ROOM,
        IM,
        OTHER
    }

    /**
     * Stays null until loadRelation succeeds, and is never loaded when viewing yourself. doAction
     * treats a null relation as "not following", so a tap then sends a follow request.
     */
    private var relation: UserRelation? = null
    /**
     * Filled by loadData on success. Until then the block dialog and relation events get a null
     * nickname and avatar.
     */
    private var userInfo: UserInfo? = null

    /**
     * onAction is fired only by the mic text, with the room's host flag passed as isTicked.
     * onRelationChanged is fired after a block, unblock, follow or unfollow succeeds.
     */
    interface ActionListener {
        fun onAction(userId: String?, isTicked: Boolean)
        fun onRelationChanged(data: UserRelation?) // 关注/屏蔽状态变化回调
    }

    /**
     * Gives both callbacks empty bodies, so a caller can override just the one it needs.
     */
    open class ActionListenerAdapter : ActionListener {
        override fun onAction(userId: String?, isTicked: Boolean) {}
        override fun onRelationChanged(data: UserRelation?) {}
    }

    /**
     * These views are found in whichever stub initBinding inflated, and stay null if that layout
     * lacks the id. Every use below is null-safe.
     */
    private var actionBackground: View? = null
    private var actionIcon: ImageView? = null
    private var actionLabel: TextView? = null
    private var chatView: View? = null
    private var chatIcon: ImageView? = null
    private var chatLabel: TextView? = null
    private var tickMicText: TextView? = null
    private var chatClickArea: View? = null
    private var actionClickArea: View? = null


    /**
     * reportType is passed on to the block dialog. roomType is compared with the AmongUs room type
     * name. isHost picks the layout and decides when the mic text shows.
     */
    class ActionRoomInfo(
        val reportType: ReportType,
        val roomType: String,
        val isHost: Boolean,
        val roomId: String
    ) : BaseBean


    override fun getLayoutId(): Int {
        return R.layout.dialog_voice_room_person_info
    }

    override fun initBinding(binding: PersonInfoBaseBinding?) {
        // When relation is not loaded yet, the block dialog opens as "not blocked". A null userId
        // or nickname is passed as an empty string.
        binding?.info = object : BlockClickListener {
            override fun onBlockClick() {
                BlockUserDialog(
                    context,
                    userId ?: "",
                    userInfo?.nickname ?: "",
                    relation?.blocking ?: false,
                    roomInfo?.reportType,
                    object : BlockUserDialog.BlockListener {
                        override fun onBlockResult(isBlocked: Boolean) {
                            // If relation is still null, the assignment is skipped. The button
                            // then redraws in its "follow" style, and the posted event carries
                            // null states.
                            relation?.blocking = isBlocked
                            updateRelationView(true, "relation_BLOCK")
                            listener?.onRelationChanged(relation)
                            if (dismissOnAction) {
                                dismiss()
                            }
                        }
                    }).show()
            }
        }
        // A host viewing someone else gets true, and so does a non-host viewing themselves. A host
        // viewing themselves gets false, as does a non-host viewing another user. Outside a room
        // it is always false.
        val isHostOp = if (sourceType == SourceType.ROOM) {
            if (roomInfo?.isHost == true)
                userId != SessionState.userInfo?.uuid else userId == SessionState.userInfo?.uuid
        } else {
            false
        }
        // 按身份选择要展开的操作区布局
        if (isHostOp) {
            // Exactly one stub is inflated. bindViews must run after this, because the stub's
            // children cannot be found until it is inflated.
            binding?.verRoomStub?.viewStub?.inflate()
        } else {
            binding?.horRoomStub?.viewStub?.inflate()
        }
        bindViews(binding)
        bindClickListeners()
        // Hides the chat and action views when the card shows the signed-in user.
        updateViewVisibility(userId)
    }

    private fun bindClickListeners() {
        // Opens a one-to-one chat only when userId is known, but the dialog closes either way.
        chatClickArea?.setOnClickListener {
            userId?.let { ChatActivity.start(it, TIMConversationType.C2C) }
            dismiss()
        }

        actionClickArea?.setOnClickListener {
            doAction()
        }

        tickMicText?.setOnClickListener {
            // Without roomInfo no callback fires; the tap only closes the dialog.
            roomInfo?.let {
                listener?.onAction(userId, it.isHost)
            }
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadData()
    }

    private fun loadData() {
        // Status and network errors are ignored, so the fields keep their layout defaults.
        NetRequest.subscribe(
            RoomApiHolder.mUserApi.getUserDetail(
                userId
            ),
            onHandleSuccessCustom = { userInfoBean ->
                userInfo = userInfoBean.data
                bindUserInfo(userInfo?.uuid, userInfo?.avatarUrl, userInfo?.nickname)
                val stringBuilder = StringBuilder()
                userInfoBean.data.age?.let {
                    // Example: age 25 with a known sex gives "25," followed by the sex label. Age
                    // 25 with sex "NobodyKnow" gives "25," with the trailing comma. Age 0 or null
                    // adds nothing.
                    if (it > 0) {
                        stringBuilder.append(it.toString()).append(",")
                    }
                }
                userInfoBean.data.sex?.let {
                    if (it.isNotEmpty() && it != "NobodyKnow") {
                        stringBuilder.append(UserInfo.toSexLabel(it))
                    }
                }
                binding?.ageView?.text = stringBuilder.toString()
            },
            onHandleStatusError = { },
            onHandleError = { })
        // Loaded only for other users; when viewing yourself, relation stays null.
        if (userId != SessionState.userInfo?.uuid) {
            loadRelation()
        }
    }

    private fun loadRelation() {
        // On any failure the action button is hidden rather than left showing a state that was
        // never loaded.
        NetRequest.subscribe(
            RoomApiHolder.mUserApi.queryRelation(userId),
            onHandleSuccessCustom = { entity ->
                relation = entity.data
                updateRelationView()
            },
            onHandleStatusError = { hideRelationAction() },
            onHandleError = { hideRelationAction() })
    }

    /**
     * Also hides the click area, so the hidden button cannot be tapped.
     */
    private fun hideRelationAction() {
        actionBackground?.showOrHide(false)
        actionIcon?.showOrHide(false)
        actionLabel?.showOrHide(false)
        actionClickArea?.showOrHide(false)
    }

    /**
     * The self test compares against the session uuid. If both values are null, they count as
     * equal and the views are hidden.
     */
    private fun updateViewVisibility(userId: String?) {
        chatView?.let { it.showOrHide(userId != SessionState.userInfo?.uuid) }
        chatIcon?.let { it.showOrHide(userId != SessionState.userInfo?.uuid) }
        chatLabel?.let { it.showOrHide(userId != SessionState.userInfo?.uuid) }
        actionBackground?.let { it.showOrHide(userId != SessionState.userInfo?.uuid) }
        actionIcon?.let { it.showOrHide(userId != SessionState.userInfo?.uuid) }
        actionLabel?.let { it.showOrHide(userId != SessionState.userInfo?.uuid) }
    }

    /**
     * Blocking takes priority over following. For example, blocking=true with following=true shows
     * the "unblock" style. An event is posted only when isEvent is true and eventKey is non-empty,
     * so the redraw after the initial load posts nothing.
     */
    private fun updateRelationView(isEvent: Boolean = false, eventKey: String? = null) {
        actionBackground?.let { it.showOrHide(true) }
        actionLabel?.let { it.showOrHide(true) }
        if (relation?.blocking == true) {
            // 已屏蔽
            actionBackground?.setBackgroundResource(R.drawable.shape_38round_6547f5_10alpha)
            actionIcon?.let { it.showOrHide(false) }
            actionLabel?.setTextColor(AppContext.getColor(R.color.main_color))
            actionLabel?.text = AppContext.getString2(R.string.unblock)
        } else if (relation?.following == true) {
            // 关注中
            actionBackground?.setBackgroundResource(R.drawable.shape_38round_e8eaee_border)
            actionIcon?.let { it.showOrHide(true) }
            actionLabel?.setTextColor(AppContext.getColor(R.color.color_222C43))
            actionLabel?.text = AppContext.getString2(R.string.following)
        } else {
            // 关注
            actionBackground?.setBackgroundResource(R.drawable.shape_38round_6547f5_10alpha)
            actionIcon?.let { it.showOrHide(false) }
            actionLabel?.setTextColor(AppContext.getColor(R.color.main_color))
            actionLabel?.text = AppContext.getString2(R.string.follow)
        }
        if (isEvent) {
            if (!eventKey.isNullOrEmpty()) {
                LiveEventBuses.relationEvents().post(
                    ItemDetails(
                        eventKey,
                        relation?.blocking,
                        relation?.following,
                        userId, userInfo?.nickname, userInfo?.avatarUrl
                    )
                )
            }
        }
    }

    /**
     * The userId here is the uuid from the profile response, not the constructor's. A missing
     * value shows as "ID:null".
     */
    private fun bindUserInfo(userId: String?, avatarUrl: String?, nickname: String?) {
        binding?.uidView?.text = "ID:$userId"
        binding?.avatarView?.let { it.loadCircle(avatarUrl) }
        binding?.nicknameView?.text = nickname
        binding?.dragHandle?.let { it.showOrHide(userId != SessionState.userInfo?.uuid) }
        // AmongUs rooms always hide the mic text. Otherwise a host sees it on other users' cards
        // and a non-host sees it only on their own card. Without roomInfo it is hidden.
        tickMicText?.let {
            roomInfo?.let {
                if (it.roomType == LantaRenActivity.RoomType.AmongUs.name) {
                    tickMicText!!.showOrHide(false)
                } else if (it.isHost) {
                    tickMicText!!.showOrHide(userId != SessionState.userInfo?.uuid)
                } else {
                    tickMicText!!.showOrHide(userId == SessionState.userInfo?.uuid)
                }
            } ?: run {
                tickMicText!!.showOrHide(false)
            }
        }

    }

    /**
     * Which request is sent depends on the relation: unblock if blocked, an unfollow menu if
     * following, otherwise follow. A null userId does nothing.
     */
    private fun doAction() {
        if (userId == null) {
            return
        }
        if (relation?.blocking == true) {
            // Every branch shows loading on start and hides it on result. Only a successful result
            // changes local state, posts an event, notifies the listener and may close the dialog;
            // a failure leaves everything as it was.
            unblockUser(userId, object : UserActionCallback() {
                override fun onStart() {
                    showLoading()
                }

                override fun onResult(isSucceed: Boolean) {
                    hideLoading()
                    if (isSucceed) {
                        relation?.blocking = false
                        updateRelationView(true, "relation_BLOCK")
                        listener?.onRelationChanged(relation)
                        if (dismissOnAction) {
                            dismiss()
                        }
                    }
                }
            })
        } else if (relation?.following == true) {
            // 打开 Menu Dialog：取关、取消
            val menuItems = listOf(
                MenuBottomSheetDialog.MenuItem("Unfollow"),
                MenuBottomSheetDialog.MenuItem("Cancel")
            )
            // Only position 0 ("Unfollow") sends a request; picking "Cancel" at position 1 does
            // nothing here.
            MenuBottomSheetDialog(context, menuItems) { position, item ->
                if (position == 0) {
                    unfollowUser(userId, object : UserActionCallback() {
                        override fun onStart() {
                            showLoading()
                        }

                        override fun onResult(isSucceed: Boolean) {
                            hideLoading()
                            if (isSucceed) {
                                relation?.following = false
                                // Follow changes post under "relation_follow", while block changes
                                // use "relation_BLOCK".
                                updateRelationView(true, "relation_follow")
                                listener?.onRelationChanged(relation)
                                if (dismissOnAction) {
                                    dismiss()
                                }
                            }
                        }
                    })
                }
            }.show()
        } else {
            followUser(userId, object : UserActionCallback() {
                override fun onStart() {
                    showLoading()
                }

                override fun onResult(isSucceed: Boolean) {
                    hideLoading()
                    if (isSucceed) {
                        relation?.following = true
                        updateRelationView(true, "relation_follow")
                        listener?.onRelationChanged(relation)
                        if (dismissOnAction) {
                            dismiss()
                        }
                    }
                }
            })
        }
    }

    private fun bindViews(binding: PersonInfoBaseBinding?) {
        // Searches the whole root, so it finds the ids from whichever stub was inflated. An id
        // that is missing leaves its field null.
        val root = binding?.root
        actionBackground = root?.findViewById(R.id.action_bg)
        actionIcon = root?.findViewById(R.id.action_icon)
        actionLabel = root?.findViewById(R.id.action_label)
        chatView = root?.findViewById(R.id.chat)
        chatIcon = root?.findViewById(R.id.chat_icon)
        chatLabel = root?.findViewById(R.id.chat_label)
        tickMicText = root?.findViewById(R.id.text_tick_mic)
        chatClickArea = root?.findViewById(R.id.chat_click_area)
        actionClickArea = root?.findViewById(R.id.action_click_area)
    }

    /**
     * Set as the binding's `info` variable in initBinding, so the layout can call onBlockClick to
     * open the block dialog.
     */
    interface BlockClickListener {
        fun onBlockClick()
    }
}
