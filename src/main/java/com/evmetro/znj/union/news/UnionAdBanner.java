/*
 * A frame layout that shows a carousel of ads or live items, fills it from a union ad request, and
 * opens the matching page when an item is tapped. The constructor reads the styled attributes and
 * inflates the head layout, and onFinishInflate then sizes the carousel and installs an image
 * loader and a click listener. Both of these switch on the item's runtime type: ZjAdItem,
 * ChannelLivingItem, AdInfo or ZjLiveListItem. sendRequestUnion stores the response list in mList,
 * and setData shows or hides the whole view based on it, so the loader, the clicks and getData all
 * work from the list last stored.
 */
package com.evmetro.znj.union.news;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.union.net.UnionRequest;
import com.evmetro.znj.union.news.bean.UnionAdInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.ZjConfig;
import com.evmetro.znj.zjfm.banner.ChannelLivingItem;
import com.evmetro.znj.zjfm.banner.ZjAdItem;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;
import com.evmetro.znj.zjfm.net.ZjSimpleDisposableObserver;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.List;

public class UnionAdBanner<T> extends FrameLayout {
    public UnionAdBanner(Context context) {
        this(context, null);
    }

    public UnionAdBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnionAdBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before inflation so marginTop is known when onFinishInflate applies
        // it; the margin defaults to 10dp converted to pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdFrameLayout);
        try {
            advCode = typedArray.getString(0);
            advTemplate = typedArray.getString(1);
            marginTop = typedArray.getInt(4, DensityUtils.dpToPixel(context, 10));
        } finally {
            // recycle runs in finally so the TypedArray is released even if a read throws.
            typedArray.recycle();
        }
        inflate(context, R.layout.union_home_audio_head, this);
    }

    private String advCode; // 广告位ID
    private int maxHeight = -1;
    private String advTemplate;//广告模板类型
    private int marginTop;//头部margin

    private Banner banner;
    /**
     * Checked only in onFinishInflate, so it must be assigned before that runs to replace the
     * default loader.
     */
    ImageLoaderInterface imageLoaderInterface;
    /**
     * Holds the raw items last stored by sendRequestUnion; the banner images and the tap positions
     * both index into it.
     */
    private List<T> mList;

    public List<T> getData() {
        return mList;
    }

    public Banner getBanner() {
        return banner;
    }

    private void setData() {
        // A null or empty list hides the whole frame, so no empty carousel space is left on
        // screen.
        if (mList == null || mList.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            banner.setImages(mList);
            // start is called again on each load so the carousel picks up the new list.
            banner.start();
        }
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        banner = findViewById(R.id.zijin_fm_view_pager);
        // The cast means the carousel must sit directly inside a FrameLayout in the inflated
        // layout.
        final FrameLayout.LayoutParams adParams = (FrameLayout.LayoutParams) banner.getLayoutParams();
        adParams.width = DensityUtils.getScreenWidthPixel(getContext());
        // With maxHeight at its initial -1, the height comes from the width: a 1080 px screen
        // gives 1080 * 2 / 5 = 432 px.
        if (maxHeight > 0) {
            adParams.height = maxHeight;
        } else {
            adParams.height = adParams.width * 2 / 5;
        }
        adParams.topMargin = marginTop;
        banner.setLayoutParams(adParams);
        banner.setIndicatorGravity(7);
        if (imageLoaderInterface != null) {
            banner.setImageLoader(imageLoaderInterface);
        } else {
            banner.setImageLoader(new ImageLoaderInterface() {
                @Override
                public void displayImage(Context context, Object o, View view) {
                    // Each supported item type supplies its image URL through a different getter;
                    // only ChannelLivingItem also shows a status label.
                    String picUrl = "";
                    if (o instanceof ZjAdItem) {
                        ZjAdItem item = (ZjAdItem) o;
                        picUrl = item.getItemImgUrl();
                    } else if (o instanceof ChannelLivingItem) {
                        ChannelLivingItem item = (ChannelLivingItem) o;
                        picUrl = item.getCommonImgUrl();
                        TextView tvStatus = (TextView) view.findViewById(R.id.tv_status);
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText(item.getStatusDesc());
                    } else if (o instanceof AdInfo) {
                        AdInfo adInfo = (AdInfo) o;
                        picUrl = adInfo.getImgUrl();
                    } else if (o instanceof ZjLiveListItem) {
                        ZjLiveListItem item = (ZjLiveListItem) o;
                        picUrl = item.getBanner();
                    }
                    FrameLayout llLayoutPic = view.findViewById(R.id.layout_pic);
                    FrameLayout.LayoutParams llLayoutPicParams = (FrameLayout.LayoutParams) llLayoutPic.getLayoutParams();
                    // Each page's picture is the screen width minus 30dp and matches the carousel
                    // height; on a 1080 px screen at density 3 that is 1080 - 90 = 990 px wide.
                    llLayoutPicParams.width = DensityUtils.getScreenWidthPixel(getContext()) - DensityUtils.dpToPixel(getContext(), 30);
                    llLayoutPicParams.height = adParams.height;
                    llLayoutPic.setLayoutParams(llLayoutPicParams);

                    SimpleDraweeView ivPic = view.findViewById(R.id.iv_pic);
                    ivPic.setImageURI(picUrl);
                }

                @Override
                public View createImageView(Context context) {
                    // Each page is inflated from the anchor video item layout with no parent view.
                    return LayoutInflater.from(context).inflate(R.layout.zjfm_item_anchor_video, null);
                }
            });
        }
        // The position indexes mList directly, so the list given to the banner and mList must stay
        // the same; a tap on an item of any other type does nothing.
        banner.setOnBannerListener(position -> {
            Object o = mList.get(position);
            if (o instanceof ZjAdItem) {
                ZjAdItem item = (ZjAdItem) o;
                NavigationUtil.toCommonAd(getContext(), item);
            } else if (o instanceof ChannelLivingItem) {
                ChannelLivingItem item = (ChannelLivingItem) o;
                // Live items open the live detail page by id, which needs an Activity taken by
                // casting getContext().
                ZjBridge.jumpToLiveDetail((Activity) getContext(), item.getVideoId(), ZjConfig.PAGE_TYPE_LIVE);
            } else if (o instanceof AdInfo) {
                AdInfo item = (AdInfo) o;
                NavigationUtil.toCommonAd(getContext(), item);
            } else if (o instanceof ZjLiveListItem) {
                ZjLiveListItem item = (ZjLiveListItem) o;
                ZjBridge.jumpToLiveDetail((Activity) getContext(), item.getId(), ZjConfig.PAGE_TYPE_LIVE);
            }
        });
    }

    public long getSecond() {
        // Returns a fixed 3 * 60 = 180, whatever the view's state.
        return 3 * 60;
    }

    public void sendRequestUnion(String adCode) {
        // Queries with the code passed in; a successful response replaces mList entirely.
        new UnionRequest().queryUnionAdData(adCode).subscribeWith(new ZjSimpleDisposableObserver<UnionAdInfo>() {
            @Override
            public void onNext(UnionAdInfo list) {
                super.onNext(list);
                // The response's ad list is cast unchecked to List<T>; the loader and the click
                // listener then dispatch on each element's actual type.
                mList = (List<T>) list.getAdList();
                setData();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure mList is left unchanged, so a list loaded earlier stays visible and a
                // view that never loaded stays hidden.
                setData();
            }
        });
    }
}
