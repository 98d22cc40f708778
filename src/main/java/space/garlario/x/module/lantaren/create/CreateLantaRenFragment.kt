/*
 * Builds the room-creation screen: it inflates a data-binding layout, wires in the activity-scoped
 * CreateLantaRenViewModel, a CreateVoiceRoomListener and a BoardItem, and sends every edit of the
 * title input to the view model through setTitle2. Once the view exists, saved params are restored
 * and any non-empty title is written back into the input. Room status events from the global event
 * bus go to the view model for the fragment's whole life. View-scoped observers react to a token
 * or a successful close by opening the matching room screen in LantaRenActivity and then finishing
 * the host activity.
 */
package space.garlario.x.module.lantaren.create

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import app.event.LiveEventBuses
import app.inject.BaseFragment
import app.ui.binding.CreateLantaRenFragmentBinding
import app.lantaren.create.BoardItem
import app.core.main.ui.voiceroom.create.CreateVoiceRoomListener
import com.blankj.utilcode.util.KeyboardUtils
import space.garlario.x.module.lantaren.LantaRenActivity
import space.garlario.x.module.lantaren.viewmodel.CreateLantaRenViewModel

class CreateLantaRenFragment : BaseFragment() {
    private lateinit var binding: CreateLantaRenFragmentBinding
    private var viewCache: HashMap<Int, View>? = null
    private val viewModel: CreateLantaRenViewModel by activityViewModels()

    /**
     * Null only when the fragment has no arguments; if arguments exist without the key, getInt
     * yields 0, which equals CreateRoomType.Create.ordinal.
     */
    private val createType: Int? by lazy { arguments?.getInt("create_type_key") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CreateLantaRenFragmentBinding.inflate(inflater, container, false)
        // Captured because inside binding.apply `this` is the binding, so the fragment's own
        // members need this alias.
        val createLantaRenFragment = this
        binding.apply {
            setViewModel(createLantaRenFragment.viewModel)
            lifecycleOwner = createLantaRenFragment
            setListener(CreateVoiceRoomListener(
                createLantaRenFragment,
                binding,
                createLantaRenFragment.viewModel,
                createType,
            ))
            setBoardItem(BoardItem(
                createLantaRenFragment.viewModel,
                createType,
            ))
            loadingInclude.containerView.setOnClickListener {
                KeyboardUtils.hideSoftInput(loadingInclude.contentInput)
            }
            loadingInclude.contentInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    createLantaRenFragment.viewModel.setTitle2("$s")
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // Hides the keyboard only when the vertical offset changes; scroll events that move
            // only horizontally leave it open.
            loadingInclude.viewContainer.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (scrollY != oldScrollY) {
                    KeyboardUtils.hideSoftInput(binding.loadingInclude.contentInput)
                }
            })
            // Example: createType 1 (Switch.ordinal) makes the avatar invisible but keeps its
            // space in the layout; 0, any other value, or null shows it.
            if (createType != CreateRoomType.Switch.ordinal) {
                loadingInclude.avatar.visibility = View.VISIBLE
            } else {
                loadingInclude.avatar.visibility = View.INVISIBLE
            }
        }
        observeViewModelStates()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeGlobalEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the TextWatcher is already attached and setText here also
        // passes the title back through setTitle2.
        viewModel.restoreSavedParams()
        if (viewModel.params.value!!.title.isNotEmpty()) {
            binding.loadingInclude.contentInput.setText(viewModel.params.value!!.title)
        }
    }

    private fun observeGlobalEvents() {
        // Observed with the fragment itself as owner, so the subscription is made once per
        // fragment instance in onCreate and lives on when the view is recreated.
        LiveEventBuses.createRoomEvents().observe(this) {
            viewModel.handleRoomStatus(it.subtitle, it.title, it.enabled)
        }
    }

    private fun observeViewModelStates() {
        // Each token emission opens the create-room screen only if roomData is set, but finishes
        // the host activity either way; valueOf needs gameType to match a RoomType constant name
        // exactly or it throws.
        viewModel.token.observe(viewLifecycleOwner, { token ->
            viewModel.roomData?.let { data ->
                LantaRenActivity.openCreateRoom(
                    roomType = LantaRenActivity.RoomType.valueOf(data.gameType),
                    roomData = data,
                    roomId = data.roomUid,
                    roomToken = token
                )
            }
            this.activity?.finish()
        })

        // A false close event does nothing; only true opens the switch-room screen and finishes.
        viewModel.closeEvent.observe(viewLifecycleOwner, { success ->
            if (success) {
                viewModel.roomData?.let { data ->
                    LantaRenActivity.openSwitchRoom(
                        roomType = LantaRenActivity.RoomType.valueOf(data.gameType),
                        roomData = data,
                        roomId = data.roomUid
                    )
                }
                this.activity?.finish()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun clearCache() {
        viewCache?.clear()
    }
    override fun initView() {
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return 0
    }
}
