/*
 * Holder base over any data binding's root view; subclasses define how one Message is bound.
 */
package app.lantaren.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import space.garlario.x.module.lantaren.bean.Message

abstract class MessageViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: Message)
}
