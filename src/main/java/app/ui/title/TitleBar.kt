/*
 * Binds to a title bar layout already present in the given activity and offers setters for its
 * left, centre and right parts. Initializers and init blocks run in declaration order. The first
 * init adjusts the second title container's top margin, and the last one looks up every view, so
 * the view fields are usable only once construction finishes. Most setters return this so calls
 * can be chained. Click handlers check ClickGuard.isBlocked() and drop taps while it is true.
 */
package app.ui.title

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.res.DrawableIds
import app.ui.ids.ViewIds
import app.util.ActivityHelper
import app.util.ClickGuard

class TitleBar(val context: FragmentActivity) {

    init {
        // Requires layout_base_title_second to exist and to sit in a RelativeLayout: a missing
        // view throws NullPointerException and other parent params throw ClassCastException on the
        // cast.
        val baseTitle = context.findViewById<RelativeLayout>(ViewIds.layout_base_title_second)
       val marginLayeParams = baseTitle.layoutParams as RelativeLayout.LayoutParams
        // fixed top margin in pixels
        marginLayeParams.topMargin=72
    }

    private val leftLayout: View
    private val leftIcon: ImageView
    private val leftText: TextView
    private val rightLayout: View
    private val rightIcon: ImageView
    private val rightText: TextView
    private val titleText: TextView
    private val titleLayout: View

    /**
     * colorId goes straight to View.setBackgroundColor, which takes a resolved color value, not a
     * resource id.
     */
    fun setBackgroundColor(colorId:Int){
        titleLayout.setBackgroundColor(colorId)
    }
    /**
     * Wraps a callback so a tap is ignored while ClickGuard.isBlocked() is true;
     * setRightClickListener uses it for the right side.
     */
    class BackClickListener(private val onFinish:()->Unit):View.OnClickListener{

        override fun onClick(view: View?) {
            if (ClickGuard.isBlocked()) {
                return
            }
            onFinish()
        }
    }
    fun setBackClickListener(callback:()->Unit):TitleBar{
        // The pressed-alpha touch listener is attached only if the left text is visible at call
        // time, so calling showBackIcon first, which hides the text, skips it.
        if (leftText.visibility== View.VISIBLE){
            leftLayout.setOnTouchListener(object : View.OnTouchListener{

                override fun onTouch(v: View, event: MotionEvent?): Boolean {
                    val action = event?.action
                    if (action==MotionEvent.ACTION_DOWN){
                        leftText.alpha=0.25f
                    }else if (action ==MotionEvent.ACTION_UP||action==MotionEvent.ACTION_CANCEL){
                        leftText.alpha=1.0f
                    }
                    // Returning the view's own onTouchEvent keeps normal click handling, so the
                    // click listener below still fires.
                    return v.onTouchEvent(event)
                }
            })
        }
        leftLayout.setOnClickListener{
            if (ClickGuard.isBlocked()) {
                return@setOnClickListener
            }
            // The finish animation is started before callback runs.
            ActivityHelper.finishWithAnimation(context)
            callback()
        }
        return this
    }

    /**
     * Replaces any listener set by setBackClickListener, since a view keeps only one click
     * listener.
     */
    fun setBackFinish():TitleBar{
        leftLayout.setOnClickListener{
            if (ClickGuard.isBlocked()) {
                return@setOnClickListener
            }
            ActivityHelper.finishWithAnimation(context)
            context.finish()
        }
        return this
    }

    fun setRightClickListener(callback:()->Unit):TitleBar{
        rightLayout.setOnClickListener(BackClickListener(callback))
        return this
    }

    /**
     * Showing the icon hides the left text; the right-side setters below switch between icon and
     * text the same way.
     */
    fun showBackIcon(resId:Int=DrawableIds.title_view_back):TitleBar{
        leftIcon.visibility= View.VISIBLE
        leftIcon.setImageResource(resId)
        leftText.visibility= View.GONE
        return this
    }

    fun setTitle(name:String):TitleBar{
        titleText.text=if (TextUtils.isEmpty(name))"" else name
        return this
    }

    fun showRightIcon(resId:Int): TitleBar {
        rightIcon.visibility=View.VISIBLE
        rightIcon.setImageResource(resId)
        rightText.visibility= View.GONE
        return  this
    }

    fun showRightText(text:String):TitleBar{
        rightIcon.visibility= View.GONE
        rightText.visibility= View.VISIBLE
        rightText.setText(text)
        return this
    }

    /**
     * Takes a View visibility constant such as View.GONE, whatever the parameter name suggests.
     */
    fun setTitleVisibility(hide:Int){
        titleLayout.visibility=hide
    }
    /**
     * Every findViewById here must find its view in the activity's current layout, or the non-null
     * fields fail on first use.
     */
    init {
        titleLayout=context.findViewById(ViewIds.layout_base_title)
        leftLayout=context.findViewById(ViewIds.layout_title_left)
        leftIcon=context.findViewById(ViewIds.iv_left_title_back)
        leftText=context.findViewById(ViewIds.tv_left_title_text)
        rightLayout=context.findViewById(ViewIds.layout_title_right)
        rightIcon=context.findViewById(ViewIds.iv_right_title_back)
        rightText=context.findViewById(ViewIds.tv_right_title_text)
        titleText=context.findViewById(ViewIds.tv_title_name)

    }
}
