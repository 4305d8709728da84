package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnevex.newsmodule.R;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览轮播图：每页由图片加载器创建并按页码填充，可自动翻页，点击按页码回调。
 * 底部的 rootIndicator 装着页码圆点 indicator。
 */
public class PreviewCarouselView extends RelativeLayout implements Runnable {
    private BannerViewPager viewPager;
    private LinearLayout indicator;
    private final List<Object> images = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    private boolean autoPlay = true;
    private int delayTime = 5000;

    public PreviewCarouselView(Context context) {
        this(context, null);
    }

    public PreviewCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout rootIndicator = new LinearLayout(context);
        rootIndicator.setId(R.id.rootIndicator);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        indicator = new LinearLayout(context);
        rootIndicator.addView(indicator);
        addView(rootIndicator, params);
    }

    public PreviewCarouselView isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public PreviewCarouselView setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public PreviewCarouselView setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public PreviewCarouselView setBannerStyle(int bannerStyle) {
        return this;
    }

    public PreviewCarouselView setIndicatorGravity(int gravity) {
        return this;
    }

    public PreviewCarouselView setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public PreviewCarouselView setImages(List<?> images) {
        this.images.clear();
        this.images.addAll(images);
        return this;
    }

    /** The titles are drawn by the image loader's pages, not here. */
    public PreviewCarouselView setBannerTitles(List<CharSequence> titles) {
        return this;
    }

    /**
     * 按当前的图片重建页面；页面交给加载器时传的是页码。
     */
    public PreviewCarouselView start() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, final int position) {
                View page = imageLoader.createImageView(getContext());
                imageLoader.displayImage(getContext(), position, page);
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.OnBannerClick(position);
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        removeCallbacks(this);
        if (autoPlay && images.size() > 1 && delayTime > 0) {
            postDelayed(this, delayTime);
        }
        return this;
    }

    /**
     * 自动翻到下一页，最后一页之后回到第一页。
     */
    @Override
    public void run() {
        if (!autoPlay || images.size() <= 1) {
            return;
        }
        viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
        postDelayed(this, delayTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
