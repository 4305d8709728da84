/*
 * A PhotoViewAttacher that exempts PictureView images from the matrix scale type: it neither
 * forces MATRIX on them nor throws when their scale type differs. Every other ImageView keeps the
 * usual rule of being set to MATRIX and checked afterwards.
 */
package com.ixnevex.newsmodule.view;

import android.widget.ImageView;

import com.ixnevex.assembly.photoview.PhotoViewAttacher;

/**
 * 放大缩小控件
 */

public class PhotoViewAttacher4AppFactory extends PhotoViewAttacher {
    public PhotoViewAttacher4AppFactory(ImageView imageView) {
        super(imageView);
    }

    @Override
    protected void setImageViewScaleTypeMatrix(ImageView imageView) {
        if (null != imageView && !(imageView instanceof PictureView)) {
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
    }

    @Override
    protected void checkImageViewScaleType() {
        ImageView imageView = getImageView();

        // PictureView 不做此检查
        if (null != imageView && !(imageView instanceof PictureView) && imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            throw new IllegalStateException("The ImageView's ScaleType has been changed since attaching a PhotoViewAttacher");
        }
    }


}
