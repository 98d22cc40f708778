package app.ui.pager.delegate

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * One page of a DelegatePagerAdapter: the fragment class to build and the arguments it gets.
 */
interface PageDelegate {
    fun fragmentClass(): Class<out Fragment>

    fun args(): Bundle?
}
