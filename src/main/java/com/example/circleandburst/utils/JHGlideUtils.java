/*
 * Static helpers that load an image path or URL into an ImageView through GlideApp. They differ
 * only in placeholder and error images, cropping, disk caching and a fixed target size.
 */
package com.example.circleandburst.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.module.AppGlideModule;
import com.example.circleandburst.R;

public class JHGlideUtils extends AppGlideModule {

    public static void loadNetImg(ImageView imageView, String img) {
        // AUTOMATIC lets Glide choose what to cache on disk from where the data comes from, so
        // repeated network images come from cache.
        GlideApp.with(imageView.getContext())
                .load(img)
                .placeholder(R.drawable.jh_image_loading)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * 加载头像
     */
    public static void LoadHeadImage(ImageView imageview, String path) {
        // centerCrop fills the view and trims the overflow, and default_head shows until the
        // avatar arrives.
        GlideApp.with(imageview.getContext())
                .load(path)
                .centerCrop()
                .placeholder(R.drawable.default_head)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageview);
    }

    public static void LoadImageWithLocation(ImageView imageView, String location){
        // With NONE nothing is cached on disk, so each call reads the location again.
        GlideApp.with(imageView.getContext())
                .load(location)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }


    /**
     * 通过路径加载大图
     */
    public static void loadBigImg(ImageView imageview, String path) {
        // The same uncached load as above, but with the loading image shown until the picture is
        // ready.
        GlideApp.with(imageview.getContext())
                .load(path)
                .placeholder(R.drawable.jh_image_loading)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageview);
    }


    /**
     * 加载图片
     *
     * @param imageView 显示图片的控件
     * @param url       图片链接
     */
    public static void loadRadioImg(Context context, String url, ImageView imageView) {
        // The error image equals the placeholder, so a failed load keeps showing the loading
        // picture.
        GlideApp.with(context).load(url)
                .placeholder(R.drawable.jh_image_loading)
                .error(R.drawable.jh_image_loading)
                .into(imageView);
    }

    /**
     * 指定大小
     */
    public static void loadRadio(Context context, String url, ImageView imageView) {
        // Decodes a square whose side is (screen width minus 24 dp in pixels) / 3; if
        // getScreenWidth gives 1080 and dip2px gives 72, each side is 336 pixels.
        GlideApp.with(context).load(url)
                .placeholder(R.drawable.jh_image_loading)
                .error(R.drawable.jh_image_loading)
                .override((JHScreenUtils.getScreenWidth(context) - JHScreenUtils.dip2px(context, 24)) / 3, (JHScreenUtils.getScreenWidth(context) - JHScreenUtils.dip2px(context, 24)) / 3)
                .into(imageView);
    }


}
