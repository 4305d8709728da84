/*
 * Stand-in for com.zcolin.gui.ZBanner (ZUI library, not served): a banner that shows its images
 * one at a time with their titles, moving to the next every delay while auto play runs; a click
 * reports the position shown.
 */
package com.zcolin.gui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ZBanner extends FrameLayout {
    private final ImageView      imageView;
    private final TextView       titleView;
    private final Handler        handler   = new Handler(Looper.getMainLooper());
    private final List<String>   listUrl   = new ArrayList<>();
    private final List<String>   listTitle = new ArrayList<>();
    private OnBannerClickListener listener;
    private long                 delayTime = 2000;
    private int                  position;
    private boolean              isStart;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((position + 1) % listUrl.size());
            handler.postDelayed(this, delayTime);
        }
    };

    public ZBanner(Context context) {
        this(context, null);
    }

    public ZBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundColor(0x88000000);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !listUrl.isEmpty()) {
                    listener.OnBannerClick(v, position);
                }
            }
        });
    }

    /** The indicator style; this stand-in shows the title only. */
    public ZBanner setBannerStyle(int style) {
        return this;
    }

    /** Where the indicator sits; this stand-in shows none. */
    public ZBanner setIndicatorGravity(int gravity) {
        return this;
    }

    public ZBanner setDelayTime(long delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public ZBanner setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
        return this;
    }

    public ZBanner setImages(List<String> urls) {
        listUrl.clear();
        listUrl.addAll(urls);
        show(0);
        return this;
    }

    public ZBanner setBannerTitle(List<String> titles) {
        listTitle.clear();
        listTitle.addAll(titles);
        show(position);
        return this;
    }

    public ZBanner startAutoPlay() {
        handler.removeCallbacks(next);
        if (listUrl.size() > 1) {
            isStart = true;
            handler.postDelayed(next, delayTime);
        }
        return this;
    }

    public void stopAutoPlay() {
        isStart = false;
        handler.removeCallbacks(next);
    }

    public boolean isStart() {
        return isStart;
    }

    /** True once images are set. */
    public boolean isInit() {
        return !listUrl.isEmpty();
    }

    public List<String> getListUrl() {
        return listUrl;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private void show(int index) {
        position = index;
        if (index < listUrl.size()) {
            Glide.with(getContext()).load(listUrl.get(index)).into(imageView);
        }
        titleView.setText(index < listTitle.size() ? listTitle.get(index) : null);
    }

    public interface OnBannerClickListener {
        void OnBannerClick(View view, int position);
    }
}
