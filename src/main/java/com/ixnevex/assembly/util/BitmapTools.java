package com.ixnevex.assembly.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Bitmaps read from files. */
public class BitmapTools {

    /**
     * The image file at path, shrunk by whole steps (powers of two) until it holds no more than
     * the given share of its pixels; null when it can't be read.
     */
    public static Bitmap getBitmap(String path, float scale) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        if (scale > 0 && scale < 1) {
            while ((float) 1 / (sample * sample) > scale) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
