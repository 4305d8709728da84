/*
 * Shows images in an ImageView through the xUtils image manager, x.image().bind, and picks display
 * options from ImageTools by shape: getNotCircularOptions for plain, getRoundedOptions for rounded
 * and getCircularOptions for circle. Each option set is built from the caller's defaultImage
 * resource. The URL methods pass imageUrl to bind as it is. The file methods first turn a
 * filesystem path into a file: URI string.
 */
package com.veldetro.project.gxapp.model.api.proxy;

import android.content.Context;
import android.widget.ImageView;

import com.veldetro.project.gxapp.model.api.myinterface.MyImageLoader;
import com.veldetro.project.gxapp.model.utils.ImageTools;

import java.io.File;

import org.xutils.x;

public class MyImageLoaderGlide implements MyImageLoader {

    private Context context;

    @Override
    public void displayImage(String imageUrl, ImageView imageView, int defaultImage) {
    }



    @Override
    public void displayRoundedImage(String imageUrl, ImageView imageView, int defaultImage) {
        // The string reaches bind unchanged, so this is the same call as
        // displayRoundedCompleteUrl; any joining with a base URL has to happen before the path is
        // passed in.
        x.image().bind(imageView, imageUrl, ImageTools.getRoundedOptions(defaultImage));
    }

    @Override
    public void displayCircleImage(String imageUrl, ImageView imageView, int defaultImage) {
        x.image().bind(imageView, imageUrl, ImageTools.getCircularOptions(defaultImage));
    }

    @Override
    public void displayCompleteUrl(String imageUrl, ImageView imageView, int defaultImage) {
        x.image().bind(imageView, imageUrl, ImageTools.getNotCircularOptions(defaultImage));
    }

    @Override
    public void displayRoundedCompleteUrl(String imageUrl, ImageView imageView, int defaultImage) {
        x.image().bind(imageView, imageUrl, ImageTools.getRoundedOptions(defaultImage));
    }

    @Override
    public void displayCircleCompleteUrl(String imageUrl, ImageView imageView, int defaultImage) {
        x.image().bind(imageView, imageUrl, ImageTools.getCircularOptions(defaultImage));
    }

    @Override
    public void displayFileImage(String imageUrl, ImageView imageView, int defaultImage) {
        // File.toURI resolves a relative path against the working directory and percent-encodes
        // unsafe characters, so "/sdcard/my pic.jpg" becomes "file:/sdcard/my%20pic.jpg".
        File file = new File(imageUrl);
        x.image().bind(imageView, file.toURI().toString(), ImageTools.getNotCircularOptions(defaultImage));
    }

    @Override
    public void displayRoundedFileImage(String imageUrl, ImageView imageView, int defaultImage) {
        // Same path-to-URI conversion as displayFileImage, with only the options changed.
        File file = new File(imageUrl);
        x.image().bind(imageView, file.toURI().toString(), ImageTools.getRoundedOptions(defaultImage));
    }

    @Override
    public void displayCircleFileImage(String imageUrl, ImageView imageView, int defaultImage) {
        File file = new File(imageUrl);
        x.image().bind(imageView, file.toURI().toString(), ImageTools.getCircularOptions(defaultImage));
    }
}
