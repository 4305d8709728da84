package com.pelvolin.frame.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelvolin.frame.http.ZHttp;

/**
 * Loads images into views with Glide; the placeholder shows while loading and when loading fails.
 */
public class ImageLoaderUtils {

    public static void displayImage(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(ZHttp.url(url)).apply(RequestOptions.placeholderOf(placeholderRes).error(placeholderRes)).into(imageView);
    }

    public static void displayCircleImage(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(ZHttp.url(url))
             .apply(RequestOptions.circleCropTransform().placeholder(placeholderRes).error(placeholderRes)).into(imageView);
    }
}
