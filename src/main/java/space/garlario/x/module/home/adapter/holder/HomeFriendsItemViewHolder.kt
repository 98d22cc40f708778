/*
 * Binds one FriendsItem into a row holding a horizontal list of recommended friends. bind sets the
 * binding's items, flushes the binding, attaches a nested ItemAdapter and fills it with the item's
 * friend list. Clicks on the outer container open the add-friend web page. ItemAdapter draws each
 * RecommendFriend: an entry tagged "ADD" shows only the add icon, and any other entry shows its
 * avatar, online dot, name and game icon. Tapping an entry either opens the add-friend page or
 * logs an analytics event and enters that friend's room.
 */
package space.garlario.x.module.home.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.common.holder.BaseViewHolder2
import app.home.viewitem.FriendsItem
import app.home.viewitem.ViewItem
import app.image.rounded.loadCircle
import app.image.rounded.loadImage
import app.image.rounded.ImageOptions
import app.ui.showOrHide
import app.ui.binding.ItemListBinding
import app.util.DisplayUtils
import app.lantaren.info.RecommendFriendList
import app.core.common.host.ConverterProvider

import space.garlario.library.analysis.AnalysisApi
import space.garlario.x.R
import space.garlario.x.module.home.bean.RecommendFriend
import space.garlario.x.module.lantaren.LantaRenActivity
import space.garlario.x.module.webview.activity.WebViewJsBridgeCommonActivity

class HomeFriendsItemViewHolder(val binding: ItemListBinding) :
    BaseViewHolder2(binding) {

    /**
     * Holds no state, so a single companion instance is shared by every bind instead of allocating
     * a listener per row.
     */
    private class AddClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            WebViewJsBridgeCommonActivity.openWebView(ConverterProvider.addFriendUrl())
        }

        companion object {
            val instance = AddClickListener()
        }
    }

    /**
     * Created on the first bind and kept for this holder's life, so later binds reuse it and only
     * replace its data.
     */
    val adapter by lazy {
        ItemAdapter()
    }

    override fun bind(item: ViewItem) {
        // Precondition: callers must pass a FriendsItem, or the cast throws ClassCastException.
        item as FriendsItem
        binding.setItems(RecommendFriendList(item))
        // Forces the binding to update its views now rather than on the next frame, so the row is
        // current before the list is filled.
        binding.executePendingBindings()
        binding.listView.adapter = adapter
        // The friend list must be non-null here, or the `!!` throws NullPointerException.
        adapter.setNewData(item.friendList.value!!)
        binding.containerView.setOnClickListener(AddClickListener.instance)

    }

    class ItemAdapter :
        BaseQuickAdapter<RecommendFriend, com.chad.library.adapter.base.BaseViewHolder>(
            R.layout.item_home_friends_item_layout
        ) {

        // An entry tagged "ADD" shows only the add button; every other entry shows the friend.
        override fun convert(helper: BaseViewHolder?, item: RecommendFriend?) {
            if (helper == null) return
            val addView = helper.getView<View>(R.id.img_add)
            addView.showOrHide(item?.tag == "ADD")

            val imgAvatar = helper.getView<ImageView>(R.id.img_avatar)
            if (imgAvatar != null) {
                imgAvatar.showOrHide(item?.tag != "ADD")
                imgAvatar.loadCircle(item?.avatarUrl)
            }
            val viewOnline = helper.getView<View>(R.id.view_online)
            viewOnline.showOrHide(item?.tag != "ADD")

            val textName = helper.getView<TextView>(R.id.text_name)
            if (textName != null) {
                textName.showOrHide(item?.tag != "ADD")
                textName.setText(item?.nickname)
            }
            val imgGame = helper.getView<ImageView>(R.id.img_game)
            if (imgGame != null) {
                imgGame.showOrHide(item?.tag != "ADD")
                imgGame.loadImage(
                    item?.userRoomStatus?.roomDto?.icon,
                    ImageOptions().apply {
                        setRadius(DisplayUtils.dpToPx(6f))
                    }
                )
            }

            // A new listener is made on every convert, capturing this row's item, so a recycled
            // row opens the friend it currently shows.
            val layoutContent = helper.getView<ConstraintLayout>(R.id.layout_content)
            if (layoutContent != null) {
                layoutContent.setOnClickListener(FriendClickListener(item))
            }
        }

        class FriendClickListener(private val friend: RecommendFriend?) : View.OnClickListener {
            override fun onClick(v: View) {
                if (friend?.tag == "ADD") {
                    WebViewJsBridgeCommonActivity.openWebView(ConverterProvider.addFriendUrl())
                } else {
                    // A non-ADD friend with no userRoomStatus does nothing when tapped.
                    friend?.userRoomStatus?.let {
                        AnalysisApi.logEvent(
                            "home_friend_room_click",
                            mapOf("room_id" to it.roomUid)
                        )
                        // valueOf throws IllegalArgumentException if gameType does not exactly
                        // match a RoomType constant name.
                        LantaRenActivity.openEnterRoom(
                            LantaRenActivity.RoomType.valueOf(it.roomDto.gameType),
                            it.roomUid
                        )
                    }
                }
            }
        }
    }
}
