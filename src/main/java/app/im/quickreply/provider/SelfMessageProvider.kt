/*
 * Binds SelfMessageBean rows in the quick-reply list by loading the avatar as a circle and setting
 * the content text in item_quick_replay_self.
 */
package app.im.quickreply.provider

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import app.image.rounded.loadCircle
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import space.garlario.x.R
import space.garlario.x.module.im.quickreplay.bean.SelfMessageBean

class SelfMessageProvider : BaseItemProvider<SelfMessageBean, BaseViewHolder>() {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, data: SelfMessageBean?, position: Int) {
        // A null holder binds nothing, while null data passes null to both the avatar load and the
        // text.
        helper?.apply {
            this.getView<ImageView>(R.id.img_avatar).loadCircle(data?.avatar)
            this.getView<TextView>(R.id.text_msg_content).text = data?.content
        }
    }

    override fun layout(): Int {
        return R.layout.item_quick_replay_self
    }

    /**
     * Must stay distinct from SenderMessageProvider's 0, so the multi-type adapter can route each
     * item to the right provider.
     */
    override fun viewType(): Int {
        return 1
    }
}
