/*
 * Horizontal row of five star icons, the first count red and the rest grey. Sizes and spacing come
 * from styled attributes in pixels, and the stars are built only once.
 */
package space.garlario.x.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.ids.StyleableAttrs
import space.garlario.x.R

class StarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var mStarWidth: Int = 0
    private var mStarHeight: Int = 0
    private var mStarSpace: Int = 0
    /**
     * Cleared after the first build, so later setStarCount calls add nothing and do not change
     * colors.
     */
    private var mFlag = true

    init {
        orientation = HORIZONTAL
        val attributeSet =
            context.obtainStyledAttributes(attrs, StyleableAttrs.StarView)
        // Defaults are 16×16 px stars with 8 px spacing; an attribute set to 0 falls back to
        // WRAP_CONTENT below.
        mStarWidth = attributeSet.getDimensionPixelSize(2, 16)
        mStarHeight = attributeSet.getDimensionPixelSize(1, 16)
        mStarSpace = attributeSet.getDimensionPixelSize(0, 8)
        attributeSet.recycle()
    }

    fun setStarCount(count: Int) {
        if (mFlag) {
            for (i in 1..5) {
                val imageView = ImageView(context)
                // For count 3, stars 1–3 are red and 4–5 grey; counts of 0 or less give all grey,
                // 5 or more all red.
                if (i <= count) {
                    imageView.setImageResource(R.drawable.red_star)
                } else {
                    imageView.setImageResource(R.drawable.grey_star)
                }
                val layoutParams = LayoutParams(if (mStarWidth == 0) LayoutParams.WRAP_CONTENT else mStarWidth,
                        if (mStarHeight == 0) LayoutParams.WRAP_CONTENT else mStarHeight)
                // Only the first four stars get a right margin, so no gap trails the last one.
                if (i < 5) {
                    layoutParams.rightMargin = mStarSpace
                }
                addView(imageView, layoutParams)
            }
            mFlag = false
        }
    }
}
