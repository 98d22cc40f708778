/*
 * Binds each AvatarInfo to a square picture cell, three per row. A null or empty imageUrl makes an
 * add placeholder with the delete icon hidden; any other URL is expanded by UrlHelper and loaded
 * with rounded corners, and the delete icon is shown. A tag on the cell container records the
 * case, and its click listener reads that tag so only the add cell calls onCleared.
 */
package space.garlario.x.module.usercenter.report.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.rounded.loadImage
import app.image.rounded.ImageOptions
import app.util.DisplayUtils
import app.util.UrlHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import profile.avatar.listener.AvatarListener
import profile.avatar.model.AvatarInfo
import space.garlario.x.R
import space.garlario.x.application.FunPlusApplication

/**
 * Report Album picture adapter
 *
 */
class ReportPicAdapter(val actionListener: AvatarListener) : BaseQuickAdapter<AvatarInfo, BaseViewHolder>(R.layout.item_report_picture_layout) {

    private val sideMargin = DisplayUtils.dpToPx(18F)
    private val itemGap = DisplayUtils.dpToPx(15F)
    /**
     * Screen width less two side margins and two gaps, split across three cells; e.g. a 1080 px
     * screen with 54 px margins and 45 px gaps gives (1080-108-90)/3 = 294 px, with integer
     * division dropping any remainder.
     */
    private val itemSize = (DisplayUtils.getScreenWidth(FunPlusApplication.appContext)-sideMargin*2-itemGap*2)/3

    override fun convert(holder: BaseViewHolder?, item: AvatarInfo?) {
        holder?.getView<ImageView>(R.id.img_picture)?.apply {
            val params = layoutParams
            params.width = itemSize
            params.height = itemSize
        }
        if (item != null) {
            if (item.imageUrl.isNullOrEmpty()) {
                holder?.getView<ImageView>(R.id.img_picture)?.run {
                    setImageResource(R.drawable.icon_report_pic_add)
                }
                holder?.setVisible(R.id.img_delete,false)
                holder?.getView<ConstraintLayout>(R.id.layout_item_pic_wall)?.run {
                    // Both branches set this tag on every bind, so a recycled cell never keeps a
                    // stale add flag.
                    setTag(R.id.profile_pic_wall_add, "addMore")//add more Album picture flag
                }
            } else {
                holder?.getView<ImageView>(R.id.img_picture)?.run {
                    this.loadImage(UrlHelper.toFullUrl(item.imageUrl),ImageOptions().apply {
                        this.setRadius(20)
                    })
                }
                holder?.setVisible(R.id.img_delete,true)
                holder?.getView<ConstraintLayout>(R.id.layout_item_pic_wall)?.run {
                    setTag(R.id.profile_pic_wall_add, "normalPic")
                }
            }
            holder?.getView<ConstraintLayout>(R.id.layout_item_pic_wall)?.setOnClickListener {view->
                if (view.getTag(R.id.profile_pic_wall_add) == "addMore") {//add more Album picture clicked
                    actionListener.onCleared()
                }
            }
            holder?.getView<ImageView>(R.id.img_delete)?.run {
                setImageResource(R.drawable.icon_circle_delete)
            }
            holder?.getView<ImageView>(R.id.img_delete)?.setOnClickListener {
                // adapterPosition is read at click time, so it follows later moves and is -1 if
                // the item was already removed.
                actionListener.onSelected(holder.adapterPosition, item.userId)
            }
        }
    }
}
