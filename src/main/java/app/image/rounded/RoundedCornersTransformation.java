/*
 * A Glide transformation center-crops the image to the requested size, then repaints it through a
 * shader as a rounded rectangle of the given radius. Each corner whose flag is set is then painted
 * over with a radius-sized square, so that corner stays square. The flags and the radius are
 * public mutable fields, so they must be set before Glide runs transform.
 */
package app.image.rounded;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    public boolean topLeft = false;
    public boolean topRight = false;
    public boolean bottomLeft = false;
    public boolean bottomRight = false;
    /**
     * The radius is in pixels and is used for both the x and y corner radii, so every rounded
     * corner is circular.
     */
    public float radius;

    public RoundedCornersTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Drawing works on what TransformationUtils.centerCrop returns; a null result makes this return null with no
        // output.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        if (source == null) {
            return null;
        }
        // ARGB_4444 keeps an alpha channel, so the cut-off corners stay transparent, at 4 bits per
        // channel.
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // The output is the same size as the source, so the shader maps the pixels one to one, and
        // any shape drawn with this paint reveals the image beneath it.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Cover the selected corners with squares so they stay sharp
        if (this.topLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (this.topRight) {
            // For example, with a width of 200 and a radius of 20, this fills x 180–200 and y
            // 0–20, restoring the pixels that the arc cut away.
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (this.bottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (this.bottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
