package com.ixnevex.assembly.util;

import android.graphics.Bitmap;

/** Bitmap helpers. */
public class BitmapUtil {
	/** The bitmap scaled to width x height (callers pass pixel sizes as int or float). */
	public static Bitmap zoomBitmap(Bitmap bitmap, float width, float height) {
		return Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true);
	}
}
