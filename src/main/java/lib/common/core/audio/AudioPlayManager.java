package lib.common.core.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one audio at a time; starting another stops the current one.
 */
public class AudioPlayManager {

    private static final AudioPlayManager INSTANCE = new AudioPlayManager();

    private static final long PROGRESS_INTERVAL = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private boolean prepared;
    private Uri currentUri;
    private AudioPlayListener currentListener;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player == null || !prepared) {
                return;
            }
            long position = player.getCurrentPosition();
            long duration = player.getDuration();
            if (currentListener != null) {
                currentListener.onPlayProgress(position, duration, duration > 0 ? (float) position / duration : 0f);
            }
            if (player.isPlaying()) {
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    public void play(Context context, Uri uri, AudioPlayListener listener) {
        stop();
        final MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        currentUri = uri;
        currentListener = listener;
        mediaPlayer.setOnPreparedListener(mp -> {
            if (mp != player) {
                return;
            }
            prepared = true;
            mp.start();
            if (currentListener != null) {
                currentListener.onPlayStart(currentUri);
            }
            handler.post(progressTask);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (mp != player) {
                return;
            }
            AudioPlayListener done = currentListener;
            Uri doneUri = currentUri;
            release();
            if (done != null) {
                done.onPlayComplete(doneUri);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            if (mp == player) {
                fail();
            }
            return true;
        });
        if (listener != null) {
            listener.onPlayPrepare();
        }
        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail();
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            handler.removeCallbacks(progressTask);
        }
    }

    public void resume() {
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
            handler.post(progressTask);
        }
    }

    public void stop() {
        if (player == null) {
            return;
        }
        AudioPlayListener stopped = currentListener;
        Uri stoppedUri = currentUri;
        release();
        if (stopped != null) {
            stopped.onPlayStop(stoppedUri);
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public AudioPlayListener getCurrentListener() {
        return currentListener;
    }

    private void fail() {
        AudioPlayListener failed = currentListener;
        release();
        if (failed != null) {
            failed.onPlayIdle();
        }
    }

    private void release() {
        handler.removeCallbacks(progressTask);
        if (player != null) {
            player.release();
        }
        player = null;
        prepared = false;
        currentUri = null;
        currentListener = null;
    }
}
