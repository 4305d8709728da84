/*
 * Stand-in for Matisse's ImageEngine (com.zhihu.matisse, not served on Maven Central): how the
 * picker screen loads a thumbnail.
 */
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}
