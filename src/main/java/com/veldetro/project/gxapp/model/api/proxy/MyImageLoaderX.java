package com.veldetro.project.gxapp.model.api.proxy;

import android.content.Context;
import android.widget.ImageView;

import com.veldetro.project.gxapp.model.api.myinterface.MyImageLoader;
import com.veldetro.project.gxapp.model.utils.ImageTools;

import java.io.File;

import org.xutils.x;

/**
 * @description 使用X框架加载图片
 */
public class MyImageLoaderX implements MyImageLoader {

    /**
     * Never assigned or read in this class; all loading goes through the static x.image().
     */
    private Context context;

    /**
     * 显示图片文件
     *
     * @param imageUrl     服务器相对路径
     * @param imageView    显示图片的view
     * @param defaultImage 默认图片
     */
    @Override
    public void displayImage(String imageUrl, ImageView imageView, int defaultImage) {
        // The relative and complete-URL methods issue the same bind call. Whatever prefixing a
        // relative path needs is not done in this method.
        x.image().bind(imageView, imageUrl, ImageTools.getNotCircularOptions(defaultImage));
    }

    /**
     * 显示圆角图片
     *
     * @param imageUrl     服务器相对路径
     * @param imageView    显示图片的view
     * @param defaultImage 默认图片
     */
    @Override
    public void displayRoundedImage(String imageUrl, ImageView imageView, int defaultImage) {
        x.image().bind(imageView, imageUrl, ImageTools.getRoundedOptions(defaultImage));
    }

    /**
     * 显示圆角圆形图片
     *
     * @param imageUrl     服务器相对路径
     * @param imageView    显示图片的view
     * @param defaultImage 默认图片
     */
    @Override
    public void displayCircleImage(String imageUrl, ImageView imageView, int defaultImage) {
        x.image().bind(imageView, imageUrl, ImageTools.getCircularOptions(defaultImage));
    }

    /**
     * 显示完整路径的图片
     *
     * @param imageUrl     服务器完整路径
     * @param imageView    显示图片的view
     * @param defaultImage 默认图片
     */
    @Override
    public void displayCompleteUrl(String imageUrl, ImageView imageView, int defaultImage) {
        // Identical to displayImage; the string is passed to bind as given.
        x.image().bind(imageView, imageUrl, ImageTools.getNotCircularOptions(defaultImage));
    }

    /**
     * 显示完整路径的圆角图片
     *
     * @param imageUrl     服务器完整路径
     * @param imageView    显示图片的view
     * @param defaultImage 默认图片
     */
    @Override
    public void displayRoundedCompleteUrl(String imageUrl, ImageView imageView, int defaultImage) {
        x.image().bind(imageView, imageUrl, ImageTools.getRoundedOptions(defaultImage));
    }

    /**
     * 显示完整路径的圆角圆形图片
     *
     * @param imageUrl     服务器完整路径
     * @param imageView    显示图片的view
     * @param defaultImage 默认图片
     */
    @Override
    public void displayCircleCompleteUrl(String imageUrl, ImageView imageView, int defaultImage) {
        x.image().bind(imageView, imageUrl, ImageTools.getCircularOptions(defaultImage));
    }

    /**
     * 显示本地文件
     *
     * @param imageUrl     图片文件绝对路径完整名
     * @param imageView    显示图片的view
     * @param defaultImage 默认图片
     */
    @Override
    public void displayFileImage(String imageUrl, ImageView imageView, int defaultImage) {
        // Wrapping the path in File lets toURI produce a file: URI that bind accepts. For example,
        // /sdcard/a.jpg becomes file:/sdcard/a.jpg, and a path with spaces comes out
        // percent-encoded.
        File file = new File(imageUrl);
        x.image().bind(imageView, file.toURI().toString(), ImageTools.getNotCircularOptions(defaultImage));
    }

    /**
     * 显示本地文件的圆角图片
     *
     * @param imageUrl     图片文件绝对路径完整名
     * @param imageView    显示图片的view
     * @param defaultImage 默认图片
     */
    @Override
    public void displayRoundedFileImage(String imageUrl, ImageView imageView, int defaultImage) {
        // Same path-to-URI step as displayFileImage, with rounded-corner options.
        File file = new File(imageUrl);
        x.image().bind(imageView, file.toURI().toString(), ImageTools.getRoundedOptions(defaultImage));
    }

    /**
     * 显示本地文件的圆形图
     *
     * @param imageUrl     图片文件绝对路径完整名
     * @param imageView    显示图片的view
     * @param defaultImage 默认图片
     */
    @Override
    public void displayCircleFileImage(String imageUrl, ImageView imageView, int defaultImage) {
        // Same path-to-URI step, with circular options.
        File file = new File(imageUrl);
        x.image().bind(imageView, file.toURI().toString(), ImageTools.getCircularOptions(defaultImage));
    }

}
