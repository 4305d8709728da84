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
}
