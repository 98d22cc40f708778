package app.core.main.ui.voiceroom.create

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import app.lantaren.create.CreateRoomListener2
import app.base.main.ui.lantaren.dialog.CreateRoomModeDialog
import space.garlario.x.R
import space.garlario.x.module.lantaren.create.CreateRoomModeEnum
import space.garlario.x.module.lantaren.viewmodel.CreateLantaRenViewModel

/**
 * The room mode screen: a mode is chosen on the view model, its info mark explains it, and the
 * button goes on to the settings.
 */
class RoomModeChooseHandler(
    private val viewModel: CreateLantaRenViewModel,
    private val createType: Int?
) : CreateRoomListener2 {

    override fun onTopAreaClick(view: View) {
        Navigation.findNavController(view).navigateUp()
    }

    override fun onModeSelected(mode: CreateRoomModeEnum) {
        viewModel.setMode2(mode)
    }

    override fun onModeInfoClick(view: View, mode: CreateRoomModeEnum) {
        CreateRoomModeDialog(view.context, mode).show()
    }

    override fun onCloseClick(view: View) {
        val args = Bundle()
        createType?.let { args.putInt("create_type_key", it) }
        Navigation.findNavController(view).navigate(R.id.action_room_mode_fragment_to_room_setting_fragment, args)
    }
}
