package app.base.main.ui.lantaren.dialog

import android.content.DialogInterface
import android.view.View
import app.dialog.BaseBindingDialogFragment
import app.ui.binding.CardLayoutBinding
import app.util.SystemUtils
import space.garlario.x.R

/**
 * Shows the game code that was just copied, with the steps to use it (behind the help mark) and a
 * button that opens the game. onClose runs when the dialog goes away.
 */
class CopyCodeDialog(
    private val code: String,
    private val onClose: () -> Unit
) : BaseBindingDialogFragment<CardLayoutBinding>() {

    override fun getLayoutId(): Int = R.layout.dialog_game_code_copy

    override fun initBinding(binding: CardLayoutBinding?) {
        binding ?: return
        binding.titleText.text = code
        binding.icon.setOnClickListener { dismiss() }
        binding.triangleIcon.setOnClickListener {
            binding.group.visibility = if (binding.group.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.alertText.setOnClickListener {
            context?.let { SystemUtils.launchPackage(it, "com.innersloth.spacemafia") }
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClose()
    }
}
