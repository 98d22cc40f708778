/*
 * Blurs bitmaps in place with RenderScript's built-in blur. init must run first: it creates the
 * shared instance and stores a RenderScript context in a static field. Until init has run,
 * getInstance throws and blur has no context to work with.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * 模糊算法工具
 *
 */
public class BlurKit {

  public static RenderScript renderScript;
  public static BlurKit instance;

  public static void init(Context context) {
    // A second init call returns here, so the first RenderScript context is kept and no second one
    // is created.
    if (instance != null) {
      return;
    }
    instance = new BlurKit();
    // The application context is passed instead of the caller's, so the long-lived static context
    // is not tied to a short-lived component.
    renderScript = RenderScript.create(context.getApplicationContext());
  }

  public static BlurKit getInstance() {
    if (instance == null) {
      throw new RuntimeException("BlurKit not initialized!");
    }
    return instance;
  }

  public Bitmap blur(Bitmap src, int radius) {
    Allocation input = Allocation.createFromBitmap(renderScript, src);
    Allocation output = Allocation.createTyped(renderScript, input.getType());

    ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
    // ScriptIntrinsicBlur accepts a radius above 0 and at most 25; other values throw.
    blur.setRadius(radius);
    blur.setInput(input);
    blur.forEach(output);
    // The blurred pixels are copied back into src, so the caller's bitmap is overwritten and the
    // same object is returned.
    output.copyTo(src);
    // All three RenderScript objects are destroyed on every call, so nothing carries over between
    // blurs.
    input.destroy();
    output.destroy();
    blur.destroy();

    return src;
  }
}
