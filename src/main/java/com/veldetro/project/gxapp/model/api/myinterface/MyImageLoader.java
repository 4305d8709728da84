package com.veldetro.project.gxapp.model.api.myinterface;

import android.widget.ImageView;

/**
 * Image loading in plain, rounded and circle shapes, from relative or complete URLs and from files.
 */
public interface MyImageLoader {
    void displayImage(String imageUrl, ImageView imageView, int defaultImage);

    void displayRoundedImage(String imageUrl, ImageView imageView, int defaultImage);

    void displayCircleImage(String imageUrl, ImageView imageView, int defaultImage);

    void displayCompleteUrl(String imageUrl, ImageView imageView, int defaultImage);

    void displayRoundedCompleteUrl(String imageUrl, ImageView imageView, int defaultImage);

    void displayCircleCompleteUrl(String imageUrl, ImageView imageView, int defaultImage);

    void displayFileImage(String imageUrl, ImageView imageView, int defaultImage);

    void displayRoundedFileImage(String imageUrl, ImageView imageView, int defaultImage);

    void displayCircleFileImage(String imageUrl, ImageView imageView, int defaultImage);
}
