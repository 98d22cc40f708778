/*
 * Open base for list entries: a numeric item type for multi-type adapters plus a string view type.
 */
package space.garlario.x.extention.recyclerview

import com.chad.library.adapter.base.entity.MultiItemEntity
import space.garlario.library.network.base.BaseBean

open class MultipleItem(override val itemType: Int,val viewType:String) : BaseBean,MultiItemEntity {
}
