/*
 * Pager adapter that maps between page positions and item ids, reading PageItem data only from
 * delegates that are PageDelegateWithItem and skipping all other delegate types.
 */
package app.ui.pager

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.CollectionUtils
import app.ui.pager.delegate.PageDelegateWithItem
import app.ui.pager.item.PageItem

/*
 * Description  tab adapter, with PageDelegateWithItem
 *
 */

open class TabPagerAdapter(context: Context, fm: FragmentManager): DelegatePagerAdapter(context, fm) {

    open fun findItemByPosition(position: Int): PageItem? {
        if (CollectionUtils.isEmpty(getDelegates())) {
            return null
        }

        // An empty list, a negative or out-of-range position, or a delegate without an item all
        // give null.
        if (position < 0 || position >= getDelegates().size) {
            return null
        }

        val delegate = getDelegates()[position]
        return if (delegate is PageDelegateWithItem<*>) {
            delegate.item()
        } else null
    }

    open fun findItemById(id: String): PageItem? {
        if (CollectionUtils.isEmpty(getDelegates()) || TextUtils.isEmpty(id)) {
            return null
        }

        for (delegate in getDelegates()) {
            if (delegate is PageDelegateWithItem<*>) {
                val withItem = delegate as PageDelegateWithItem<*>
                // Returns the item of the first delegate whose id equals the argument; an empty id
                // gives null.
                if (withItem.item() != null && id == withItem.item()!!.id()) {
                    return withItem.item()
                }
            }
        }

        return null
    }

    open fun getIdAt(position: Int): String {
        val item = findItemByPosition(position)
        // A missing item or a null id becomes an empty string.
        return if (item == null || item.id() == null) {
            ""
        } else item.id()
    }

    open fun indexOfId(id: String): Int {
        if (!CollectionUtils.isEmpty(getDelegates()) && !TextUtils.isEmpty(id)) {
            for (i in 0 until getDelegates().size) {
                // as? skips delegates of other types; for example, with delegates [item "a",
                // plain, item "b"], "b" gives 2 and an unknown id gives -1.
                val withItem = getDelegates()[i] as? PageDelegateWithItem<*>
                if (withItem?.item() != null && id == withItem.item()!!.id()) {
                    return i
                }
            }
        }
        return -1
    }

}
