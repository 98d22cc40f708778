package app.base.main.ui.lantaren.dialog

import android.content.Context
import app.dialog.BaseBindingBottomSheetDialog
import app.ui.binding.FaqBindingBase
import space.garlario.x.R
import space.garlario.x.module.lantaren.create.CreateRoomModeEnum

/**
 * Explains a room mode: its name over the mode's picture; close and done dismiss it.
 */
class CreateRoomModeDialog(
    context: Context,
    private val mode: CreateRoomModeEnum
) : BaseBindingBottomSheetDialog<FaqBindingBase>(context, false) {

    override fun getLayoutId(): Int = R.layout.dialog_voice_room_mode

    override fun initBinding(binding: FaqBindingBase?) {
        binding ?: return
        binding.titleText.text = mode.display
        binding.closeButton.setOnClickListener { dismiss() }
        binding.doneText.setOnClickListener { dismiss() }
    }
}
