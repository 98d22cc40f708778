/*
 * Compound layout that inflates a fixed step layout into itself when it is built; every
 * constructor chains to the three-argument one, so inflation runs once whichever constructor is
 * used.
 */
package space.garlario.x.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import kotlinx.android.synthetic.main.step_view_layout.view.*
import space.garlario.x.R

class StepView : LinearLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defaultStyle: Int) : super(
        context,
        attrs,
        defaultStyle
    ) {
        initView()
    }

    private fun initView() {
        // Passing this as the root attaches the inflated children directly to this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.step_view_layout, this)
        // collects the four step views; the list is not kept
        listOf(first, second, third, fourth)
    }
}
