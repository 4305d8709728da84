package com.veldetro.project.gxapp.model.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.veldetro.project.gxapp.model.api.proxy.MyImageLoaderProxy;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;

/**
 * xUtils image options for the plain, rounded and circle shapes, each showing the given default
 * image while loading and on failure.
 */
public class ImageTools {

    public static ImageOptions getNotCircularOptions(int defaultImage) {
        return new ImageOptions.Builder()
                .setLoadingDrawableId(defaultImage)
                .setFailureDrawableId(defaultImage)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
    }

    public static ImageOptions getRoundedOptions(int defaultImage) {
        return new ImageOptions.Builder()
                .setRadius(DensityUtil.dip2px(5))
                .setLoadingDrawableId(defaultImage)
                .setFailureDrawableId(defaultImage)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
    }

    public static ImageOptions getCircularOptions(int defaultImage) {
        return new ImageOptions.Builder()
                .setCircular(true)
                .setLoadingDrawableId(defaultImage)
                .setFailureDrawableId(defaultImage)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
    }

    public static void displayCircleImage(String imageUrl, ImageView imageView, int defaultImage) {
        MyImageLoaderProxy.getInstance().displayCircleCompleteUrl(imageUrl, imageView, defaultImage);
    }

    /** Shows a frame of the local video at path as its thumbnail. */
    public static void thumbImages(Context context, String path, ImageView imageView) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /** Shows the image at the full address, in its plain shape. */
    public static void displayImage(String imageUrl, ImageView imageView) {
        MyImageLoaderProxy.getInstance().displayCompleteUrl(imageUrl, imageView, 0);
    }

    /** Shows the image at the full address, in its plain shape, with the default image while it loads. */
    public static void getNotCircularOptions(String imageUrl, ImageView imageView, int defaultImage) {
        MyImageLoaderProxy.getInstance().displayCompleteUrl(imageUrl, imageView, defaultImage);
    }
}
