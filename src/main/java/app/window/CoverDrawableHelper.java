/*
 * Builds music cover images in one of two ways. A network path becomes a circular image loaded by
 * Glide. A local picture is cropped to a circle and centred on a scaled backing image as a
 * two-layer drawable. setMusicCover picks the way; on the local branch it gets a bitmap from
 * MusicCoverCache or a default resource, runs it through toCircleBitmap, and then through
 * createCoverDrawable, which sizes both layers from the screen width. One lazily created instance
 * is shared, and the class holds no other state.
 */
package app.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.lang.reflect.Field;

public class CoverDrawableHelper {

    /**
     * volatile makes sure other threads that read this field in the double-checked lock below see
     * a fully built instance.
     */
    public volatile static CoverDrawableHelper instance = null;

    public static CoverDrawableHelper getInstance() {
        if (null == instance) {
            synchronized (CoverDrawableHelper.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (null == instance) {
                    instance = new CoverDrawableHelper();
                }
            }
        }
        return instance;
    }

    private CoverDrawableHelper() {

    }

    /**
     * 封面背板和小图合二为一
     *
     * @param content           上下文环境
     * @param roundFrontPic     音乐封面
     * @param coverSizePrecent  封面边长占屏幕宽度百分比
     * @param fontPicturePrecent 小图边长占屏幕宽度百分比
     * @param defRes            封面背板图片
     * @return 层叠后的封面, 百分比不大于0时为null
     */
    public LayerDrawable createCoverDrawable(Context content, Bitmap roundFrontPic,
                                             float coverSizePrecent, float fontPicturePrecent, int defRes) {
        // If either percentage is zero or less, null is returned before any bitmap is decoded, and
        // setMusicCover then leaves the view unchanged.
        if (coverSizePrecent <= 0 || fontPicturePrecent <= 0) {
            return null;
        }

        int screenWith = getScreenWidth(content);

        // 底球大小
        int cover_size = (int) (screenWith * coverSizePrecent);
        Bitmap coverBitmap = BitmapFactory.decodeResource(content.getResources(), defRes);
        // The backing image is stretched to a cover_size square; for example, a 1080 px screen at
        // 0.75 gives 810 x 810.
        coverBitmap = Bitmap.createScaledBitmap(coverBitmap, cover_size, cover_size, true);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(coverBitmap);

        int rount_size = (int) (screenWith * fontPicturePrecent);
        // The front picture becomes a rount_size square; at 0.5 on the same screen that is 540 x
        // 540.
        roundFrontPic = scaleBitmap(rount_size, roundFrontPic);
        RoundedBitmapDrawable roundDrawable = RoundedBitmapDrawableFactory.create(content.getResources(), roundFrontPic);
        // 设置画笔抗锯齿等
        bitmapDrawable.setAntiAlias(true);
        roundDrawable.setAntiAlias(true);
        // 使用LayerDrawable将背板和小图两个Drawable层叠显示
        Drawable[] arr = new Drawable[]{bitmapDrawable, roundDrawable};
        // Layer 0 is the backing image and layer 1 is the round picture drawn on top of it.
        LayerDrawable layerDrawable = new LayerDrawable(arr);

        // 小图四周留出边距,相当于padding
        int inset = (int) (((float) (coverSizePrecent - fontPicturePrecent) * screenWith) / 2);
        // Only layer 1 is inset, by half the size difference, which centres it: (0.75 - 0.5) *
        // 1080 / 2 = 135 px per side, and 540 + 2 * 135 = 810.
        layerDrawable.setLayerInset(1, inset, inset, inset, inset);

        return layerDrawable;
    }

    /**
     * 将bitmap转为圆形
     */
    public Bitmap toCircleBitmap(Bitmap src) {
        // Crops a square from src and masks it to a circle; the side of the output is the shorter
        // of the source's width and height.
        int scaleDst = src.getWidth();
        int left = 0;
        int top = 0;
        int right = scaleDst;
        int bottom = scaleDst;
        float radius;

        // For a portrait or square source, the top width x width square is used, so a 200 x 300
        // bitmap keeps rows 0 to 199.
        if (src.getWidth() <= src.getHeight()) {
            left = 0;
            top = 0;
            right = src.getWidth();
            bottom = src.getWidth();
            scaleDst = src.getWidth();
            radius = (float) (src.getWidth() / 2);
        } else {
            // For a landscape source, a centred height x height square is used; for 300 x 200 that
            // gives left 50, right 250 and radius 100. Halving is integer division, so an odd side
            // loses the half pixel.
            radius = (float) (src.getHeight() / 2);
            left = (src.getWidth() - src.getHeight()) / 2;
            top = 0;
            right = src.getWidth() - left;
            bottom = src.getHeight();
            scaleDst = src.getHeight();
        }

        Bitmap output = Bitmap.createBitmap(scaleDst, scaleDst, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect srcRect = new Rect(left, top, right, bottom);
        Rect dstRect = new Rect((int) 0.0F, (int) 0.0F, scaleDst, scaleDst);
        RectF rectf = new RectF(dstRect);
        paint.setAntiAlias(true);
        // Clearing to transparent keeps the corners outside the circle see-through in the output.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        // A round rect whose corner radius is half its side is a full circle; it marks the area
        // the bitmap may cover.
        canvas.drawRoundRect(rectf, radius, radius, paint);
        // With SRC_IN, the next draw lands only where the circle was painted, and srcRect is
        // scaled onto the whole output.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, srcRect, dstRect, paint);
        return output;
    }

    public int getScreenWidth(Context context) {
        // Uses the pixel width from the current display metrics, which changes with the screen's
        // orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = 0;
        try {
            // Reads the status bar height by reflection on the platform's internal dimension
            // class; if any step fails, the exception is caught and printed and 0 is returned.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = (Integer) field.get(obj);
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;

    }

    /**
     * 缩小bitmap,防止OOM
     *
     * @return 缩放到maxWidth见方的bitmap
     */
    public final Bitmap scaleBitmap(int maxWidth, Bitmap srcBitmap) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        int destLoc = maxWidth;
        // maxWidth must be positive, because zero makes this integer division throw
        // ArithmeticException.
        int scale = srcBitmap.getWidth() / maxWidth;
        if (scale <= 1) {
            scale = 1;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = scale;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap dstBitmap = srcBitmap;
        destLoc = (int) (destLoc * 1);
        // The result is always a maxWidth square, so a non-square source is stretched rather than
        // cropped.
        dstBitmap = Bitmap.createScaledBitmap(srcBitmap, destLoc, destLoc, true);
        return dstBitmap;
    }

    /**
     * 设置音乐播放页面的封面显示
     *
     * @param context           上下文环境
     * @param coverConstraint   显示封面的控件
     * @param path              封面路径或网络地址
     * @param coverSizePrecent  封面大小
     * @param fontPicturePrecent  歌曲小图大小
     * @param coverBgRes        封面背景图片
     * @param defFrontPictureRes 默认的歌曲小图
     * @see #createCoverDrawable(Context, Bitmap, float , float, int)
     */
    public void setMusicCover(Context context, ImageView coverConstraint, String path,
                              float coverSizePrecent, float fontPicturePrecent, int coverBgRes, int defFrontPictureRes) {
        // If any argument is null, the method returns without touching the view.
        if (context == null || coverConstraint == null || path == null) {
            return;
        }

        // Only the lowercase prefixes http: and https: count as remote; every other path is
        // treated as a local file.
        if (path.startsWith("http:") || path.startsWith("https:")) {
            DebugLog.log("MusicUtils", "setMusicComposeFront-->HTTP || HTTPS");
            // Remote images go through Glide with circleCrop and full disk caching; on this branch
            // the size percentages and both resource ids are ignored.
            RequestBuilder<Drawable> drawableFuture = Glide.with(context)
                    .load(path)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            drawableFuture.into(coverConstraint);
        } else {
            DebugLog.log("MusicUtils", "setMusicCover-->File");
            long startTime = System.currentTimeMillis();
            // 加载歌曲小图片
            MusicCoverCache coverCache = MusicCoverCache.getInstance();
            Bitmap roundFrontPic;
            // The cache is checked first, and loadBitmap runs only on a miss; if both return null,
            // the default front picture resource is decoded instead.
            roundFrontPic = coverCache.getCachedBitmap(path);
            if (roundFrontPic == null) {
                roundFrontPic = coverCache.loadBitmap(path);
            }
            if (roundFrontPic == null) {
                roundFrontPic = toCircleBitmap(BitmapFactory.decodeResource(context.getResources(), defFrontPictureRes));
            } else {
                // Both sources are cropped to a circle before layering.
                roundFrontPic = toCircleBitmap(roundFrontPic);
            }

            LayerDrawable drawable = createCoverDrawable(context, roundFrontPic, coverSizePrecent, fontPicturePrecent, coverBgRes);

            long endTime = System.currentTimeMillis();
            // The logged time covers the cache lookup, the cropping and the layering.
            DebugLog.log("MusicUtils", "本地音乐生成封面耗时：" + (endTime - startTime));
            // 获取并显示封面
            if (drawable != null) {
                coverConstraint.setImageDrawable(drawable);
            }
        }
    }
}
