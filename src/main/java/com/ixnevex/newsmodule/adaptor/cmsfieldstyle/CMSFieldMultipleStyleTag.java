/*
 * Binds one article to a list row that shows a title, three images and an info line of source,
 * type, publish date, comment or interaction label and hit count. setCMSStyleItemData starts with
 * inflate(), then reads the view fields that getView() looks up by id. It runs top to bottom:
 * title container, comment label, image slots, source, type, date, hits. The date step reads the
 * comment label's final visibility, so the comment step must come first. Image heights are set by
 * resizeItemImage, either at once or from a one-shot pre-draw listener once the image view has
 * been measured. The source icon target and its size array live in the base class, and each holder
 * reuses one target across binds.
 */
package com.ixnevex.newsmodule.adaptor.cmsfieldstyle;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.model.utils.DefaultBgUtil;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.TextViewTarget;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/**
 * Row holder for the three-image custom style; every setter call below sets both the shown and the
 * hidden state of a view, because the holder is rebound to different articles.
 */
public class CMSFieldMultipleStyleTag extends BaseCMSStyleTag implements CMSStyleItemHandle {
    View topTitleContainer;
    View bottomTitleContainer;
    TextView photoNewsComment;
    TextView photoNewsTitileBottom;
    TextView photoNewsTitile;
    NetImageViewX img1;
    NetImageViewX img2;
    NetImageViewX img3;

    TextView rightPublishDate;

    public TextView newsPubdateLabel;
    public TextView newsReferNameLabel;
    public TextView newsHitCountLabel;
    public TextView newsTypeLabel;
    public View hitContainer;

    public CMSFieldMultipleStyleTag(View v) {
        super(v);
    }

    @Override
    public void setCMSStyleItemData(final ArticleItem articleItem) {
        inflate();
        //标题
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(view.getContext()).getThree() == 1) {
            bottomTitleContainer.setVisibility(View.GONE);
            topTitleContainer.setVisibility(View.VISIBLE);
            PayTipsUtilsKt.payTips(photoNewsTitile,
                    itemView.getResources().getText(R.string.pay_a_pei), articleItem,
                    itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size),
                    itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
        } else {
            //显示下面的
            bottomTitleContainer.setVisibility(View.VISIBLE);
            topTitleContainer.setVisibility(View.GONE);
            photoNewsTitileBottom.setText(articleItem.getTitle());
            PayTipsUtilsKt.payTips(photoNewsTitileBottom,
                    itemView.getResources().getText(R.string.pay_a_pei), articleItem,
                    itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size),
                    itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
        }
        //评论
        String commentCount = serializeCommentNum(articleItem.getCommentCount(), articleItem);
        photoNewsComment.setText(commentCount);

        //评论数+互动数
        boolean isShowComment = articleItem.mShowSwitch != null && articleItem.mShowSwitch.allowShowComment;
        // The plain comment label needs the show switch, an isComment flag of exactly "1" and a
        // non-empty serialized count; for example an allowed article whose count serializes to ""
        // stays hidden.
        boolean isAllowComment = isShowComment && "1".equals(articleItem.getIsComment()) && !TextUtils.isEmpty(commentCount);
        //软开关打开且服务器允许评论，显示图标且不带数量，否则隐藏
        boolean isShowInteractNum = articleItem.mShowSwitch != null && articleItem.mShowSwitch.allowShowInteractionCount;
        // Without the interaction switch, visibility follows isAllowComment and the special icon
        // uses the comment count. With the switch, the interaction count is used, and only when
        // setInteractSpecialIcon returns false does the label fall back to count plus the interact
        // text on a rectangle background.
        if (!isShowInteractNum) {
            photoNewsComment.setVisibility(isAllowComment ? View.VISIBLE : View.GONE);
            if (isAllowComment)
                setInteractSpecialIcon(photoNewsComment, articleItem.getCommentCount());
        } else {
            //组合样式如果不符合写死的特殊图标要求，显示互动数量+'互动'文字
            if (!setInteractSpecialIcon(photoNewsComment, articleItem.getInteractionCount())) {
                photoNewsComment.setVisibility(View.VISIBLE);
                photoNewsComment.setText(articleItem.getInteractionCount() + view.getResources().getString(R.string.interact_label));
                photoNewsComment.setBackgroundResource(R.drawable.interact_comment_rect);
            }
        }

        //图片
        final NetImageViewX[] imageViewXs = {img1, img2, img3};
        // Each of the three slots gets its default background and placeholder reset on every bind
        // before any image is chosen.
        for (int i = 0; i < imageViewXs.length; i++) {
            final NetImageViewX itemImageViewX = imageViewXs[i];
            imageViewXs[i].defaultBackGroundResId = DefaultBgUtil.getDefaultImageBg(itemView.getContext());
            imageViewXs[i].defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
            // A width above zero means layout has already run, so the height is fixed now.
            // Otherwise the listener waits for a draw pass with a real width, removes itself and
            // resizes. It returns true so that draw pass is not cancelled.
            if (itemImageViewX.getMeasuredWidth() > 0) {
                resizeItemImage(itemImageViewX);
            } else {
                itemImageViewX.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    public boolean onPreDraw() {
                        if (itemImageViewX.getMeasuredWidth() > 0) {
                            itemImageViewX.getViewTreeObserver().removeOnPreDrawListener(this);
                            resizeItemImage(itemImageViewX);
                        }
                        return true;
                    }
                });
            }
            // Slot i has an image only if the article has more than i paths; with two paths, img1
            // and img2 load and img3 falls back to its default resource.
            boolean isResHasImg = i < articleItem.getCmsCustomStyle().getImgPath().size();
            if (!isResHasImg) {//不足图片使用默认图显示
                // Clearing the loaded flag and switching to the default resource keeps a rebound
                // view from showing the previous article's picture in an empty slot.
                imageViewXs[i].loaded = false;
                imageViewXs[i].setDefaultRes(true);
            }

            if (isResHasImg) {
                // The same round setting that drives the date layout is passed to the image load.
                imageViewXs[i].load(articleItem.getCmsCustomStyle().getImgPath().get(i), AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound());
            }
        }
        //来源
        if (!TextUtils.isEmpty(articleItem.getReferName()) && articleItem.mShowSwitch != null && articleItem.mShowSwitch.allowShowSource) {
            newsReferNameLabel.setVisibility(View.VISIBLE);
            //圆角样式支持来源图标
            boolean newsRound = AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound();

            // Any icon from a previous bind is removed first, so a plain text source never keeps
            // an old drawable.
            newsReferNameLabel.setCompoundDrawablesRelative(null, null, null, null);
            if (newsRound && URLUtil.isNetworkUrl(articleItem.getSourceImage())){
                // The target is created on the first bind that needs an icon and then reused; it
                // draws the loaded image at the start of newsReferNameLabel using sizeArr.
                if (textViewTarget == null) {
                    textViewTarget = new TextViewTarget(newsReferNameLabel, sizeArr, TextViewTarget.DrawableDirection.START);
                }
                GlideUtils.loadUrl(articleItem.getSourceImage(),
                        newsReferNameLabel.getContext(),
                        textViewTarget, sizeArr, null,
                        AppFactoryGlobalConfig.getDefaultImageLoadDrawable(),
                        false,
                        false, null);
                // The leading space separates the start drawable from the source name.
                newsReferNameLabel.setText(" " + articleItem.getReferName());
            } else {
                newsReferNameLabel.setText(articleItem.getReferName());
            }
        } else {
            newsReferNameLabel.setVisibility(View.GONE);
        }
        setNewsTypeLabel(newsTypeLabel, articleItem);
        //时间
        if (articleItem.mShowSwitch != null && articleItem.mShowSwitch.allowShowPublishDate) {
            boolean hasComment = AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound();
            if (hasComment) {
                if (photoNewsComment.getVisibility() == View.GONE) {
                    // With no layout params yet, the update is deferred to the first pre-draw, and
                    // the listener removes itself before anything else so it runs only once.
                    if (rightPublishDate.getLayoutParams() == null) {
                        rightPublishDate.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                rightPublishDate.getViewTreeObserver().removeOnPreDrawListener(this);
                                updateRightPublishDateLp(rightPublishDate, true, R.id.photoNewsComment);
                                return true;
                            }
                        });
                    } else {
                        updateRightPublishDateLp(rightPublishDate, true, R.id.photoNewsComment);
                    }

                } else {
                    updateRightPublishDateLp(rightPublishDate, false, R.id.photoNewsComment);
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
            if (layoutParams.getRules()[RelativeLayout.START_OF] != R.id.photoNewsComment) {
                layoutParams.removeRule(RelativeLayout.END_OF);
                layoutParams.addRule(RelativeLayout.START_OF, R.id.photoNewsComment);
                hitContainer.setLayoutParams(layoutParams);
            }
        }
        //阅读量
        if (articleItem.mShowSwitch != null && articleItem.mShowSwitch.allowShowHitCount) {
            newsHitCountLabel.setText(articleItem.getHitCount()+"");
            hitContainer.setVisibility(View.VISIBLE);
        } else {
            hitContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every view that setCMSStyleItemData writes to, by id in the row's root view.
     */
    @Override
    public void getView() {
        photoNewsTitile = (TextView) view.findViewById(R.id.photoNewsTitile);
        photoNewsTitileBottom = (TextView) view.findViewById(R.id.photoNewsTitileBottom);
        topTitleContainer = view.findViewById(R.id.topTitleContainer);
        bottomTitleContainer = view.findViewById(R.id.bottomTitleContainer);
        photoNewsComment = (TextView) view.findViewById(R.id.photoNewsComment);
        img1 = (NetImageViewX) view.findViewById(R.id.img1);
        img2 = (NetImageViewX) view.findViewById(R.id.img2);
        img3 = (NetImageViewX) view.findViewById(R.id.img3);
        rightPublishDate = (TextView) view.findViewById(R.id.rightPublishDate);

        newsPubdateLabel = Utility.findViewById(view, R.id.newsPubdateLabel);
        newsReferNameLabel = Utility.findViewById(view, R.id.newsReferNameLabel);
        newsHitCountLabel = Utility.findViewById(view, R.id.newsHitCountLabel);
        hitContainer = Utility.findViewById(view, R.id.hitContainer);
        newsTypeLabel = Utility.findViewById(view, R.id.newsTypeLabel);
    }

    /**
     * Width per image is (screen width minus two dividers minus both side paddings) / 3, and
     * height is that width divided by 4/3. For example, 1080 px, a 10 px divider and 30 px padding
     * give (1080 - 20 - 60) / 3 = 333 and a height of 249. Only the height is set; the width comes
     * from the layout. The result depends on screen width, not the view's own measured width.
     */
    protected void resizeItemImage(NetImageViewX itemImageViewX) {
        ViewGroup.LayoutParams layoutParams = itemImageViewX.getLayoutParams();
        int dividerPixels = view.getResources().getDimensionPixelOffset(R.dimen.group_image_divider_size);
        int parentPaddingPixels = view.getResources().getDimensionPixelOffset(R.dimen.appfactory_liststyle_marginlr);
        float radiusType = 4 / 3f;
        //计算一张图片宽度
        int windowW = view.getResources().getDisplayMetrics().widthPixels;
        int imageWidth = (windowW - dividerPixels * 2 - parentPaddingPixels * 2) / 3;
        layoutParams.height = (int) (imageWidth / radiusType);
        itemImageViewX.setLayoutParams(layoutParams);
        itemImageViewX.requestLayout();
        view.postInvalidate();
    }
}
