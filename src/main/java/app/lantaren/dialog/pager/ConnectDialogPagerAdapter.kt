/*
 * Feeds a ViewPager a fixed sequence of three connect-dialog pages: name input, paste tip and
 * finish tip. Each page is built once in the constructor and wired to the same dialog callback.
 * The pager then attaches and detaches those same View instances as the user pages.
 */
package app.lantaren.dialog.pager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import space.garlario.x.module.lantaren.dialog.connect.ConnectAmongUsDialogNew
import space.garlario.x.module.lantaren.dialog.connect.FinishTipView
import space.garlario.x.module.lantaren.dialog.connect.InputNameView
import space.garlario.x.module.lantaren.dialog.connect.PasteTipView

class ConnectDialogPagerAdapter(
    context: Context,
    callback: ConnectAmongUsDialogNew.Callback
) : PagerAdapter() {
    val views: MutableList<View> = ArrayList()

    override fun getCount() = views.size

    init {
        val nameView = InputNameView(context)
        nameView.setCallback(callback)
        views.add(nameView)

        val pasteTipView = PasteTipView(context)
        pasteTipView.setCallback(callback)
        views.add(pasteTipView)

        val finishTipView = FinishTipView(context)
        finishTipView.setCallback(callback)
        views.add(finishTipView)
    }


    /**
     * Adds the prebuilt page instead of creating a new one, so its state survives being paged out,
     * and returns the view itself as the key object that isViewFromObject compares against.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val tempView = views[position]
        container.addView(tempView)
        return tempView
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    /**
     * Only removes the view from the container; the instance stays in views for reuse.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

}
