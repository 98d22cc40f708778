package app.ui.pager.delegate

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.pager.item.PageItem

/**
 * A page that carries its tab item, so TabPagerAdapter can find pages by id.
 */
open class PageDelegateWithItem<T : Fragment>(
    private val item: PageItem,
    private val fragmentClass: Class<T>,
    private val args: Bundle? = null
) : PageDelegate {

    fun item(): PageItem = item

    fun getPageItem(): PageItem = item

    override fun fragmentClass(): Class<out Fragment> = fragmentClass

    override fun args(): Bundle? = args
}
