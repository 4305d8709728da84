/* Stand-in for the Baidu map SDK's BitmapDescriptor (com.baidu.mapapi.map), which can't be had: a marker's image. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
