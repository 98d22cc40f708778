/*
 * Shows a room's chat feed in a RecyclerView. Each Message's type ordinal picks the view type,
 * onCreateViewHolder inflates either the notify layout or the chat layout, and the matching holder
 * binds a MessageViewModel. Notify rows render their message as HTML, with images loaded through
 * PlaceholderImageGetter, and get a rounded background from the message's colour. List changes are
 * diffed by MessageDiffCallback.
 */
package app.lantaren.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import app.account.nav.Validator
import app.image.rounded.loadCircle
import app.ui.binding.MessageBinding
import app.ui.binding.StatusItemBinding
import app.util.DisplayUtils
import app.lantaren.create2.MessageViewModel
import space.garlario.x.R
import space.garlario.x.module.lantaren.bean.Message
import space.garlario.x.module.lantaren.bean.MessageType

class MessageAdapter : ListAdapter<Message, MessageViewHolder>(MessageDiffCallback()) {

    override fun submitList(list: List<Message>?) {
        // The list is copied because ListAdapter ignores a submission whose list is the same
        // instance as the current one. A caller that mutates its list and resubmits it still gets
        // a diff. Null clears the list.
        super.submitList(list?.let { ArrayList(it) })
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        when (viewType) {
            // Only Notify gets its own layout; every other MessageType shares the chat layout and
            // TextMessageViewHolder.
            MessageType.Notify.ordinal -> {
                val notifyMessageBinding = DataBindingUtil.inflate<MessageBinding>(
                    LayoutInflater.from(parent.context), R.layout.item_voice_room_notify, parent, false
                )
                return NotifyMessageViewHolder(notifyMessageBinding)
            }
            else -> {
                val chatMessageBinding = DataBindingUtil.inflate<StatusItemBinding>(
                    LayoutInflater.from(parent.context), R.layout.item_voice_room_message, parent, false
                )
                return TextMessageViewHolder(chatMessageBinding)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    class TextMessageViewHolder(private val binding: StatusItemBinding) : MessageViewHolder(binding) {

        override fun bind(item: Message) {
            binding.setItem(MessageViewModel(item))
            // executePendingBindings applies the view model now, before the row is shown, and not
            // on the next frame.
            binding.executePendingBindings()
            binding.avatar.loadCircle(item.avatar)
        }
    }

    class NotifyMessageViewHolder(private val binding: MessageBinding) : MessageViewHolder(binding) {
        override fun bind(item: Message) {
            binding.setItem(MessageViewModel(item))
            binding.executePendingBindings()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Overwrites the text set by the binding with HTML parsed from the message. The
                // image size comes from Validator.parseWidth and parseHeight, both applied to the
                // same message string.
                binding.messageText.text = Html.fromHtml(
                    item.message,
                    PlaceholderImageGetter(binding.messageText,
                        Validator.parseWidth(item.message).toFloat(),
                        Validator.parseHeight(item.message).toFloat()),
                    null)
            } else {
                binding.messageText.text = Html.fromHtml(
                    item.message,
                    PlaceholderImageGetter(binding.messageText,
                        Validator.parseWidth(item.message).toFloat(),
                        Validator.parseHeight(item.message).toFloat()),
                    null)
            }

            val backColor = item.backColor
            // A null or empty colour uses the shape_8round_white_gradient_bg resource. Any other
            // value must be accepted by Color.parseColor, which throws IllegalArgumentException
            // otherwise.
            if(backColor != null && backColor.isNotEmpty()) {
                val drawableShape = GradientDrawable()
                drawableShape.cornerRadius = DisplayUtils.dpToPx(8f).toFloat()
                drawableShape.setColor(Color.parseColor(backColor))
                binding.rootLayout.background = drawableShape
            } else {
                binding.rootLayout.setBackgroundResource(R.drawable.shape_8round_white_gradient_bg)
            }
        }
    }
}
