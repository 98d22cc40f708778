package app.ui.image;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.util.concurrent.ExecutionException;

import app.res.DrawableIds;
import app.imkit.AppContextHolder;

/**
 * Static helpers for loading images into views.
 */
public class ImageLoader2 {

    /**
     * Clears any load of the given view.
     */
    public static void clearImage(ImageView imageView) {
        Glide.with(AppContextHolder.getAppContext()).clear(imageView);
    }

    /**
     * Blocks until the bitmap is loaded.
     *
     * @return the bitmap loaded at size x size, or null for an empty uri
     */
    public static Bitmap loadBitmapSync(String uri, int size) throws InterruptedException, ExecutionException {
        // TextUtils.isEmpty also treats null as empty, so a null uri returns null without starting
        // a request.
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        RequestBuilder<Bitmap> requestBuilder = Glide.with(AppContextHolder.getAppContext()).asBitmap();
        requestBuilder.load(uri);
        // Both sides are size, so the request is for a square bitmap. get() blocks the calling
        // thread until it finishes.
        return requestBuilder.apply(
            new RequestOptions().error(DrawableIds.default_user_icon)).submit(size, size).get();
    }

    /**
     * Loads the image at the given uri with the default user icon and an extra request option; does nothing for a
     * null uri.
     */
    public static void loadUriCropped(ImageView imageView, android.net.Uri uri) {
        // A null uri leaves the view untouched, so whatever it already shows stays.
        if (uri == null) {
            return;
        }
        Glide.with(AppContextHolder.getAppContext()).load(uri).apply(
            new RequestOptions().error(DrawableIds.default_user_icon).circleCrop()
        ).into(imageView);
    }

    public static void loadRoundedImage(ImageView imageView, String url, RequestListener requestListener, float radius) {
        // A new transformation is built per call because each instance rescales its own radius
        // field while transforming.
        RoundedCornersTransformation roundedCornersTransform =
            new RoundedCornersTransformation(AppContextHolder.getAppContext(), radius);
        // A transparent placeholder leaves the view blank while loading rather than showing a
        // default icon.
        Drawable placeholder = new ColorDrawable(Color.TRANSPARENT);
        RequestBuilder requestBuilder =
            Glide.with(AppContextHolder.getAppContext()).load(url).apply(
                new RequestOptions().centerCrop().placeholder(placeholder)
                    .transform(roundedCornersTransform)
            );
        requestBuilder.listener(requestListener);
        requestBuilder.into(imageView);
    }

    public static void loadUri(ImageView imageView, Uri uri) {
        if (uri == null) {
            return;
        }

        Glide.with(AppContextHolder.getAppContext()).load(uri).apply(
            new RequestOptions().error(DrawableIds.default_user_icon)
        ).into(imageView);
    }

    /**
     * Loads the image at the given uri into the view, reporting to the given listener.
     */
    public static void loadImageWithListener(
            ImageView imageView,
            String uri,
            RequestListener requestListener) {
        // There is no null or empty check here, unlike the uri loaders. uri is passed on as is.
        RequestBuilder requestBuilder = Glide.with(AppContextHolder.getAppContext()).load(uri);
        requestBuilder.listener(requestListener);
        requestBuilder.into(imageView);
    }


}
