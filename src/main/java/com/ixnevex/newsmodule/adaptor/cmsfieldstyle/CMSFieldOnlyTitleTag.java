/*
 * Binds an article to a text-only row: a title of at most two lines, then an info line with the
 * comment or interaction label, type, source with an optional network icon, publish date and hit
 * count. The steps match CMSFieldMultipleStyleTag without the images. Binding starts with
 * inflate(), and the date step reads the comment label's final visibility, so the comment step
 * must run first. The source icon target in the base class is created once and reused across
 * binds.
 */
package com.ixnevex.newsmodule.adaptor.cmsfieldstyle;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.TextViewTarget;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/**
 * Row holder for the title-only custom style; every view it touches is set both ways because
 * holders are rebound.
 */
public class CMSFieldOnlyTitleTag extends BaseCMSStyleTag implements CMSStyleItemHandle {
    TextView newsTitile;
    TextView newsCommentLabel;
    TextView rightPublishDate;

    public TextView newsPubdateLabel;
    public TextView newsReferNameLabel;
    public TextView newsHitCountLabel;
    public TextView newsTypeLabel;
    public View hitContainer;


    public CMSFieldOnlyTitleTag(View v) {
        super(v);
    }

    @Override
    public void setCMSStyleItemData(final ArticleItem articleItem) {
        inflate();
        //标题
        newsTitile.setMaxLines(2);
        PayTipsUtilsKt.payTips(newsTitile,
                itemView.getResources().getText(R.string.pay_a_pei), articleItem,
                itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size),
                itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));

        //评论
        boolean isShowComment = articleItem.mShowSwitch != null && articleItem.mShowSwitch.allowShowComment;
        newsCommentLabel.setText(serializeCommentNum(articleItem.getCommentCount(), articleItem));
        // Unlike the image style, visibility here does not require a non-empty serialized count;
        // the show switch and an isComment value of "1" are enough.
        boolean isAllowComment = isShowComment && "1".equals(articleItem.getIsComment());
        //评论数+互动数
        boolean isShowInteractNum = articleItem.mShowSwitch != null && articleItem.mShowSwitch.allowShowInteractionCount;
        // Without the interaction switch, the comment count decides the special icon. With it, the
        // label falls back to interaction count plus the interact text on a rectangle background
        // only when setInteractSpecialIcon returns false.
        if (!isShowInteractNum) {
            newsCommentLabel.setVisibility(isAllowComment ? View.VISIBLE : View.GONE);
            if (isAllowComment)
                setInteractSpecialIcon(newsCommentLabel, articleItem.getCommentCount());
        } else {
            //组合样式如果不符合写死的特殊图标要求，显示互动数量+'互动'文字
            if (!setInteractSpecialIcon(newsCommentLabel, articleItem.getInteractionCount())) {
                newsCommentLabel.setVisibility(View.VISIBLE);
                newsCommentLabel.setText(articleItem.getInteractionCount() + view.getResources().getString(R.string.interact_label));
                newsCommentLabel.setBackgroundResource(R.drawable.interact_comment_rect);
            }
        }
        //类型
        setNewsTypeLabel(newsTypeLabel, articleItem);

        //来源
        if (!TextUtils.isEmpty(articleItem.getReferName()) && articleItem.mShowSwitch != null && articleItem.mShowSwitch.allowShowSource) {
            newsReferNameLabel.setVisibility(View.VISIBLE);
            //圆角样式支持来源图标
            boolean newsRound = AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound();

            // Clearing old compound drawables first keeps a rebound row from showing a previous
            // article's source icon.
            newsReferNameLabel.setCompoundDrawablesRelative(null, null, null, null);
            if (newsRound && URLUtil.isNetworkUrl(articleItem.getSourceImage())) {
                // Creating the target lazily lets every later bind of this holder reuse one target
                // tied to newsReferNameLabel.
                if (textViewTarget == null) {
                    textViewTarget = new TextViewTarget(newsReferNameLabel, sizeArr, TextViewTarget.DrawableDirection.START);
                }
                GlideUtils.loadUrl(articleItem.getSourceImage(),
                        newsReferNameLabel.getContext(),
                        textViewTarget, sizeArr, null,
                        AppFactoryGlobalConfig.getDefaultImageLoadDrawable(), false,
                        false, null);
                newsReferNameLabel.setText(" " + articleItem.getReferName());
            } else {
                newsReferNameLabel.setText(articleItem.getReferName());
            }
        } else {
            newsReferNameLabel.setVisibility(View.GONE);
        }
        //时间
        if (articleItem.mShowSwitch != null && articleItem.mShowSwitch.allowShowPublishDate) {
            boolean hasComment = AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound();
            if (hasComment) {
                if (newsCommentLabel.getVisibility() == View.GONE) {
                    // Layout params can be missing before the first layout, so the update waits
                    // for one pre-draw; the listener unregisters itself at once.
                    if (rightPublishDate.getLayoutParams() == null) {
                        rightPublishDate.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                rightPublishDate.getViewTreeObserver().removeOnPreDrawListener(this);
                                updateRightPublishDateLp(rightPublishDate, true, R.id.newsCommentLabel);
                                return true;
                            }
                        });
                    } else {
                        updateRightPublishDateLp(rightPublishDate, true, R.id.newsCommentLabel);
                    }

                } else {
                    updateRightPublishDateLp(rightPublishDate, false, R.id.newsCommentLabel);
                }
                newsPubdateLabel.setVisibility(View.GONE);
                rightPublishDate.setVisibility(View.VISIBLE);
                rightPublishDate.setText(articleItem.getPublishdate_format());
            } else {
                rightPublishDate.setVisibility(View.GONE);
                newsPubdateLabel.setVisibility(View.VISIBLE);
                newsPubdateLabel.setText(articleItem.getPublishdate_format());
            }
        } else {
            newsPubdateLabel.setVisibility(View.GONE);
            rightPublishDate.setVisibility(View.GONE);
        }
        AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound();
        boolean newsRound = false;
        if (newsRound) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hitContainer.getLayoutParams();
            if (layoutParams.getRules()[RelativeLayout.START_OF] != R.id.newsCommentLabel) {
                layoutParams.removeRule(RelativeLayout.END_OF);
                layoutParams.addRule(RelativeLayout.START_OF, R.id.newsCommentLabel);
                hitContainer.setLayoutParams(layoutParams);
            }
        }
        //阅读量
        if (articleItem.mShowSwitch != null && articleItem.mShowSwitch.allowShowHitCount) {
            newsHitCountLabel.setText(articleItem.getHitCount() + "");
            hitContainer.setVisibility(View.VISIBLE);
        } else {
            hitContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up each view that setCMSStyleItemData writes to, by id in the row's root view.
     */
    @Override
    public void getView() {
        newsTitile = (TextView) Utility.findViewById(view, R.id.newsTitile);
        newsCommentLabel = (TextView) Utility.findViewById(view, R.id.newsCommentLabel);

        newsPubdateLabel = Utility.findViewById(view, R.id.newsPubdateLabel);
        newsReferNameLabel = Utility.findViewById(view, R.id.newsReferNameLabel);
        newsHitCountLabel = Utility.findViewById(view, R.id.newsHitCountLabel);
        hitContainer = Utility.findViewById(view, R.id.hitContainer);
        newsTypeLabel = Utility.findViewById(view, R.id.newsTypeLabel);
        rightPublishDate = (TextView) view.findViewById(R.id.rightPublishDate);
    }
}
