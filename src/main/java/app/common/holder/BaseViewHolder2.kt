package app.common.holder

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.home.viewitem.ViewItem

abstract class BaseViewHolder2 constructor(binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.getRoot()) {

    /**
     * Item may be null, so implementations must handle binding without data.
     */
    abstract fun bind(item: ViewItem?)

}
