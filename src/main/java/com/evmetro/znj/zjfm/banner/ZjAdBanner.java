package com.evmetro.znj.zjfm.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;

/** The radio's advert banner, at most a given height. */
public class ZjAdBanner extends FrameLayout {
    private final Banner mBanner;

    public ZjAdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBanner = new Banner(context);
        addView(mBanner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Banner getBanner() {
        return mBanner;
    }

    public void setImageLoader(ImageLoaderInterface loader) {
        mBanner.setImageLoader(loader);
    }

    public void setBannerMaxHeight(int height) {
        ViewGroup.LayoutParams params = mBanner.getLayoutParams();
        params.height = height;
        mBanner.setLayoutParams(params);
    }
}
