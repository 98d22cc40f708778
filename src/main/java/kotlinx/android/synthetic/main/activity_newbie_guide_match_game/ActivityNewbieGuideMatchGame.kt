// View accessors for the layout activity_newbie_guide_match_game, as the Kotlin Android Extensions plugin generated them.

package kotlinx.android.synthetic.main.activity_newbie_guide_match_game

import android.app.Activity
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import space.garlario.x.widget.FadeInTextView
import space.garlario.x.R

val Activity.text_matching_tip: FadeInTextView get() = findViewById<FadeInTextView>(R.id.text_matching_tip)!!
val Activity.hide_and_seek: View get() = findViewById<View>(R.id.hide_and_seek)!!
val Activity.desc: View get() = findViewById<View>(R.id.desc)!!
val Activity.join: View get() = findViewById<View>(R.id.join)!!
val Activity.match_animation: LottieAnimationView get() = findViewById<LottieAnimationView>(R.id.match_animation)!!
