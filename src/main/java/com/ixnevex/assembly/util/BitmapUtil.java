package com.ixnevex.assembly.util;

import android.graphics.Bitmap;

/** Bitmap helpers. */
public class BitmapUtil {
	/** The bitmap scaled to width x height. */
	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
