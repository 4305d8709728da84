package com.pelvolin.lighthouse.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;

/**
 * An image with a title below it.
 */
public class ImageTitleViewLayout extends LinearLayout {
    private final ImageView imageView;
    private final TextView  titleView;

    public ImageTitleViewLayout(Context context) {
        this(context, null);
    }

    public ImageTitleViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.lighthouse_view_image_title, this);
        imageView = (ImageView) findViewById(R.id.iv_image);
        titleView = (TextView) findViewById(R.id.tv_image_title);
    }

    public void setImageViewHeight(int height) {
        imageView.getLayoutParams().height = height;
        imageView.requestLayout();
    }

    public void setImageAndTitle(String imageUrl, String title) {
        ImageLoaderUtils.displayImage(getContext(), imageUrl, imageView, R.drawable.lighthouse_listnews_placeholder);
        titleView.setText(title);
    }
}
