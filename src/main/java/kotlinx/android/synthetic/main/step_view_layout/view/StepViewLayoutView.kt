// View accessors for the layout step_view_layout, as the Kotlin Android Extensions plugin generated them.

package kotlinx.android.synthetic.main.step_view_layout.view

import android.view.View
import space.garlario.x.R

val View.first: View get() = findViewById<View>(R.id.first)!!
val View.second: View get() = findViewById<View>(R.id.second)!!
val View.third: View get() = findViewById<View>(R.id.third)!!
val View.fourth: View get() = findViewById<View>(R.id.fourth)!!
