package app.base.main.ui.lantaren.dialog

import android.content.Context
import app.dialog.BaseBindingBottomSheetDialog
import app.ui.binding.MessageInputBinding
import space.garlario.x.R

/**
 * The room's message input. Sending hands the typed text to onSend, which closes the dialog when
 * the message went out; an empty text is not sent.
 */
class MessageInputDialog(
    context: Context,
    private val onSend: (MessageInputDialog, String) -> Unit
) : BaseBindingBottomSheetDialog<MessageInputBinding>(context, false) {

    override fun getLayoutId(): Int = R.layout.dialog_message_input

    override fun initBinding(binding: MessageInputBinding?) {
        binding ?: return
        binding.clickArea.setOnClickListener {
            val content = binding.messageInput.text.toString()
            if (content.isNotBlank()) {
                onSend(this, content)
            }
        }
        binding.messageInput.requestFocus()
    }
}
