/*
 * Adapter for a home-screen RecyclerView that shows several kinds of rows (create room, chat room,
 * a title, room entries and friends) from one mixed list of ViewItem. getItemViewType turns each
 * item's viewType into its ordinal, onCreateViewHolder maps that ordinal to a layout and holder,
 * and onBindViewHolder hands the item to the holder's bind. updateRooms is the only way the list
 * changes, so callers must run it on the main thread before the RecyclerView reads the new data.
 * The create-room holder can also show a first-use guide over its button and logs analytics around
 * it.
 */
package app.common.holder

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.account.nav.AccountRouter
import app.guide.GuideHelper
import app.guide.core.Guide
import app.guide.listener.GuideViewBinder
import app.guide.model.GuideBuilder
import app.guide.model.HighlightOptions
import app.home.viewitem.ChatRoomItem
import app.home.viewitem.CreateRoomItem
import app.home.viewitem.RoomItem
import app.home.viewitem.ViewItem
import app.image.rounded.loadCircle
import app.image.rounded.ImageOptions
import app.session.SessionState
import app.ui.setColorSpan
import app.ui.binding.EmptyBaseBinding
import app.ui.binding.FriendItemBindingBase
import app.ui.binding.ItemListBinding
import app.ui.binding.ListItemBinding
import app.ui.binding.RoomMemberBaseBinding
import app.util.AnimationUtils
import app.util.AppContext
import app.lantaren.info.RoomOverview
import app.lantaren.info.RoomSummary
import app.lantaren.info.LantaRenItem
import app.widget.GridImageAdapter
import space.garlario.library.analysis.AnalysisApi
import space.garlario.x.R
import space.garlario.x.module.home.adapter.holder.HomeFriendsItemViewHolder
import space.garlario.x.module.home.bean.ViewType
import space.garlario.x.module.lantaren.LantaRenActivity
import space.garlario.x.module.lantaren.match.MatchingRoomActivity
import space.garlario.x.utils.isGuestAccount

/**
 * 房间列表适配器
 */
class RoomListAdapter(private val activity: Activity?) : RecyclerView.Adapter<BaseViewHolder2>() {

    /**
     * Positions in this list map one to one to adapter positions, and updateRooms is the only code
     * that changes it.
     */
    private val items = mutableListOf<ViewItem?>()

    /**
     * Returns null when the list is empty or the position is at or past the end. For example, with
     * 3 items, position 3 gives null.
     */
    fun getItem(position: Int): ViewItem? {
        if (items.size == 0 || position >= items.size) {
            return null
        }
        return items[position]
    }

    /**
     * The viewType here is the ordinal from getItemViewType, so each branch must match the
     * ViewType whose holder can cast that item. Each layout is inflated with attachToRoot false,
     * because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return when (viewType) {
            ViewType.CreateRoom.ordinal -> {
                val binding =
                    DataBindingUtil.inflate<FriendItemBindingBase>(
                        LayoutInflater.from(parent.context),
                        R.layout.item_room_create_layout,
                        parent,
                        false
                    )
                // Only this holder gets the activity, because its guide needs a host and its click
                // finishes that activity.
                return CreateRoomViewHolder(
                    activity,
                    binding
                )
            }
            ViewType.ChatRoom.ordinal -> {
                val binding = DataBindingUtil.inflate<ListItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_chat_room_layout,
                    parent,
                    false
                )
                ChatRoomViewHolder(binding)
            }
            ViewType.RoomDesc.ordinal -> {
                val binding = DataBindingUtil.inflate<EmptyBaseBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_room_list_title_layout,
                    parent,
                    false
                )
                RoomTitleViewHolder(binding)
            }
            ViewType.RoomList.ordinal -> {
                val binding = DataBindingUtil.inflate<RoomMemberBaseBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_room_layout,
                    parent,
                    false
                )
                RoomItemViewHolder(binding)
            }
            ViewType.Friends.ordinal -> {
                val binding = DataBindingUtil.inflate<ItemListBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_home_friends_layout,
                    parent,
                    false
                )
                HomeFriendsItemViewHolder(binding)
            }
            else -> {
                // Any ordinal without a branch here fails at creation time, so a new ViewType
                // needs a branch.
                throw IllegalStateException()
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        // A null item leaves the holder unbound, so it keeps whatever it showed before.
        val item = getItem(position) ?: return
        holder.bind(item)
    }

    override fun getItemViewType(position: Int): Int {
        // A missing item or missing viewType falls back to ordinal 0.
        return getItem(position)?.viewType?.ordinal ?: 0
    }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Append keeps existing rows and reports only the new range. With 5 rows and 3 new ones, the
     * insert is reported at start 5 with count 3. Replace clears everything first.
     */
    fun updateRooms(append: Boolean, roomList: List<ViewItem>) {
        if (append) {
            val oldSize = items.size
            items.addAll(roomList)
            notifyItemRangeInserted(oldSize, roomList.size)
        } else {
            items.clear()
            items.addAll(roomList)
            // Old and new lists can differ in any way, so the whole set is reported as changed.
            notifyDataSetChanged()
        }
    }

    class CreateRoomViewHolder(
        private val activity: Activity?,
        private val binding: FriendItemBindingBase
    ) : BaseViewHolder2(binding) {

        /**
         * Set when the guide is shown and read when its highlight is clicked to measure how long
         * the user stayed.
         */
        private var tutorialStartTime = 0L

        init {
            // The listener is a shared singleton set once per holder, so rebinding does not
            // replace it.
            binding.setClickListener(AmongUsMatchClickListener)
        }

        override fun bind(item: ViewItem) {
            // The cast throws if a non-CreateRoomItem reaches this holder, so it relies on the
            // view-type mapping above.
            binding.setRecommendState(RoomOverview(item as CreateRoomItem))
            binding.executePendingBindings()
            // The check runs on each bind, so every rebind while the flag is true calls
            // showTutorial.
            if (SessionState.userInfo?.needNewbieGuide == true) {
                showTutorial()
            }
        }

        fun showTutorial() {
            // Declared before the listener so the click can dismiss the guide that show assigns
            // later. A click before that assignment would see null and skip the dismiss.
            var guide: Guide? = null
            val listener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    AnalysisApi.logEvent(
                        "tutorial_partyup_click",
                        mapOf("device_id" to SessionState.deviceId)
                    )
                    // Stay time is the click time minus the show time. For example, shown at 1000
                    // ms and clicked at 4500 ms gives 3500 ms.
                    AnalysisApi.logEvent(
                        "tutorial_partyup_stay",
                        mapOf(
                            "device_id" to SessionState.deviceId,
                            "stay_time" to System.currentTimeMillis() - tutorialStartTime
                        )
                    )
                    // The guide is dismissed before leaving, then the host activity is closed
                    // after navigation starts.
                    guide?.dismiss()
                    AccountRouter.navigate("/newbie/guide/match/game")
                    activity?.finish()
                }
            }
            val highlightOptions =
                HighlightOptions.Builder().setClickListener(listener).build()
            val guideBuilder = GuideHelper.create(activity)
                .setTag("guide1")
                .setCancelable(true)
                .addGuide(
                    GuideBuilder.create()
                        .setLayoutRes(R.layout.guide_home_room_list)
                        .addHighlight(itemView.findViewById(R.id.view_btn_click), highlightOptions)
                        .setOutsideCancelable(false)
                        .setBackgroundColor(AppContext.getColor(R.color.color_9A191A32))
                        .setViewBinder(GuideTipBinder)
                )
            guide = guideBuilder.show()
            // The start time is taken after show returns, so show's own duration is not counted.
            tutorialStartTime = System.currentTimeMillis()
            AnalysisApi.logEvent(
                "tutorial_partyup_show",
                mapOf("device_id" to SessionState.deviceId)
            )
        }

        /**
         * Fills the guide layout. It colors the party-up phrase inside the tip text and starts the
         * floating hand animation with the given offsets.
         */
        private object GuideTipBinder : GuideViewBinder {
            override fun bindView(rootView: View, guide: Guide) {
                rootView.findViewById<TextView>(R.id.guide_tip).setColorSpan(
                    AppContext.getString2(R.string.tap_party_up_to_find_an_among_us_party),
                    AppContext.getString2(R.string.party_up),
                    Color.parseColor("#CBC2FF")
                )
                AnimationUtils.floatHand(
                    rootView.findViewById<View>(R.id.hand_icon),
                    0f, 20f, 0f, -20f
                )
            }
        }

        /**
         * Stateless, so one instance serves every create-room row. It logs the click and then
         * opens matching with the AmongUs room type name.
         */
        private object AmongUsMatchClickListener : View.OnClickListener {
            override fun onClick(v: View?) {
                AnalysisApi.logEvent("home_quick_match_au_click")
                MatchingRoomActivity.launch(LantaRenActivity.RoomType.AmongUs.name)
            }
        }
    }

    class ChatRoomViewHolder(private val binding: ListItemBinding) :
        BaseViewHolder2(binding) {

        init {
            binding.setClickListener(NormalMatchClickListener)
        }

        override fun bind(item: ViewItem) {
            // The cast relies on ChatRoom rows always holding a ChatRoomItem.
            binding.setItem(RoomSummary(item as ChatRoomItem))
            binding.executePendingBindings()
        }

        /**
         * Same pattern as the create-room listener, but with the Common room type.
         */
        private object NormalMatchClickListener : View.OnClickListener {
            override fun onClick(v: View?) {
                AnalysisApi.logEvent("home_quick_match_normal_click")
                MatchingRoomActivity.launch(LantaRenActivity.RoomType.Common.name)

            }
        }
    }

    class RoomTitleViewHolder(binding: EmptyBaseBinding) :
        BaseViewHolder2(binding) {

        /**
         * The title row shows only static layout content, so binding has nothing to set.
         */
        override fun bind(item: ViewItem) {

        }
    }

    class RoomItemViewHolder(private val binding: RoomMemberBaseBinding) :
        BaseViewHolder2(binding) {

        init {
            // The listener reads profileData when the click happens, so it always uses the most
            // recently bound room. The non-null assertions require bind to have run before any
            // click.
            binding.clickListener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // 如果取得的登陆态是游客，要强登。
                    if (isGuestAccount()) {
                        AccountRouter.navigateToLogin()
                        return
                    }

                    // 埋点 首页房间列表项里的房间被点击到
                    AnalysisApi.logEvent(
                        "home_recommend_room_click",
                        mapOf("room_id" to binding.profileData!!.roomUid)
                    )
                    // 进入房间
                    LantaRenActivity.openEnterRoom(
                        LantaRenActivity.RoomType.AmongUs,
                        binding.profileData!!.roomUid
                    )
                }
            }
        }

        override fun bind(item: ViewItem) {
            val roomItem = item as RoomItem
            // Pending bindings run right away so the layout shows this room before the images
            // below start loading.
            binding.profileData = LantaRenItem(roomItem)
            binding.executePendingBindings()
            val roomCover = binding.avatarView
            val roomAvatar = roomItem.avatar
            // The room avatar is drawn as a circle, with the holder drawable used for sizing.
            roomCover.loadCircle(roomAvatar, ImageOptions()
                .setSize(R.drawable.icon_avatar_holder)
            )

            // A new loader is set on every bind before the avatar list is supplied.
            val cloader = RoomCoverLoader()
            binding.coverView.setAdapter(cloader)
            binding.coverView.setData(roomItem.avatars)
        }

        /**
         * Loads each grid entry as a circular image and skips the load when no view is given.
         */
        private class RoomCoverLoader : GridImageAdapter<String>() {
            override fun load(context: Context?, view: ImageView?, data: String?) {
                if (view != null) {
                    view.loadCircle(
                        data,
                        ImageOptions().setSize(R.drawable.icon_avatar_holder)
                    )
                }
            }
        }
    }

}
