package app.ui.image;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import i.g.a.c;
import i.g.a.f_2;
import i.g.a.p.g_2;
import i.g.a.p.h_2;

import java.util.concurrent.ExecutionException;

import app.res.DrawableIds;
import app.client.mobile.common.AppContextHolder;

/**
 * Static helpers for loading images into views.
 */
public class ImageLoader2 {

    /**
     * Clears any load of the given view.
     */
    public static void clearImage(ImageView imageView) {
        c.t(AppContextHolder.getAppContext()).n(imageView);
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
        f_2<Bitmap> requestBuilder = c.t(AppContextHolder.getAppContext()).g();
        requestBuilder.J0(uri);
        // Both sides are size, so the request is for a square bitmap. get() blocks the calling
        // thread until it finishes.
        return requestBuilder.a(
            new h_2().k(DrawableIds.default_user_icon)).A0(size, size).get();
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
        c.t(AppContextHolder.getAppContext()).s(uri).a(
            new h_2().k(DrawableIds.default_user_icon).e()
        ).E0(imageView);
    }

    public static void loadRoundedImage(ImageView imageView, String url, g_2 requestListener, float radius) {
        // A new transformation is built per call because each instance rescales its own radius
        // field while transforming.
        RoundedCornersTransformation roundedCornersTransform =
            new RoundedCornersTransformation(AppContextHolder.getAppContext(), radius);
        // A transparent placeholder leaves the view blank while loading rather than showing a
        // default icon.
        Drawable placeholder = new ColorDrawable(Color.TRANSPARENT);
        f_2 requestBuilder =
            c.t(AppContextHolder.getAppContext()).u(url).a(
                new h_2().d().b0(placeholder)
                    .m0(roundedCornersTransform)
            );
        requestBuilder.G0(requestListener);
        requestBuilder.E0(imageView);
    }

    public static void loadUri(ImageView imageView, Uri uri) {
        if (uri == null) {
            return;
        }

        c.t(AppContextHolder.getAppContext()).s(uri).a(
            new h_2().k(DrawableIds.default_user_icon)
        ).E0(imageView);
    }

    /**
     * Loads the image at the given uri into the view, reporting to the given listener.
     */
    public static void loadImageWithListener(
            ImageView imageView,
            String uri,
            g_2 requestListener) {
        // There is no null or empty check here, unlike the uri loaders. uri is passed on as is.
        f_2 requestBuilder = c.t(AppContextHolder.getAppContext()).u(uri);
        requestBuilder.G0(requestListener);
        requestBuilder.E0(imageView);
    }


}
