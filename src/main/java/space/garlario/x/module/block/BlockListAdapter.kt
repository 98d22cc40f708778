/*
 * Binds each blocked user's avatar, nickname and unblock button in a list, and removes a row once
 * unblocking succeeds. Each row's click listener calls the imported unblock action with that row's
 * uuid. On a successful result, the listener calls back into the adapter, which finds the row by
 * uuid, deletes it from the backing list and shows a toast.
 */
package space.garlario.x.module.block

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.AppContext
import app.util.Toaster
import app.image.rounded.loadCircle
import app.image.rounded.ImageOptions
import app.usercenter.report.ActionListener as UserActionCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import space.garlario.x.R
import space.garlario.x.module.usercenter.bean.BlackItem
import space.garlario.x.module.usercenter.report.actionRemoveBlack as unblockUser

class BlockListAdapter : BaseQuickAdapter<BlackItem, BaseViewHolder>(R.layout.adapter_item_black_list) {

    override fun convert(helper: BaseViewHolder?, item: BlackItem?) {
        helper?.apply {
            getView<ImageView>(R.id.img_avatar).loadCircle(
                item?.avatarUrl,
                ImageOptions().apply { setSize(R.drawable.default_portrait) }
            )
            getView<TextView>(R.id.text_user_name).text = item?.nickname
            // A new listener is set on every bind and replaces the previous one, so a recycled row
            // acts on the item it now shows.
            getView<TextView>(R.id.btn_unblock).setOnClickListener(UnblockClickListener(this@BlockListAdapter, item))
        }
    }

    private class UnblockClickListener(private val adapter: BlockListAdapter, private val item: BlackItem?) :
        View.OnClickListener {

        override fun onClick(v: View) {
            // A null item or a null uuid makes the click do nothing.
            item?.uuid?.let { uuid ->
                unblockUser(uuid, object : UserActionCallback() {
                    override fun onResult(success: Boolean) {
                        if (success) {
                            adapter.removeBlackItem(uuid, item.nickname)
                        }
                    }
                })
            }
        }
    }

    /**
     * Searches by uuid rather than by the bound position, because positions shift after earlier
     * removals. For example, unblocking the row at index 2 of 5 leaves 4 rows and notifies a
     * removal at index 2.
     */
    fun removeBlackItem(uuid: String, nickname: String?) {
        val data = data
        var index = -1
        for ((i, d) in data.withIndex()) {
            if (d.uuid == uuid) {
                index = i
                break
            }
        }
        if (index > -1) {
            data.removeAt(index)
            notifyItemRemoved(index)
        }
        // The toast is shown even when the uuid is no longer in the list.
        Toaster.showToast(AppContext.getFormattedString(R.string.unblock_success_toast, nickname))
    }
}
