/*
 * Rebuilds the rating bar's progress drawable so each star image, bitmap or vector, is painted as
 * a horizontally repeating bitmap shader inside a rounded-rectangle shape. The constructor calls
 * applyProgressDrawable once. That method walks the drawable tree through wrapDrawable: wrappers
 * and layer lists are rebuilt recursively, and vectors are rasterised by toBitmapDrawable and then
 * handled like bitmaps. The first bitmap met is kept in sourceBitmap, and onMeasure uses its width
 * to ask for one tile width per star.
 */
package space.garlario.x.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.VectorDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRatingBar;

import androidx.appcompat.graphics.drawable.DrawableWrapper;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import space.garlario.x.R;

public class SvgRatingBar extends AppCompatRatingBar {
	/**
	 * Holds the first star bitmap met while wrapping. Later bitmaps never replace it, and
	 * onMeasure reads it. It stays null if no leaf is a bitmap or vector, and then the superclass
	 * width is kept.
	 */
	public Bitmap sourceBitmap;

	public SvgRatingBar(Context context) {
		this(context, null);
	}

	public SvgRatingBar(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.ratingBarStyle);
	}

	public SvgRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyProgressDrawable();
	}

	private Shape getDrawableShape() {
		// The eight radii are four corners, each given as an x and y pair, all 5 px here. Passing
		// null for the inset and inner radii gives a filled shape with no hole.
		float[] roundedCorners = new float[]{
				5, 5, 5, 5, 5, 5, 5, 5
		};
		return new RoundRectShape(roundedCorners, null, null);
	}

	/**
	 * Returns the drawable tree with its bitmap leaves turned into tiled shape drawables;
	 * drawables of any other type come back unchanged. progressBackground is true below layers
	 * with the progress or secondaryProgress id. Those leaves get wrapped in a ClipDrawable, so
	 * the level the rating bar sets reveals them from the start edge.
	 */
	@SuppressLint("RestrictedApi")
	public final Drawable wrapDrawable(Drawable drawable, boolean progressBackground) {
		if (drawable instanceof DrawableWrapper) {
			DrawableWrapper wrapperDrawable = (DrawableWrapper) drawable;
			Drawable wrappedDrawable = wrapperDrawable.getWrappedDrawable();
			if (wrappedDrawable != null) {
				// A wrapper is changed in place: its inner drawable is replaced, and the same
				// wrapper object is returned at the end.
				wrapperDrawable.setWrappedDrawable(wrapDrawable(wrappedDrawable, progressBackground));
			}
		} else if (drawable instanceof LayerDrawable) {
			LayerDrawable layerDrawable = (LayerDrawable) drawable;
			int transformIndex = 0;
			final int layerCount = layerDrawable.getNumberOfLayers();
			Drawable[] drawables = new Drawable[layerCount];
			for (; transformIndex < layerCount; transformIndex++) {
				// The id of each layer decides the clip flag, so a plain background layer is tiled
				// but not clipped.
				int id = layerDrawable.getId(transformIndex);
				drawables[transformIndex] = wrapDrawable(layerDrawable.getDrawable(transformIndex),
						id == android.R.id.progress || id == android.R.id.secondaryProgress);
			}
			// A new LayerDrawable carries no ids, so they are copied back by index. Without them
			// the progress bar could not find the progress layers to set levels on.
			LayerDrawable transformedDrawable = new LayerDrawable(drawables);
			for (transformIndex = 0; transformIndex < layerCount; ++transformIndex) {
				transformedDrawable.setId(transformIndex, layerDrawable.getId(transformIndex));
			}
			return transformedDrawable;
		} else if (drawable instanceof BitmapDrawable) {
			//转换BitmapDrawable为ShapeDrawable
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			Bitmap bitmap = bitmapDrawable.getBitmap();
			if (sourceBitmap == null) {
				// Only the first bitmap in the walk is kept, so the earliest layer decides the
				// tile width that onMeasure uses.
				sourceBitmap = bitmap;
			}
			//已经是重复平铺的了，不用再处理了(上面那个sourceBitmap不是平铺的
			drawable = new ShapeDrawable(getDrawableShape());
			// REPEAT tiles the star along x across the full bar width. CLAMP stretches the edge
			// pixel row vertically instead of repeating the star below itself.
			BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
			((ShapeDrawable) drawable).getPaint().setShader(bitmapShader);
			((ShapeDrawable) drawable).getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
			if (progressBackground) {
				drawable = new ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL);
			}
		} else if (Build.VERSION.SDK_INT >= 21 && drawable instanceof VectorDrawable) {
			// A vector has no bitmap to shade, so it is rasterised at its intrinsic size and sent
			// back through the bitmap branch with the same flag.
			drawable = wrapDrawable(toBitmapDrawable(drawable), progressBackground);
		} else if (drawable instanceof VectorDrawableCompat) {
			drawable = wrapDrawable(toBitmapDrawable(drawable), progressBackground);
		}
		return drawable;
	}

	/**
	 * 将Drawable绘制成BitmapDrawable
	 */
	public final BitmapDrawable toBitmapDrawable(Drawable drawable) {
		// The bitmap takes the drawable's intrinsic size, so that width and height must be
		// positive; createBitmap throws for zero or negative sizes.
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Bounds must be set before draw, or the drawable would paint into empty bounds and leave
		// the bitmap blank.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return new BitmapDrawable(getResources(), bitmap);
	}

	public final void applyProgressDrawable() {
		Drawable d = getProgressDrawable();
		d = wrapDrawable(d, false);
		// The cast expects the top-level drawable to be a layer list; wrapDrawable returns a new
		// LayerDrawable when given one.
		setProgressDrawable((LayerDrawable) d);
	}

	@Override
	public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (sourceBitmap != null) {
			// Example: a 24 px tile with 5 stars asks for 120 px. resolveSizeAndState then caps
			// that under AT_MOST or replaces it under EXACTLY. The height stays as the superclass
			// measured it.
			int width = sourceBitmap.getWidth() * getNumStars();
			setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, 0), getMeasuredHeight());
		}
	}
}
