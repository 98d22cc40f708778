package app.window;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.util.LruCache;

/**
 * Cover pictures embedded in local music files, decoded once and kept in memory by path.
 */
public final class MusicCoverCache {

    private static final MusicCoverCache INSTANCE = new MusicCoverCache();

    /**
     * Sized in kilobytes: an eighth of the memory the VM may use.
     */
    private final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount() / 1024;
                }
            };

    private MusicCoverCache() {
    }

    public static MusicCoverCache getInstance() {
        return INSTANCE;
    }

    public Bitmap getCachedBitmap(String path) {
        return cache.get(path);
    }

    /**
     * Reads the file's embedded picture; null when the file has none or can't be read.
     */
    public Bitmap loadBitmap(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            byte[] picture = retriever.getEmbeddedPicture();
            if (picture == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
            if (bitmap != null) {
                cache.put(path, bitmap);
            }
            return bitmap;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
