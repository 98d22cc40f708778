/*
 * A room list screen that shows rooms in a RecyclerView and drives the create-room flow through
 * RoomListViewModel. onCreateView inflates the binding, creates the adapter, obtains the view
 * model and wires its LiveData observers, in that order. initView and initData read the lateinit
 * binding and viewModel, so they must run after onCreateView. Loading rooms, refreshing and home
 * refresh events all call the view model, and the results come back through the observers. A
 * create-room click sends guests to login; for others it shows loading and waits for
 * userRoomStatus, which either offers the existing room or opens the create screen.
 */
package app.home.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.nav.AccountRouter
import app.common.holder.RoomListAdapter
import app.event.LiveEventBuses
import app.host.ApiHostConfig
import app.inject.BaseFragment
import app.ui.aware.VisibilityAware
import app.session.SessionState
import app.ui.binding.HomeItemBinding as FragmentHomeItemBinding
import app.util.AppContext
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import space.garlario.library.analysis.AnalysisApi
import space.garlario.library.widget.CommonAlertDialog
import space.garlario.x.R
import space.garlario.x.module.home.viewmodel.RoomListViewModel
import space.garlario.x.module.lantaren.LantaRenActivity
import space.garlario.x.module.lantaren.create.CreateRoomActivity
import space.garlario.x.module.lantaren.create.CreateRoomType
import space.garlario.x.utils.isGuestAccount

class RoomListFragment : BaseFragment(), VisibilityAware {
    /**
     * Makes sure the launch-time event is logged only for the first room list this fragment
     * instance receives.
     */
    private var firstLoad = true
    /**
     * Set as the binding's listener in onCreateView; its one method starts the create-room flow.
     */
    interface CreateRoomListener {
        fun onCreateRoomClick()
    }

    /**
     * Shown when the user already has a room. Positive enters that room as the AmongUs type, and
     * does nothing if roomUid is null. Negative opens the create screen anyway.
     */
    private fun showRoomExistDialog(roomUid: String?) {
        val alertDialog = CommonAlertDialog.Builder(context)
            .setButtonOrientation(CommonAlertDialog.ButtonOrientation.BUTTON_VERTICAL)
            .setMessage(AppContext.getString2(R.string.room_exist_tip))
            .setNegativeButtonText(getString(R.string.host_a_new_one))
            .setPositiveButtonText(getString(R.string.enter_the_room))
            .setCancelButtonVisible(true)
            .setPositiveListener(object : CommonAlertDialog.OnButtonClickListener {
                override fun onClick(
                    dialog: CommonAlertDialog,
                    action: CommonAlertDialog.Action
                ) {
                    roomUid?.let { LantaRenActivity.openEnterRoom(LantaRenActivity.RoomType.AmongUs, it) }
                }
            })
            .setNegativeListener(object : CommonAlertDialog.OnButtonClickListener {
                override fun onClick(
                    dialog: CommonAlertDialog,
                    action: CommonAlertDialog.Action
                ) {
                    CreateRoomActivity.openWithType(CreateRoomType.Create.ordinal)
                }
            })
            .create()
        alertDialog.show()
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
     * viewModel must already be set, which initViewModel does just before this call.
     */
    fun observeViewModel(adapter: RoomListAdapter, binding: FragmentHomeItemBinding) {
        viewModel.roomListData.observe(viewLifecycleOwner, Observer { data ->
            adapter.updateRooms(data.loadMore, data.roomList)
            binding.roomList.updateFooterState(data.loadMore, false)
            if (firstLoad) {
                // time is the number of milliseconds since SessionState.lastSyncTime; a sync at
                // 1000 and first data at 3500 gives "2500".
                AnalysisApi.logEvent(
                    "home_launch_time", mapOf(
                        "env" to ApiHostConfig.hostType,
                        "user_agent" to System.getProperty("http.agent"),
                        "time" to (System.currentTimeMillis() - SessionState.lastSyncTime).toString()
                    )
                )
                firstLoad = false
            }
        })
        viewModel.amongUsNum.observe(viewLifecycleOwner, Observer {
            // Only adapter position 0 is rebound when the count changes; the room list itself is
            // not reloaded.
            adapter.notifyItemChanged(0)
        })
        viewModel.userRoomStatus.observe(viewLifecycleOwner, Observer {
            // Ends the loading that onCreateRoomClick showed before this response arrived.
            hideLoading()
            if (it.exist) {
                showRoomExistDialog(it.roomUid)
            } else {
                CreateRoomActivity.openWithType(CreateRoomType.Create.ordinal)
            }
        })
        viewModel.recommendFriends.observe(viewLifecycleOwner, Observer {
            // Only adapter position 2 is rebound for recommended friends.
            adapter.notifyItemChanged(2)
        })
    }

    private lateinit var adapter: RoomListAdapter
    private lateinit var viewModel: RoomListViewModel
    private lateinit var binding: FragmentHomeItemBinding

    /**
     * Visibility changes trigger nothing here, including no reload.
     */
    override fun onVisibilityChanged(visible: Boolean) {
    }

    override fun getLayoutId(): Int {
        // onCreateView is overridden and inflates the binding itself, so this id is not used
        // there.
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container.
        binding = FragmentHomeItemBinding.inflate(inflater, container, false).apply {
            listener = object : CreateRoomListener {
                override fun onCreateRoomClick() {
                    // Guests cannot create rooms and are sent to login, so no loading is shown and
                    // the view model is not called.
                    if (isGuestAccount()) {
                        AccountRouter.navigateToLogin()
                    } else {
                        AnalysisApi.logEvent("home_create_room")
                        showLoading()
                        viewModel.checkExitRooms()
                    }
                }

            }
        }
        adapter = RoomListAdapter(activity)
        binding.roomList.setAdapter(adapter)
        // context!! throws if the fragment is not attached when the view is created.
        binding.roomList.setLayoutManager(LinearLayoutManager(context!!))

        // Must come before observeViewModel, which reads viewModel.
        initViewModel()
        observeViewModel(adapter, binding)
        return binding.root
    }

    override fun initData() {
        loadRooms()
    }

    override fun initView() {
        // Pull-to-refresh reloads the first page and the user count; load more asks only for the
        // next page.
        binding.roomList.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.getRoomList(loadMore = true)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadRooms()
            }
        })
        // The bus event is observed with the fragment as owner, and the isDetached check skips the
        // reload once the fragment is detached.
        LiveEventBuses.refreshHomeEvents().observe(this) {
            if (!isDetached) {
                loadRooms()
            }
        }
    }

    private fun initViewModel() {
        // NewInstanceFactory builds the view model through a public no-argument constructor. The
        // instance is scoped to this fragment, so it is kept across configuration changes.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            RoomListViewModel::class.java
        )
    }

    /**
     * Resets to the first page (loadMore = false) and refreshes the user count together.
     */
    private fun loadRooms() {
        viewModel.getRoomList(loadMore = false)
        viewModel.getAllUserNum()
    }
}
