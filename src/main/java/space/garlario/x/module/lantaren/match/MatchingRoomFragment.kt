/*
 * Shows a matching screen. In initData it waits 1.2 s, then asks RoomMatchingViewModel to match a
 * room of the type read from the arguments. When a room is matched or created, it opens that room
 * and finishes the activity. Button clicks and create-room events from the event bus go into the
 * view model, and its LiveData (matched room id, create result, error flag) drive navigation and
 * the error dialog. The view model is created in onCreateView before the binding and the buttons,
 * because both use it.
 */
package space.garlario.x.module.lantaren.match

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import space.garlario.library.analysis.AnalysisApi
import space.garlario.x.R
import space.garlario.x.module.lantaren.LantaRenActivity
import space.garlario.x.module.lantaren.bean.CreateRoomData
import space.garlario.x.module.lantaren.create.CreateRoomActivity
import space.garlario.x.module.lantaren.create.CreateRoomType
import space.garlario.x.utils.isGuestAccount
import space.garlario.x.widget.FadeInTextView
import app.inject.BaseFragment
import app.event.LiveEventBuses
import app.util.MainThread
import app.ui.binding.FragmentLantaRenMatchingBinding
import app.account.nav.AccountRouter

class MatchingRoomFragment : BaseFragment() {

    /**
     * Resolved on first use; when the argument is missing, it defaults to the AmongUs constant's
     * name.
     */
    private val roomType: String by lazy { arguments?.getString("match_room_type") ?: LantaRenActivity.RoomType.AmongUs.name }
    private lateinit var binding: FragmentLantaRenMatchingBinding

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var viewModel: RoomMatchingViewModel

    interface OnCloseListener {
        fun onClose()
    }

    override fun getLayoutId(): Int {
        // The view comes from the data binding built in onCreateView rather than from a layout id.
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment; NewInstanceFactory needs a no-argument constructor on
        // RoomMatchingViewModel.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(RoomMatchingViewModel::class.java)
        initBinding(inflater, container)
        setupButtons()
        observeNetwork()
        return binding.root
    }

    override fun onDestroyView() {
        // Stops the animation before the view hierarchy is torn down.
        view?.findViewById<LottieAnimationView>(R.id.lottie_vector)?.clearAnimation()
        super.onDestroyView()
    }

    private fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        FragmentLantaRenMatchingBinding.inflate(inflater, container, false).apply {
            setListener(object : OnCloseListener {
                override fun onClose() {
                    activity?.finish()
                }
            })
            setViewModel(this@MatchingRoomFragment.viewModel)
            // Lets binding expressions observe LiveData in the view model and stop doing so with
            // this fragment.
            this.lifecycleOwner = this@MatchingRoomFragment
            this@MatchingRoomFragment.binding = this
        }
    }

    /**
     * 根据房间类型显示不同的文案和按钮点击事件
     */
    private fun setupButtons() {
        // A type outside both branches keeps the layout's default texts and attaches no click
        // listeners. The roles of the subtitle and title buttons are swapped between the two
        // types.
        when (roomType) {
            LantaRenActivity.RoomType.AmongUs.name -> {
                binding.subtitleText.text = this@MatchingRoomFragment.getString(R.string.play_hide_seek)
                binding.titleText.text = this@MatchingRoomFragment.getString(R.string.host_a_party)
                binding.tipText.text = this@MatchingRoomFragment.getString(R.string.there_is_no_available_room)
                // Resets the match state, then creates a robot room; the outcome comes back
                // through createRoomResult or showError.
                binding.subtitleText.setOnClickListener {
                    viewModel?.let { it.resetMatchState() }
                    viewModel?.createRobotRoom()
                }
                // Guests go to login and others go to room creation; the activity finishes in both
                // cases.
                binding.titleText.setOnClickListener {
                    if (isGuestAccount()) {
                        AccountRouter.navigateToLogin()
                    } else {
                        CreateRoomActivity.openWithType(CreateRoomType.Create.ordinal)
                    }
                    activity?.finish()
                }
            }
            LantaRenActivity.RoomType.Common.name -> {
                binding.subtitleText.text = getString(R.string.host_a_party)
                binding.titleText.text = getString(R.string.not_now)
                binding.tipText.text = getString(R.string.no_open_room_right_now_you_can_try_host_your_own_room_and_wait_for_others_to_join_in)
                binding.subtitleText.setOnClickListener {
                    if (isGuestAccount()) {
                        AccountRouter.navigateToLogin()
                    } else {
                        CreateRoomActivity.openWithType(CreateRoomType.Create.ordinal)
                    }
                    activity?.finish()
                }
                // Resets the match state and retries matching for the same room type.
                binding.titleText.setOnClickListener {
                    viewModel?.let { it.resetMatchState() }
                    viewModel?.matchRoom(roomType)
                }
            }
        }
    }

    private fun enterRoom(data: CreateRoomData, token: String) {
        // valueOf throws IllegalArgumentException if gameType is not the name of a RoomType
        // constant.
        LantaRenActivity.openCreateRoom(LantaRenActivity.RoomType.valueOf(data.gameType), data, data.roomUid, token)
        activity?.finish()
    }

    override fun initData() {
        // Null or empty ids are ignored. For example, "" does not open a room or finish the
        // activity.
        viewModel.matchedRoomId.observe(this, { roomUid ->
            if (roomUid.isNullOrEmpty().not()) {
                // Picks the analytics event name for the room type; with no event name, nothing is
                // logged, but the code still goes on to open the room.
                val type = when (roomType) {
                    LantaRenActivity.RoomType.AmongUs.name -> {
                        "home_quick_match_au_success"
                    }
                    LantaRenActivity.RoomType.Common.name -> {
                        "home_quick_match_normal_success"
                    }
                    else -> null
                }
                type?.let {
                AnalysisApi.logFirebaseEvent(it,
                        hashMapOf("room_id" to roomUid)
                    )
                }
                LantaRenActivity.openEnterRoom(LantaRenActivity.RoomType.valueOf(roomType), roomUid)
                activity?.finish()
            }
        })
        viewModel.createRoomResult.observe(this, {
            // Each create result opens the created room with its token and closes this screen.
            enterRoom(it.result, it.token)
        })
        // Only true values show the dialog; false is ignored.
        viewModel.showError.observe(this, { if (it) showConnectionErrorDialog() })
        // The first match request is posted 1200 ms later, and this class does not cancel the
        // posted task.
        MainThread.postDelayed({
            viewModel.matchRoom(roomType)
        }, 1200)
    }


    override fun initView() {
        // If the view or the tip view is absent, no fade-in starts.
        view?.findViewById<FadeInTextView>(R.id.text_matching_tip)?.startFadeIn()
    }


    private fun observeNetwork() {
        // Each create-room event passes its subtitle, title and enabled flag, in that order, to
        // handleRoomUid. The observer is tied to this fragment's lifecycle.
        LiveEventBuses.createRoomEvents().observe(this, { networkRoomInfo ->
            viewModel.handleRoomUid(networkRoomInfo.subtitle, networkRoomInfo.title, networkRoomInfo.enabled)
        })
    }

    private fun showConnectionErrorDialog() {
        // Skips the dialog while the activity is finishing, and returns early if the fragment has
        // no context.
        if (activity?.isFinishing != true) {
            AlertDialog.Builder(context ?: return, R.style.AlertDialogTheme).apply {
                setTitle(getString(R.string.connection_failed))
                setMessage(getString(R.string.unable_to_connect_with_the_server))
                setCancelable(false)
                // The dialog cannot be cancelled, so this button is the only way to dismiss it,
                // and retrying creates a robot room instead of matching again.
                setPositiveButton(getString(R.string.try_again)) { dialog, _ ->
                    viewModel?.createRobotRoom()
                }
            }.create().show()
        }
    }
}
