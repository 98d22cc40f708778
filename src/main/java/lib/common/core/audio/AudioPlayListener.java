package lib.common.core.audio;

import android.net.Uri;

/**
 * Playback events of AudioPlayManager, delivered on the main thread.
 */
public interface AudioPlayListener {

    void onPlayStart(Uri audioPath);

    /**
     * Playback was stopped before its end, by stop() or by a newer play().
     */
    void onPlayStop(Uri audioPath);

    void onPlayComplete(Uri audioPath);

    /**
     * @param progress played milliseconds
     * @param total    length in milliseconds
     * @param percent  progress / total, from 0 to 1
     */
    void onPlayProgress(long progress, long total, float percent);

    /**
     * The audio is being loaded.
     */
    default void onPlayPrepare() {
    }

    /**
     * Loading or playback failed; the player is idle again.
     */
    default void onPlayIdle() {
    }
}
