package app.ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * Crops the center of a {@link Bitmap} to the aspect ratio of the requested
 * size and draws it with rounded corners. A corner whose flag is set is drawn
 * square instead.
 */
public class RoundedCornersTransformation implements Transformation<Bitmap> {

    public BitmapPool bitmapPool;
    /**
     * Set in target pixels; transform overwrites it with the value scaled to source pixels.
     */
    public float radius;
    public boolean roundTopLeft;
    public boolean roundTopRight;
    public boolean roundBottomLeft;
    public boolean roundBottomRight;

    public RoundedCornersTransformation(Context context, float radius) {
        bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int width,
        int height) {
        final Bitmap source = resource.get();

        int sourceBitmapWidth = 0;
        int sourceBitmapHeight = 0;

        // Crops the largest centered region with the target's aspect ratio. For a landscape target
        // it keeps the full source width, unless the derived height would exceed the source. Then
        // it keeps the full height. Example: target 200x100, source 400x150 gives a height of
        // 400*0.5=200, which is over 150, so the crop is 300x150.
        if (width > height) {
            float ratio = (float) height / (float) width;
            sourceBitmapWidth = source.getWidth();
            sourceBitmapHeight = (int) (source.getWidth() * ratio);

            if (sourceBitmapHeight > source.getHeight()) {
                sourceBitmapHeight = source.getHeight();
                sourceBitmapWidth = (int) (source.getHeight() * ((float) width / (float) height));
            }
        } else if (width < height) {
            // Mirror of the landscape case. It keeps the full height and falls back to the full
            // width when the derived width is too large.
            float ratio = (float) width / (float) height;
            sourceBitmapHeight = source.getHeight();
            sourceBitmapWidth = (int) (source.getHeight() * ratio);

            if (sourceBitmapWidth > source.getWidth()) {
                sourceBitmapWidth = source.getWidth();
                sourceBitmapHeight = (int) (source.getWidth() * ((float) height / (float) width));
            }
        } else {
            // Square target: use the shorter source side for both sides
            sourceBitmapWidth = Math.min(source.getWidth(), source.getHeight());
            sourceBitmapHeight = sourceBitmapWidth;
        }

        // Scale the radius from target pixels to source pixels
        radius = radius * ((float) sourceBitmapHeight / height);

        // Takes an ARGB_8888 bitmap of the crop size from bitmapPool. A null result is replaced by
        // a fresh allocation below.
        Bitmap bitmap = bitmapPool.get(sourceBitmapWidth, sourceBitmapHeight,
            Bitmap.Config.ARGB_8888);

        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(sourceBitmapWidth, sourceBitmapHeight,
                Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();

        BitmapShader shader =
            new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Half the trimmed margin on each axis centers the crop. A 400x150 source cropped to
        // 300x150 shifts the shader left by 50 and not at all vertically.
        int shaderLeftOffset = (source.getWidth() - sourceBitmapWidth) / 2;
        int shaderTopOffset = (source.getHeight() - sourceBitmapHeight) / 2;

        // If the shader is NOT at the top left, shift it to match the size of
        // the transformed bitmap
        if (shaderLeftOffset != 0 || shaderTopOffset != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-shaderLeftOffset, -shaderTopOffset);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The rect spans the whole output bitmap, so the rounded shape covers exactly the crop.
        RectF rect = new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());

        // Draw a round rect with the paint bitmap shader to get a rounded
        // bitmap back
        canvas.drawRoundRect(rect, radius, radius, paint);

        // Draw top left corner as square
        if (roundTopLeft) {
            // These overdraws use the same shader paint, so they refill the corners cut away by
            // drawRoundRect with source pixels. They must therefore run after the rounded rect.
            canvas.drawRect(0, 0, radius, radius, paint);
        }

        // Draw top right corner as a square
        if (roundTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius,
                paint);
        }

        // Draw bottom left corner as square
        if (roundBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius,
                canvas.getHeight(), paint);
        }

        // Draw bottom right corner as square
        if (roundBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius,
                canvas.getHeight() - radius, canvas.getWidth(),
                canvas.getHeight(), paint);
        }

        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    // Adds nothing to the cache key
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
