package com.multi.choosepic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Thumbnails of the listed pictures, decoded small and kept while memory allows.
 */
public class BitmapCache {
    public HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();

    public void displayBmp(ImageView view, String path) {
        SoftReference<Bitmap> ref = imageCache.get(path);
        Bitmap bitmap = ref == null ? null : ref.get();
        if (bitmap == null && path != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap != null) {
                imageCache.put(path, new SoftReference<Bitmap>(bitmap));
            }
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageResource(R.drawable.thumbnail_loading);
        }
    }
}
