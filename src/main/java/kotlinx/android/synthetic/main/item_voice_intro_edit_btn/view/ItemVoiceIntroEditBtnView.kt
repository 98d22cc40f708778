// View accessors for the layout item_voice_intro_edit_btn, as the Kotlin Android Extensions plugin generated them.

package kotlinx.android.synthetic.main.item_voice_intro_edit_btn.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import space.garlario.x.widget.audiowave.AudioWaveView
import space.garlario.x.R

val View.img_loading: ImageView get() = findViewById<ImageView>(R.id.img_loading)!!
val View.img_play: ImageView get() = findViewById<ImageView>(R.id.img_play)!!
val View.view_audio_wave: AudioWaveView get() = findViewById<AudioWaveView>(R.id.view_audio_wave)!!
val View.text_time: TextView get() = findViewById<TextView>(R.id.text_time)!!
val View.progress_bar: ProgressBar get() = findViewById<ProgressBar>(R.id.progress_bar)!!
