/*
 * Acts as a placeholder View: it reads a layout resource id from its attributes and, while being
 * constructed, starts inflating that layout on a background task via AsyncUtils. Only a weak
 * reference to the inflated view is kept, so the result can be collected if nothing else holds it.
 */
package space.garlario.x.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.AsyncUtils
import app.ui.ids.StyleableAttrs
import java.lang.ref.WeakReference

class AsyncViewStub @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val layoutId: Int
    private var viewRef: WeakReference<View>? = null

    init {
        val a = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.AsyncViewStub, defStyleAttr, 0
        )
        // Reads index 0 of the styleable; an unset attribute yields 0.
        layoutId = a.getResourceId(0, 0)
        a.recycle()
        inflateAsync()
    }

    fun inflateAsync() {
        AsyncUtils.runAsync(object : Runnable {
            override fun run() {
                // Locks on the stub itself, so repeated inflateAsync calls cannot interleave their
                // writes to viewRef.
                synchronized(this@AsyncViewStub) {
                    val view: View = createView()
                    viewRef = WeakReference(view)
                }
            }
        })
    }

    private fun createView(): View {
        // If the stub has no parent yet, the root is null, so no layout params are generated for
        // the inflated root.
        return LayoutInflater.from(context)
            .inflate(layoutId, parent as? ViewGroup, false)
    }

}
