/*
 * Hosts the room-mode picker: it inflates its binding, gives a RoomModeChooseHandler the
 * activity-scoped view model and the create type, and binds the view model into the layout. It
 * keeps no selection state of its own. Choices made through the handler land in the
 * CreateLantaRenViewModel that the other creation fragments in the same activity share. The
 * lifecycle owner lets the layout's bindings follow that view model's LiveData.
 */
package space.garlario.x.module.lantaren.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.inject.BaseFragment
import app.ui.binding.FragmentRoomModeChooseBinding
import app.core.main.ui.voiceroom.create.RoomModeChooseHandler
import space.garlario.x.module.lantaren.viewmodel.CreateLantaRenViewModel

class RoomModeChooseFragment : BaseFragment(){
    private lateinit var binding: FragmentRoomModeChooseBinding
    private var viewCache: HashMap<Int, View>? = null
    private val viewModel: CreateLantaRenViewModel by activityViewModels()

    private val createType: Int? by lazy { arguments?.getInt("create_type_key") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRoomModeChooseBinding.inflate(inflater, container, false)!!
        binding.setHandler(RoomModeChooseHandler(viewModel, createType))
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        return binding.root
    }
    override fun initView() {
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return 0
    }
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun clearCache() {
        viewCache?.clear()
    }
}
