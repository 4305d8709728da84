package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

/**
 * 可双指缩放、拖动的图片（组图浏览）：缩放由 mAttacher 处理，图片由 setImageURL 加载。
 */
public class PictureView extends AppCompatImageView {
    protected Context context;
    public PhotoViewAttacher4AppFactory mAttacher;

    public PictureView(Context context) {
        this(context, null);
    }

    public PictureView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PictureView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        this.context = context;
        setScaleType(ScaleType.MATRIX);
        mAttacher = new PhotoViewAttacher4AppFactory(this);
    }

    public void setImageURL(String url) {
        Glide.with(this).load(url).into(this);
    }

    /**
     * 换图后让缩放重新按新图计算
     */
    public void setImageDrawable2(Drawable drawable) {
        setImageDrawable(drawable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }
}
