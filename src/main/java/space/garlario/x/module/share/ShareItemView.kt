/*
 * A share platform tile that is built from XML. The constructor inflates its layout into the view
 * itself, then applyAttributes reads the label and the icon from styled attributes.
 */
package space.garlario.x.module.share

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.mvp.MvpView
import app.ui.ids.StyleableAttrs
import app.ui.ids.ViewIds

import space.garlario.x.R

class ShareItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), MvpView {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_share_platform_view, this)
        applyAttributes(context, attrs)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun applyAttributes(context: Context, attrs: AttributeSet){
        val typedArray = context.obtainStyledAttributes(
                attrs, StyleableAttrs.ShareItemView
        )

        findViewById<TextView>(ViewIds.text_platform)?.run {
            text = typedArray.getString(1)
        }

        findViewById<ImageView>(ViewIds.img_platform)?.run {
            setImageResource(typedArray.getResourceId(0, R.drawable.icon_avatar_holder))
        }

        typedArray.recycle()
    }

    override val view: View
        get() = this
}
