package app.core.ui.feature.room.dialog

import app.dialog.BaseBindingDialogFragment
import app.ui.binding.TipBinding
import app.util.SystemUtils
import space.garlario.x.R

/**
 * Alert that the game has started: go back to the game, or stay in the room.
 */
class BackToGameAsapDialog : BaseBindingDialogFragment<TipBinding>() {

    override fun getLayoutId(): Int = R.layout.alert_back_to_game_asap

    override fun initBinding(binding: TipBinding?) {
        binding?.title?.setOnClickListener {
            context?.let { SystemUtils.launchPackage(it, "com.innersloth.spacemafia") }
            dismiss()
        }
        binding?.subtitle?.setOnClickListener {
            dismiss()
        }
    }
}
