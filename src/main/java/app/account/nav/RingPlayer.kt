/*
 * Plays a short bundled notification sound at low volume and optionally vibrates, holding the
 * Context weakly. A MediaPlayer is prepared up front only in normal ringer mode; otherwise it is
 * created on the first playAlert that needs it. close releases the player, and the error listener
 * rebuilds it after most errors. playAlert and close lock on the instance.
 */
package app.account.nav

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaPlayer.OnErrorListener
import android.net.Uri
import android.os.Vibrator
import java.io.Closeable
import java.lang.ref.WeakReference
import space.garlario.x.R

internal class RingPlayer(context: Context) : OnErrorListener, Closeable {
    private var player: MediaPlayer? = null
    /**
     * Once the Context is collected, initPlayer and playAlert silently do nothing.
     */
    private val contextRef: WeakReference<Context>

    var ringerNormal = false

    init {
        contextRef = WeakReference(context)
        initPlayer()
    }

    fun createPlayer(context: Context): MediaPlayer {
        val player = MediaPlayer()
		
        player
			.setDataSource(context, Uri.parse("android.resource://" + context.packageName + "/" + R.raw.svr_new_message))
			
		
		player.setOnErrorListener(this)
        player.setAudioStreamType(AudioManager.STREAM_MUSIC)
        player.setLooping(false)
        player.setVolume(0.1f, 0.1f)
        // prepare runs synchronously and throws on a bad source; both callers catch that and leave
        // player null.
        player.prepare()
        return player
    }

    fun initPlayer() {
        val context = contextRef.get() ?: return
        ringerNormal = isRingerNormal(context)
        if (ringerNormal) {
            try {
                player = createPlayer(context)
            } catch (e: Exception) {
            }
        }
    }

    fun playAlert(playSound: Boolean, vibrate: Boolean) {
        synchronized(this) {
            val context = contextRef.get() ?: return
            // Sound is skipped in silent or vibrate ringer mode even when requested, while
            // vibration depends only on the flag.
            if (playSound && isRingerNormal(context)) {
                try {
                    if (player == null) {
                        player = createPlayer(context)
                    }
                    player!!.start()
                } catch (e: Exception) {
                    e.message
                }
            }
            if (vibrate) {
                val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(200)
            }
        }
    }

    @Synchronized
    override fun close() {
        if (player != null) {
            try {
                // stop throws IllegalStateException in states where stopping is not allowed;
                // ignoring it lets release still run.
                player?.stop()
            } catch (e: IllegalStateException) {
            }
            player?.release();
            player = null
        }
    }

    fun isRingerNormal(context: Context): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL
    }

    override fun onError(mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
        // what:错误码
        // extra:错误描述
        if (what != MediaPlayer.MEDIA_ERROR_SERVER_DIED) { //非服务器挂掉的错误类型时重置播放器
            // 此处调用释放Mediaplayer
            close()
            //继续初始化MediaPlaye
            initPlayer()
        }
        // Returning true marks the error as handled, so the completion listener is not called.
        return true
    }
}
