/*
 * Loads the home screen's room list, user counts, friend suggestions and the user's room status,
 * and hands each to observers through LiveData. getRoomList builds the list: a fresh load resets
 * paging and puts three header items first, then appends the fetched rooms and posts them together
 * with the loadMore flag. The headers hold the count and friend LiveData objects, which
 * getAllUserNum and getRecommendFriends fill whenever their requests finish.
 */
package space.garlario.x.module.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.home.viewitem.ChatRoomItem
import app.home.viewitem.CreateRoomItem
import app.home.viewitem.FriendsItem
import app.home.viewitem.RoomItem
import app.home.viewitem.ViewItem
import app.network.di.NetRequest
import app.network.api.RoomApiHolder
import app.session.SessionState
import space.garlario.library.network.base.BaseBean
import space.garlario.x.module.home.bean.RecommendFriend
import space.garlario.x.module.home.bean.ViewType
import space.garlario.x.module.lantaren.LantaRenActivity
import space.garlario.x.module.lantaren.bean.UserRoomStatusEntity

class RoomListViewModel : ViewModel() {

    /**
     * Zero-based page index sent to listAllRooms. A fresh load resets it to 0, and it moves
     * forward only after a page that returned rooms.
     */
    var page = 0

    val roomListData = MutableLiveData<RoomListData>()

    val amongUsNum = MutableLiveData(0)
    val commonNum = MutableLiveData(0)

    val recommendFriends = MutableLiveData<List<RecommendFriend>>(ArrayList())

    val userRoomStatus = MutableLiveData<UserRoomStatusEntity.UserRoomStatusBean>()

    private val pageSize = 20

    fun checkExitRooms() {
        val api = RoomApiHolder.roomApi
        val uuid = SessionState.userInfo!!.uuid!!
        NetRequest.subscribe(api.getUserRoomStatus(uuid), {
            userRoomStatus.postValue(it.data)
        }, {
            // Both failure callbacks post the same default status, so observers still get a value.
            userRoomStatus.postValue(UserRoomStatusEntity.UserRoomStatusBean(false, "", null))
        }, {
            userRoomStatus.postValue(UserRoomStatusEntity.UserRoomStatusBean(false, "", null))
        })
    }

    fun getAllUserNum() {
        NetRequest.subscribe(RoomApiHolder.roomApi.getUserNumAll(), {

            // Counts arrive as Doubles and are truncated, so 12.0 posts 12. A missing key posts 0.
            val amongUs = it.data[LantaRenActivity.RoomType.AmongUs.name]
            if (amongUs != null) {
                amongUsNum.postValue((amongUs as Double).toInt())
            } else {
                amongUsNum.postValue(0)
            }

            val common = it.data[LantaRenActivity.RoomType.Common.name]
            if (common != null) {
                commonNum.postValue((common as Double).toInt())
            } else {
                commonNum.postValue(0)
            }

        }, { })
    }

    fun getRecommendFriends() {
        val friendFollow = RoomApiHolder.mUserApi.friends
        NetRequest.subscribe(friendFollow, { entity ->
            val tmp = ArrayList<RecommendFriend>()
            tmp.addAll(entity.data)
            // An empty response posts an empty list, so the placeholder never appears alone.
            if (tmp.isNotEmpty()) {
                // trailing entry shown after the recommended friends
                tmp.add(RecommendFriend.createPlaceholder())
            }
            recommendFriends.postValue(tmp)
        }, {
            recommendFriends.postValue(ArrayList())
        }, {
            recommendFriends.postValue(ArrayList())
        })
    }

    fun getRoomList(loadMore: Boolean) {
        val tmpList = ArrayList<ViewItem>()
        if (loadMore.not()) {
            page = 0
            // Header items get the LiveData objects themselves, not their current values, so later
            // posts reach them.
            tmpList.add(CreateRoomItem("Among Us", amongUsNum))
            tmpList.add(ChatRoomItem("Just Chatting", commonNum))
            tmpList.add(FriendsItem(recommendFriends))
        }
        NetRequest.subscribe(RoomApiHolder.roomApi.listAllRooms(page, pageSize), {
            // advance to the next page only when this one returned rooms
            if (it.data?.isNotEmpty() == true) page++
            if (loadMore.not() && it.data.isNotEmpty()) {
                // Only fresh loads that returned rooms get this item. For example, 5 rooms give 3
                // headers, this item and 5 rooms, 9 items in all.
                tmpList.add(ViewItem(ViewType.RoomDesc))
            }
            it.data.forEach { bean ->
                tmpList.add(RoomItem.fromLantaRen(bean))
            }

            roomListData.postValue(RoomListData(loadMore, tmpList))
        }, {
            // On failure the page stays the same. The list holds only the headers on a fresh load
            // and is empty on load-more.
            roomListData.postValue(RoomListData(loadMore, tmpList))
        }, {
            roomListData.postValue(RoomListData(loadMore, tmpList))
        })

        // Runs alongside the room request on every call, load-more included.
        getRecommendFriends()
    }

    /**
     * Keeps the items together with the loadMore flag they were requested with.
     */
    class RoomListData(val loadMore: Boolean, val roomList: List<ViewItem>) : BaseBean


}
