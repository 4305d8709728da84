package com.ixnevex.assembly.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Bitmap helpers. */
public class BitmapUtil {
	/** The bitmap scaled to width x height (callers pass pixel sizes as int or float). */
	public static Bitmap zoomBitmap(Bitmap bitmap, float width, float height) {
		return Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true);
	}

	/** Draws the view into the bitmap (a new one of the view's size when null) and returns it. */
	public static Bitmap convertViewToBitmap(View view, Bitmap bitmap) {
		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		}
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** The drawable as a bitmap of its own size (1 x 1 when it has none); null for none. */
	public static Bitmap drawableToBitmap(android.graphics.drawable.Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof android.graphics.drawable.BitmapDrawable && ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap() != null) {
			return ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap();
		}
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/** The drawable resource (a bitmap) scaled to width x height pixels; null when it is no bitmap. */
	public static Bitmap zoomImage(android.content.res.Resources resources, int resId, int width, int height) {
		Bitmap bitmap = android.graphics.BitmapFactory.decodeResource(resources, resId);
		return bitmap == null ? null : zoomBitmap(bitmap, width, height);
	}
}
