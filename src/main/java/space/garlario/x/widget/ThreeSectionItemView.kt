/*
 * Row view with an icon, a title and a subtitle whose starting values come from styled XML
 * attributes. The three-argument constructor, which the others reach, reads the attributes into
 * private fields, recycles the typed array, then calls initViews. initViews inflates the layout,
 * finds the child views and applies the stored values. The public setters write to those child
 * views afterwards, so they depend on initViews having already run.
 */
package space.garlario.x.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.AppContext
import app.ui.ids.StyleableAttrs
import app.ui.showOrHide as show
import space.garlario.x.R
import kotlin.math.roundToInt

class ThreeSectionItemView : LinearLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defaultStyle: Int) : super(
        context,
        attrs,
        defaultStyle
    ) {
        // With only secondary constructors, the field initializers below run before this body, so
        // the values read here are not overwritten by them.
        val array = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.ThreeSectionItemView
        )
        // attribute indices: 0 sub title, 1 icon, 2 title color, 3 title, 4 title text size
        title = array.getString(3) ?: ""
        subTitle = array.getString(0) ?: ""
        // When the title colour attribute is absent, #333333 is used.
        titleColor = array.getColor(
            2,
            Color.parseColor("#333333")
        )
        // The fallback is 16sp converted to pixels with the system scaled density, so a
        // scaledDensity of 2.0 gives 32 px.
        titleSize = array.getDimensionPixelSize(
            4,
            (16 * Resources.getSystem().displayMetrics.scaledDensity).roundToInt()
        )
        // A result of 0 means no icon; initViews then leaves imgIcon as the layout defines it.
        iconRes = array.getResourceId(1, 0)
        array.recycle()
        initViews()
    }

    private var title: String = ""
    private var subTitle: String = ""
    private var titleColor: Int = 0
    private var titleSize: Int = 16
    private var iconRes: Int = 0
    lateinit var titleTv: TextView
    lateinit var subTitleTv: TextView
    lateinit var imgIcon: ImageView

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.three_section_item_layout, this)
        gravity = Gravity.CENTER_VERTICAL
        titleTv = findViewById(R.id.title)
        subTitleTv = findViewById(R.id.subTitle)
        titleTv.text = title
        titleTv.setTextColor(titleColor)
        // The unit is pixels because titleSize already holds a pixel value; applying it as sp
        // would scale it a second time.
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize.toFloat())
        subTitleTv.text = subTitle
        imgIcon = findViewById(R.id.img_icon)
        // The icon is set and shown only for a non-zero resource id.
        if (iconRes != 0) {
            imgIcon.setImageResource(iconRes)
            imgIcon.show(true)
        }
    }

    fun setTitle(title: String) {
        titleTv.text = title
    }

    fun setSubTitle(title: String) {
        subTitleTv.text = title
    }

    fun setSubTitleTextColor(color: Int){
        // The value is a colour resource, resolved through AppContext.getColor before it is
        // applied.
        subTitleTv.setTextColor(AppContext.getColor(color))
    }
}
