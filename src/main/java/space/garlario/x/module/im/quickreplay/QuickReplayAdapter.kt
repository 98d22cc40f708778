/*
 * Feeds quick-reply rows to a multi-provider RecyclerView adapter. Each item's itemType picks
 * which of the two registered providers draws it.
 */
package space.garlario.x.module.im.quickreplay

import app.im.quickreply.provider.SelfMessageProvider
import app.im.quickreply.provider.SenderMessageProvider
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import space.garlario.x.extention.recyclerview.MultipleItem

class QuickReplayAdapter : MultipleItemRvAdapter<MultipleItem, BaseViewHolder>(emptyList()) {
    init {
        // MultipleItemRvAdapter registers its providers through registerItemProvider only when
        // this is called, so it must run at construction.
        finishInitialize()
    }

    override fun getViewType(item: MultipleItem?): Int {
        // A null item maps to type 0, the same type SenderMessageBean uses.
        return item?.itemType ?: 0
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(SelfMessageProvider())
        mProviderDelegate.registerProvider(SenderMessageProvider())
    }

}
