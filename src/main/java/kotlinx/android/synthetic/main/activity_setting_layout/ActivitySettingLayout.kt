// View accessors for the layout activity_setting_layout, as the Kotlin Android Extensions plugin generated them.

package kotlinx.android.synthetic.main.activity_setting_layout

import android.app.Activity
import android.view.View
import android.widget.TextView
import space.garlario.x.R

val Activity.layout_logout: View get() = findViewById<View>(R.id.layout_logout)!!
val Activity.layout_black_list: View get() = findViewById<View>(R.id.layout_black_list)!!
val Activity.layout_term: View get() = findViewById<View>(R.id.layout_term)!!
val Activity.layout_privacy: View get() = findViewById<View>(R.id.layout_privacy)!!
val Activity.layout_sign_in: View get() = findViewById<View>(R.id.layout_sign_in)!!
val Activity.text_version_code: TextView get() = findViewById<TextView>(R.id.text_version_code)!!
val Activity.debug: View get() = findViewById<View>(R.id.debug)!!
val Activity.net_debug: View get() = findViewById<View>(R.id.net_debug)!!
val Activity.schema_debug: View get() = findViewById<View>(R.id.schema_debug)!!
