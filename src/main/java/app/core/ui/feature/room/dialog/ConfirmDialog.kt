/*
 * Binds a DialogCallback to the layout. Each button reports its answer through onResult and then
 * dismisses.
 */
package app.core.ui.feature.room.dialog

import app.dialog.BaseBindingDialogFragment
import app.ui.binding.SimpleDialogBinding
import space.garlario.x.R

/**
 * A yes/no question; onResult gets true for confirm and false for cancel, then the dialog closes.
 */
class ConfirmDialog(
    private val onResult: (Boolean) -> Unit
) : BaseBindingDialogFragment<SimpleDialogBinding>() {

    interface DialogCallback {
        fun onConfirm()

        fun onCancel()
    }

    override fun getLayoutId(): Int = R.layout.dialog_host_reconnect

    override fun initBinding(binding: SimpleDialogBinding?) {
        binding?.setCallback(object : DialogCallback {
            override fun onConfirm() {
                // The answer is delivered before dismiss is called, on both buttons.
                onResult(true)
                dismiss()
            }

            override fun onCancel() {
                onResult(false)
                dismiss()
            }
        })
    }
}
