// View accessors for the layout item_profile_gender_view, as the Kotlin Android Extensions plugin generated them.

package kotlinx.android.synthetic.main.item_profile_gender_view

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import space.garlario.x.R

val Dialog.layout_female: View get() = findViewById<View>(R.id.layout_female)!!
val Dialog.text_female: TextView get() = findViewById<TextView>(R.id.text_female)!!
val Dialog.img_female_avatar: ImageView get() = findViewById<ImageView>(R.id.img_female_avatar)!!
val Dialog.layout_male: View get() = findViewById<View>(R.id.layout_male)!!
val Dialog.text_male: TextView get() = findViewById<TextView>(R.id.text_male)!!
val Dialog.img_male_avatar: ImageView get() = findViewById<ImageView>(R.id.img_male_avatar)!!
val Dialog.text_none: TextView get() = findViewById<TextView>(R.id.text_none)!!
val Dialog.btn_cancel: View get() = findViewById<View>(R.id.btn_cancel)!!
