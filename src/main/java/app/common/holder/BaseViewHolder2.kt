package app.common.holder

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.home.viewitem.ViewItem

abstract class BaseViewHolder2 constructor(binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.getRoot()) {

    /**
     * The adapter binds only the items it holds, never null.
     */
    abstract fun bind(item: ViewItem)

}
