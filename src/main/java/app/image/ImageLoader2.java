/*
 * Base class for loaders that put one data item of type T into an ImageView; subclasses must
 * supply load and may override how the view is created.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader2<T> {
    public ImageLoader2() {
    }

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void load(Context context, ImageView imageView, T data);
}
