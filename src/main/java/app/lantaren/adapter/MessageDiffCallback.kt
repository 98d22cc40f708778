/*
 * Tells ListAdapter which messages match: the same nickname, text and time mark the same message,
 * and Message.equals decides whether its row needs rebinding.
 */
package app.lantaren.adapter

import androidx.recyclerview.widget.DiffUtil
import space.garlario.x.module.lantaren.bean.Message

class MessageDiffCallback : DiffUtil.ItemCallback<Message>() {
    override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean {
        return oldItem.nickname == newItem.nickname && oldItem.message == newItem.message && oldItem.time == newItem.time
    }

    override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean {
        return oldItem == newItem
    }
}
