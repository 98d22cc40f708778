// View accessors for the layout activity_newbie_guide_room_list, as the Kotlin Android Extensions plugin generated them.

package kotlinx.android.synthetic.main.activity_newbie_guide_room_list

import android.app.Activity
import android.view.View
import android.widget.ImageView
import space.garlario.x.R

val Activity.hand_icon: ImageView get() = findViewById<ImageView>(R.id.hand_icon)!!
val Activity.click_handler: View get() = findViewById<View>(R.id.click_handler)!!
