/*
 * Starts room creation and moves to the room screen when creation finishes. The view model is
 * scoped to the activity, and the fragment reads the creation type from its arguments.
 * onCreateView binds the view model, asks it to create the room, and then watches two events. A
 * token emission opens the created room, and a true close event opens a room switch. Either path
 * finishes the host activity.
 */
package space.garlario.x.module.lantaren.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import app.inject.BaseFragment
import app.ui.binding.CreateRoomLoadingBinding
import app.lantaren.create.BoardItem

import space.garlario.x.module.lantaren.LantaRenActivity
import space.garlario.x.module.lantaren.viewmodel.CreateLantaRenViewModel

class CreateRoomLoadingFragment : BaseFragment() {

    private lateinit var binding: CreateRoomLoadingBinding
    /**
     * Scoped to the host activity, so every fragment of that activity sees the same instance and
     * its roomData.
     */
    private val viewModel by activityViewModels<CreateLantaRenViewModel>()

    /**
     * Null only when arguments is null; a missing key reads as 0 through Bundle.getInt.
     */
    private val createType by lazy {
        arguments?.getInt(
            "create_type_key"
        )
    }

    override fun initData() {
    }

    override fun initView() {
    }

    override fun getLayoutId(): Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CreateRoomLoadingBinding.inflate(inflater, container, false)
        binding.setListener(
            BoardItem(
                viewModel = viewModel,
                createType = createType
            )
        )
        binding.setViewModel(viewModel)
        // Data binding needs a lifecycle owner to observe LiveData values used in the layout.
        binding.setLifecycleOwner(this@CreateRoomLoadingFragment)
        viewModel.createRoom(createType)
        observeViewModel()
        return binding.root
    }

    private fun observeViewModel() {
        // The activity finishes on every token emission, even when roomData is null and no room is
        // opened.
        viewModel.token.observe(viewLifecycleOwner) { token ->
            viewModel.roomData?.let {
                LantaRenActivity.openCreateRoom(
                    roomType = LantaRenActivity.RoomType.valueOf(it.gameType),
                    roomData = it,
                    roomId = it.roomUid,
                    token
                )
            }
            activity?.finish()
        }
        viewModel.closeEvent.observe(viewLifecycleOwner) { success ->
            if (success) {
                viewModel.roomData?.let {
                    LantaRenActivity.openSwitchRoom(
                        roomType = LantaRenActivity.RoomType.valueOf(it.gameType),
                        roomData = it,
                        roomId = it.roomUid
                    )
                }
                activity?.finish()
            }
        }
    }
}
