// View accessors for the layout widget_voice_record_layout, as the Kotlin Android Extensions plugin generated them.

package kotlinx.android.synthetic.main.widget_voice_record_layout.view

import android.view.View
import android.widget.TextView
import space.garlario.library.audio.AudioPlayView
import space.garlario.library.audio.RecordAudioButton
import space.garlario.x.R

val View.delete: View get() = findViewById<View>(R.id.delete)!!
val View.audioPlay: AudioPlayView get() = findViewById<AudioPlayView>(R.id.audioPlay)!!
val View.audioRecordBtn: RecordAudioButton get() = findViewById<RecordAudioButton>(R.id.audioRecordBtn)!!
val View.period: TextView get() = findViewById<TextView>(R.id.period)!!
val View.recordTip: TextView get() = findViewById<TextView>(R.id.recordTip)!!
