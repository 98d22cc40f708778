package app.base.main.ui.lantaren.dialog

import app.dialog.BaseBindingDialogFragment
import app.main.ui.module.voiceroom.room.dialog.ActionItem2
import app.ui.binding.ItemFooterBinding
import space.garlario.x.R

/**
 * Asks whether to leave the chat room for a new game room; onSwitch runs when the user agrees.
 */
class SwitchToGameRoomDialog(
    private val onSwitch: () -> Unit
) : BaseBindingDialogFragment<ItemFooterBinding>() {

    override fun getLayoutId(): Int = R.layout.dialog_switch_to_game_room

    override fun initBinding(binding: ItemFooterBinding?) {
        binding?.setItem(object : ActionItem2 {
            override fun onTitleClick() {
                dismiss()
            }

            override fun onActionClick() {
                onSwitch()
                dismiss()
            }
        })
    }
}
