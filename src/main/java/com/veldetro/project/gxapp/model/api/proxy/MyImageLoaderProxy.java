package com.veldetro.project.gxapp.model.api.proxy;

import android.widget.ImageView;

import com.veldetro.project.gxapp.model.api.myinterface.MyImageLoader;

/**
 * Single entry point for image loading. Every method forwards unchanged to imageLoader, so
 * switching the loading library only means changing that one field.
 */
public class MyImageLoaderProxy implements MyImageLoader {

    private static MyImageLoaderProxy imageLoaderProxy;
    /**
     * The concrete loader is fixed when the proxy is constructed, and no setter exists. Replacing
     * this initializer changes the behaviour of every caller.
     */
    private MyImageLoader imageLoader = new MyImageLoaderX();

    /**
     * Created lazily on the first call, with no locking. Concurrent first calls could each
     * construct a proxy.
     */
    public static MyImageLoaderProxy getInstance() {
        if (imageLoaderProxy == null)
            imageLoaderProxy = new MyImageLoaderProxy();
        return imageLoaderProxy;
    }

    /**
     * 显示图片文件
     *
     * @param imageUrl    服务器相对路径
     * @param imageView   显示图片的view
     * @param defaultImage 默认图片
     */
    @Override
    public void displayImage(String imageUrl, ImageView imageView, int defaultImage) {
        // Pure pass-through: no null or empty checks on imageUrl happen here, so input handling is
        // whatever the delegate does.
        imageLoader.displayImage(imageUrl, imageView, defaultImage);
    }

    /**
     * 显示圆角图片
     *
     * @param imageUrl    服务器相对路径
     * @param imageView   显示图片的view
     * @param defaultImage 默认图片
     */
    @Override
    public void displayRoundedImage(String imageUrl, ImageView imageView, int defaultImage) {
        imageLoader.displayRoundedImage(imageUrl, imageView, defaultImage);
    }

    /**
     * 显示圆角圆形图片
     *
     * @param imageUrl    服务器相对路径
     * @param imageView   显示图片的view
     * @param defaultImage 默认图片
     */
    @Override
    public void displayCircleImage(String imageUrl, ImageView imageView, int defaultImage) {
        imageLoader.displayCircleImage(imageUrl, imageView, defaultImage);
    }

    /**
     * 显示完整路径的图片
     *
     * @param imageUrl    服务器完整路径
     * @param imageView   显示图片的view
     * @param defaultImage 默认图片
     */
    @Override
    public void displayCompleteUrl(String imageUrl, ImageView imageView, int defaultImage) {
        // The complete-URL variants differ from the relative ones only in what the caller passes.
        // The proxy itself does no URL joining.
        imageLoader.displayCompleteUrl(imageUrl, imageView, defaultImage);
    }

    /**
     * 显示完整路径的圆角图片
     *
     * @param imageUrl    服务器完整路径
     * @param imageView   显示图片的view
     * @param defaultImage 默认图片
     */
    @Override
    public void displayRoundedCompleteUrl(String imageUrl, ImageView imageView, int defaultImage) {
        imageLoader.displayRoundedCompleteUrl(imageUrl, imageView, defaultImage);
    }

    /**
     * 显示完整路径的圆角圆形图片
     *
     * @param imageUrl    服务器完整路径
     * @param imageView   显示图片的view
     * @param defaultImage 默认图片
     */
    @Override
    public void displayCircleCompleteUrl(String imageUrl, ImageView imageView, int defaultImage) {
        imageLoader.displayCircleCompleteUrl(imageUrl, imageView, defaultImage);
    }

    /**
     * 显示本地文件
     *
     * @param imageUrl    图片文件绝对路径完整名
     * @param imageView   显示图片的view
     * @param defaultImage 默认图片
     */
    @Override
    public void displayFileImage(String imageUrl, ImageView imageView, int defaultImage) {
        // imageUrl must be a filesystem path here, not a URL. The delegate converts it to a file
        // URI.
        imageLoader.displayFileImage(imageUrl, imageView, defaultImage);
    }

    /**
     * 显示本地文件的圆角图片
     *
     * @param imageUrl    图片文件绝对路径完整名
     * @param imageView   显示图片的view
     * @param defaultImage 默认图片
     */
    @Override
    public void displayRoundedFileImage(String imageUrl, ImageView imageView, int defaultImage) {
        imageLoader.displayRoundedFileImage(imageUrl, imageView, defaultImage);
    }

    /**
     * 显示本地文件的圆形图
     *
     * @param imageUrl    图片文件绝对路径完整名
     * @param imageView   显示图片的view
     * @param defaultImage 默认图片
     */
    @Override
    public void displayCircleFileImage(String imageUrl, ImageView imageView, int defaultImage) {
        imageLoader.displayCircleFileImage(imageUrl, imageView, defaultImage);
    }
}
