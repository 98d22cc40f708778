package app.account.nav

import android.graphics.Outline
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Gives a popup's content view rounded corners and a drop shadow.
 */
object PopupStyler {

    class Config {
        /** Corner radius in pixels; also the shadow's elevation. */
        var radius: Int = 0
        var shadowColor: Int = 0
    }

    fun style(view: View, config: Config) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, config.radius.toFloat())
            }
        }
        view.clipToOutline = true
        view.elevation = config.radius.toFloat()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.outlineAmbientShadowColor = config.shadowColor
            view.outlineSpotShadowColor = config.shadowColor
        }
    }
}
