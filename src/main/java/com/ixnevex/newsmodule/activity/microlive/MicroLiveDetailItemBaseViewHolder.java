/*
 * Binds one micro-live entry (a Lives item) to the shared row views: publish date, title text, a
 * pinned marker and a media area (subLayout) that starts hidden. Subclasses call setItemData
 * through super first, then show and fill their own media views. setSubLayoutSize keeps one
 * pre-draw listener per holder that resizes the media area from its measured width. The visibility
 * of the title decides the media area's top padding, so the title must be bound before the
 * listener runs.
 */
package com.ixnevex.newsmodule.activity.microlive;

import android.graphics.drawable.GradientDrawable;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.ixnevex.assembly.views.GlideRoundImage;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.utils.DefaultBgUtil;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.microlive.Lives;

import me.codeboy.android.aligntextview.CBAlignTextView;

/**
 * << 本类不作for循环 ！耗时操作 >>
 */
public class MicroLiveDetailItemBaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Taken from the runtime class, so a subclass instance reports its own simple name, not this
     * base name.
     */
    public final String TAG = getClass().getSimpleName();
    protected TextView publishDate;                             //日期
    protected TextView publishTitle;                            //文字
    protected ViewGroup subLayout;                              //图片和视频所在布局 ,带ImageView的布局
    protected ViewGroup videoXXX;                               //视频的点击区域 外层原包含此根布局
    protected NetImageViewX hamapiImage;                        //海报图片
    protected GlideRoundImage userHeader;                       //用户头像
    protected View center_play;                                 //播放按钮
    View fuckjnTop;                                             //置顶标志位
    /**
     * Set once by the adapter from its view type and never changed by this class.
     */
    public int type;                                            //类型 1:九宫格图库 2:视频  3:单张图片   0:无图
    public ArticleItem articleItem;
    /**
     * Kept so the next call can unregister the previous listener; null until the first call to
     * setSubLayoutSize.
     */
    private ViewTreeObserver.OnPreDrawListener subLayoutSizeListener;

    public MicroLiveDetailItemBaseViewHolder(View itemView, int t) {
        super(itemView);
        // Uses the runtime class name, so each holder type labels its row differently.
        itemView.setContentDescription(getClass().getName());
        type = t;
        fuckjnTop = itemView.findViewById(R.id.fuckjnTop);
        publishDate = (TextView) itemView.findViewById(R.id.publishDate);
        // The date colour comes from the app tint colour of the holder's context and is set once
        // here, not on each bind.
        publishDate.setTextColor(DefaultBgUtil.getTintColor(itemView.getContext()));
        publishTitle = (TextView) itemView.findViewById(R.id.publishTitle);
        subLayout = (ViewGroup) itemView.findViewById(R.id.subLayout);
        videoXXX = (ViewGroup) itemView.findViewById(R.id.videoXXX);
        hamapiImage = (NetImageViewX) itemView.findViewById(R.id.hamapiImage);
        center_play = itemView.findViewById(R.id.center_play);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(DefaultBgUtil.getTintColor(itemView.getContext()));
        gd.setCornerRadius(itemView.getResources().getDimension(R.dimen.dimen8));
    }

    /**
     * Subclasses must call this first, because it resets the title, media area and pinned marker
     * that a recycled holder may still show from an earlier item.
     */
    @CallSuper  //设置条目数据
    public void setItemData(Lives data) {
        publishDate.setText(data.getPublishdate_format());
        // Only applies when the layout supplies the alignment text view; it is reset and
        // configured before setText so the new content is laid out with these settings.
        if (publishTitle instanceof CBAlignTextView) {
            ((CBAlignTextView) publishTitle).reset();
            ((CBAlignTextView) publishTitle).setPunctuationConvert(true);
        }
        publishTitle.setText(data.getContent());
        // Null or empty content hides the title; setSubLayoutSize and the nine-grid holder read
        // this visibility to choose the media top padding.
        if (TextUtils.isEmpty(data.getContent())) {
            publishTitle.setVisibility(View.GONE);
        } else {
            publishTitle.setVisibility(View.VISIBLE);
        }
        // Hidden by default; holders that show media set it visible again after this call returns.
        subLayout.setVisibility(View.GONE);

        // Only a topflag of exactly 1 shows the marker; both branches are needed because a
        // recycled holder may still show it.
        if (1 == data.getTopflag()) {
            fuckjnTop.setVisibility(View.VISIBLE);
        } else {
            fuckjnTop.setVisibility(View.GONE);
        }

        if (getClass().getName().equals(MicroLiveDetailItemBaseViewHolder.class.getName()))
            subLayout.setVisibility(View.GONE);
    }

    //动态设置subLayout大小
    protected final void setSubLayoutSize() {
        // The listener from the previous bind is removed before a new one is added, so a recycled
        // holder keeps only one.
        if (subLayoutSizeListener != null) {
            subLayout.getViewTreeObserver().removeOnPreDrawListener(subLayoutSizeListener);
        }
        // The listener stays registered after it runs, so it is applied again before every draw
        // while the holder is attached, and it follows width changes.
        subLayoutSizeListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // A hidden media area is left untouched, so a holder reused for a text-only row
                // keeps its layout params.
                if (subLayout.getVisibility() != View.GONE) {
                    int w = subLayout.getMeasuredWidth();
                    // Height is the measured width divided by a fixed factor and truncated; for
                    // example a width of 890 px gives 890 / 1.7811245 ≈ 499.7, so the height is
                    // 499 px.
                    int h = (int) (w / 1.7811245F);
                    ViewGroup.LayoutParams layoutParams = subLayout.getLayoutParams();
                    // Without a title above it, the media area gets dime_nine top padding so it
                    // doesn't touch the date row; with a title the top padding is zero.
                    if (publishTitle.getVisibility() == View.GONE) {
                        subLayout.setPaddingRelative(subLayout.getPaddingStart(), itemView.getResources().getDimensionPixelOffset(R.dimen.dime_nine), subLayout.getPaddingEnd(), subLayout.getPaddingBottom());
                    } else {
                        subLayout.setPaddingRelative(subLayout.getPaddingStart(), 0, subLayout.getPaddingEnd(), subLayout.getPaddingBottom());
                    }
                    layoutParams.height = h;
                    subLayout.setLayoutParams(layoutParams);
                }
                // Returning true lets the current draw pass go on after the size change.
                return true;
            }
        };
        subLayout.getViewTreeObserver().addOnPreDrawListener(subLayoutSizeListener);
    }
}
