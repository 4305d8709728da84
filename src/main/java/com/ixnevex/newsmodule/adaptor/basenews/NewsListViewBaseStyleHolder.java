/*
 * Binds an ArticleItem into a standard list row: a thumbnail beside a text block of title,
 * summary, type tag, comment or interaction count, source, hit count and publish date.
 * setBaseNewsItemData is the entry point, and it works in order. It inflates the hit-count stub
 * through judgeHit, resets visibility, loads the thumbnail, then fills the counters, source and
 * date as the item's mShowSwitch allows. Last, it places the image left or right through
 * setImageDirection and styles the type label. Views such as newsReferNameLabel, newsPubdate and
 * hitContainer are null-checked before use, so a layout without them still binds; the holder keeps
 * one TextViewTarget for the source icon across binds.
 */
package com.ixnevex.newsmodule.adaptor.basenews;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.model.utils.DefaultBgUtil;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class NewsListViewBaseStyleHolder extends BaseStyleViewHolder {


    /**
     * The hit stubs are stored exactly as found; judgeHit later replaces a ViewStub with the view
     * it inflates.
     */
    public NewsListViewBaseStyleHolder(View view) {
        super(view);
        contentView = Utility.findViewById(view, R.id.contentView);
        imgLayout = view.findViewById(R.id.imgLayout);
        guideImg = view.findViewById(R.id.guideImg);
        videoPlayIcon = view.findViewById(R.id.videoPlayIcon);
        txtLayout = view.findViewById(R.id.txtLayout);
        newsTitile = view.findViewById(R.id.newsTitile);
        videoDurationTxt = view.findViewById(R.id.videoDurationTxt);
        newsDescription = view.findViewById(R.id.newsDescription);
        newsTypeLabel = Utility.findViewById(view, R.id.newsTypeLabel);
        newsTypeCommentNum = view.findViewById(R.id.newsTypeCommentNum);
        newsCommentLabel = view.findViewById(R.id.newsCommentLabel);
        hitStubLeft = view.findViewById(R.id.hitStubLeft);
        hitStubRight = view.findViewById(R.id.hitStubRight);
        newsReferNameLabel = Utility.findViewById(view, R.id.newsReferNameLabel);
        newsPubdate = Utility.findViewById(view, R.id.newsPubdate);
        listDivider = Utility.findViewById(view, R.id.listDivider);

    }

    public TextView newsTitile;

    public TextView newsDescription;
    public TextView newsPubdate;
    public TextView newsReferNameLabel;
    public TextView newsTypeLabel;
    public View newsTypeCommentNum;

    public TextView newsCommentLabel;//评论数
    /**
     * This field, newsHitCountLabel and hitContainer are filled only by initHitStub, so they stay
     * null until the hit stub has been inflated.
     */
    ImageView hitContainerIcon;//阅读图标
    public TextView newsHitCountLabel;//阅读数
    public TextView videoDurationTxt;

    /**
     * These field initializers run after the super constructor and before the constructor body,
     * using the inherited findViewById; either view may be null, and each use checks for that.
     */
    public TextView fuckStylePublishDate = (TextView) findViewById(R.id.fuckStylePublishDate);
    public TextView videoFuckPublishDateOnImage = (TextView) findViewById(R.id.videoFuckPublishDateOnImage);

    public View videoPlayIcon;
    public View contentView;
    public NetImageViewX guideImg;
    public View imgLayout;
    public View txtLayout;
    protected View hitStubLeft;
    protected View hitStubRight;

    public View listDivider;
    public View hitContainer;//阅读数图标
    /**
     * Created on the first source-icon load and reused afterwards, so each row has a single Glide
     * target for newsReferNameLabel.
     */
    protected TextViewTarget textViewTarget;

    /**
     * Returns null in this class.
     */
    public String getNewsTypeListStyle(Context context){

        return null;
    }

    /**
     * Does nothing for a null item; otherwise convertView is made visible again, since an earlier
     * bind of the same row may have hidden it.
     */
    public void setBaseNewsItemData(final ViewGroup convertView, ArticleItem item, boolean allowComment, boolean isLeftMode) {


        if (item==null){
            return;
        }

        convertView.setVisibility(View.VISIBLE);
        // The on-image date is hidden first; setFuckStyleLabel may show it again later in the same
        // bind.
        if (videoFuckPublishDateOnImage != null) {
            videoFuckPublishDateOnImage.setVisibility(View.GONE);
        }

        /*-============================- 统计控件 -================================-*/
        judgeHit();
        /*-===============================-初始化其他-=================================-*/

        imgLayout.setVisibility(View.VISIBLE);
        // The type label and video extras are reset on every bind so a recycled row starts from a
        // known state.
        newsTypeLabel.setVisibility(View.GONE);

        videoPlayIcon.setVisibility(View.GONE);

        videoDurationTxt.setVisibility(View.GONE);

        PayTipsUtilsKt.payTips(newsTitile, itemView.getResources().getText(R.string.pay_a_pei), item,
                itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size),
                itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));


        //加载缩略图
        guideImg.defaultBackGroundResId = DefaultBgUtil.getDefaultImageBg(itemView.getContext());
        guideImg.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
        guideImg.setDefaultRes();
        // The same server isRound setting also decides the on-image date in setFuckStyleLabel and
        // the source icon below.
        guideImg.load(item.getLogo(), AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound());


        //摘要
        newsDescription.setText(item.getSummary());

        //评论数
        newsCommentLabel.setText(serializeCommentNum(item.getCommentCount(), item));


        // True only when the caller allows comments and the item's isComment is exactly "1".
        boolean showCommentItem = allowComment && "1".equals(item.getIsComment());//是否能评论

        /*-===============================-列表改造 互动数 -=================================-*/

        boolean showInteractCount = false;

        if (item.mShowSwitch != null && item.mShowSwitch.allowShowInteractionCount) {
            showInteractCount = true;
        }

        if (!showInteractCount) {//列表旧样式
            // In the comment-count style the label shows only when comments are allowed, and
            // setInteractSpecialIcon then gets the comment count; its return value is ignored
            // here.
            newsCommentLabel.setVisibility(showCommentItem ? View.VISIBLE : View.GONE);
            if (showCommentItem) {
                setInteractSpecialIcon(newsCommentLabel, item.getCommentCount());
            }
        } else {//显示互动数
            // If setInteractSpecialIcon returns false, the label is shown with the interaction
            // count plus interact_label on the rectangle background; a true result leaves the
            // label as that method set it.
            if (!setInteractSpecialIcon(newsCommentLabel, item.getInteractionCount())) {
                newsCommentLabel.setVisibility(View.VISIBLE);
                newsCommentLabel.setText(item.getInteractionCount() + convertView.getResources().getString(R.string.interact_label));
                newsCommentLabel.setBackgroundResource(R.drawable.interact_comment_rect);
            }
        }

        /*-===============================-END-=================================-*/





        //来源
        if (null != newsReferNameLabel) {
            // Clears any source icon left by an earlier bind before deciding whether to load a new
            // one.
            newsReferNameLabel.setCompoundDrawablesRelative(null, null, null, null);
        }


        // The source shows only for a non-empty refer name and a show switch allowing it; a null
        // switch hides it.
        if (!TextUtils.isEmpty(item.getReferName()) && (item.mShowSwitch != null && item.mShowSwitch.allowShowSource)) {
            if (null != newsReferNameLabel) {
                newsReferNameLabel.setVisibility(View.VISIBLE);
                boolean isRound = AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound();
                // The icon is fetched only in round mode and for an http or https URL; otherwise
                // the name is shown as plain text without an icon.
                if (isRound && URLUtil.isNetworkUrl(item.getSourceImage())) {
                    if (textViewTarget==null){
                        // sizeArr, from the base holder, fixes the icon bounds that
                        // TextViewTarget.setDrawable applies.
                        textViewTarget = new TextViewTarget(newsReferNameLabel, sizeArr, TextViewTarget.DrawableDirection.START);
                    }

                    GlideUtils.loadUrl(item.getSourceImage(),newsReferNameLabel.getContext(),textViewTarget,sizeArr,null,AppFactoryGlobalConfig.getDefaultImageLoadDrawable(),false,false,null);
                    // The leading space keeps the name clear of the icon drawn at the start.
                    newsReferNameLabel.setText(" " + item.getReferName());//前面空格空出图片显示位置
                } else {
                    newsReferNameLabel.setText(item.getReferName());
                }
            }
        } else {
            if (null != newsReferNameLabel) {
                newsReferNameLabel.setVisibility(View.GONE);
            }
        }


        // With no show switch the hit count is shown by default; with a switch, allowShowHitCount
        // decides, and the count text is written only when hitContainer exists.
        if (item.mShowSwitch == null) {
            if (hitContainer != null) {
                hitContainer.setVisibility(View.VISIBLE);
            }
            if (null != newsHitCountLabel) {
                newsHitCountLabel.setText("" + item.getHitCount());
            }
        } else {
            if (item.mShowSwitch.allowShowHitCount) {
                if (hitContainer != null) {
                    if (null != newsHitCountLabel) {
                        newsHitCountLabel.setText("" + item.getHitCount());
                    }
                    hitContainer.setVisibility(View.VISIBLE);
                }
            } else {
                if (hitContainer != null) {
                    hitContainer.setVisibility(View.GONE);
                }
            }
        }



        // setFuckStyleLabel returns false outside round mode, and then newsPubdate is used: it
        // shows the formatted date when the switch allows it or is null, and is hidden otherwise.
        if (!setFuckStyleLabel(item)) {
            if (item.mShowSwitch != null) {
                if (item.mShowSwitch.allowShowPublishDate) {
                    if (null != newsPubdate) {
                        newsPubdate.setText(item.getPublishdate_format());
                        newsPubdate.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (null != newsPubdate) {
                        newsPubdate.setVisibility(View.GONE);
                    }
                }
            } else {

                if (newsPubdate != null) {
                    newsPubdate.setText(item.getPublishdate_format());
                    newsPubdate.setVisibility(View.VISIBLE);
                }
            }
        }


        //左右方向
        setImageDirection(isLeftMode);


        // Type-label styling falls through three helpers in order: custom mark, tag background by
        // type, then generated background. Only when all three return false does the label get the
        // default border and text color.
        if (!setSpecialCustomMark(item, newsTypeLabel)) {
            if (!setNewsTagLabelBg(newsTypeLabel, item.getType())) {
                if (!generateNewsTypeBg(newsTypeLabel)) {
                    newsTypeLabel.setBackgroundResource(R.drawable.type_item_biankuang);
                    newsTypeLabel.setTextColor(newsTypeLabel.getResources().getColor(R.color.type_label_text_color));
                }
            }
        }


    }

    /**
     * Inflates the hit-count stub once; after inflation the field holds the real view, so the
     * instanceof check skips it when the recycled holder is bound again.
     */
    protected final void judgeHit() {
        //判断显示阅读统计的位置
        AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound();
        boolean isNewStyle = false;
        if (isNewStyle) {

            if (hitStubRight instanceof ViewStub) {//没有inflate过
                hitStubRight = ((ViewStub) hitStubRight).inflate();
                initHitStub(hitStubRight);
            }


        } else {

            if (hitStubLeft instanceof ViewStub) {//没有inflate过
                hitStubLeft = ((ViewStub) hitStubLeft).inflate();
                initHitStub(hitStubLeft);
            }


        }
    }

    //侦听统计
    protected final void initHitStub(View hitStub) {
        // hitStub must be the inflated view, not the ViewStub, or these lookups find nothing.
        hitContainerIcon = hitStub.findViewById(R.id.hitContainerIcon);
        newsHitCountLabel = Utility.findViewById(hitStub, R.id.newsHitCountLabel);
        hitContainer = Utility.findViewById(hitStub, R.id.hitContainer);
    }


    /**
     * In round mode this returns true, moves the date onto the image and hides newsPubdate. The
     * image date appears only when the switch allows the publish date, so a null switch shows no
     * date at all. Otherwise it returns false and leaves the date to the caller.
     */
    protected boolean setFuckStyleLabel(ArticleItem articleItem) {
        boolean isNewStyle = AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound();
        if (isNewStyle) {
            boolean showTime = false;

            if (articleItem.mShowSwitch != null) {
                if (articleItem.mShowSwitch.allowShowPublishDate) {
                    showTime = true;
                }
            }

            if (null != videoFuckPublishDateOnImage) {
                if (showTime) {
                    videoFuckPublishDateOnImage.setVisibility(View.VISIBLE);
                    videoFuckPublishDateOnImage.setBackgroundResource(R.drawable.publishtime_newstylebg);
                    videoFuckPublishDateOnImage.setText(articleItem.getPublishdate_format());
                }

            }
            if (newsPubdate != null) {
                newsPubdate.setVisibility(View.GONE);
            }


            return true;
        } else {
            return false;
        }
    }


    /**
     * The casts require imgLayout, txtLayout and newsTypeCommentNum to sit in a RelativeLayout.
     */
    protected final void setImageDirection(boolean isLeftMode) {
        RelativeLayout.LayoutParams imgLayp = (RelativeLayout.LayoutParams) imgLayout.getLayoutParams();
        RelativeLayout.LayoutParams textLayp = (RelativeLayout.LayoutParams) txtLayout.getLayoutParams();
        RelativeLayout.LayoutParams newsTypeCommentNumLayp = (RelativeLayout.LayoutParams) newsTypeCommentNum.getLayoutParams();

        AppFactoryGlobalConfig.ServerAppConfigInfo appcfg = AppFactoryGlobalConfig.getAppServerConfigInfo(contentView.getContext());
        //配置文件里的图片宽与高
        if (appcfg.listlogoHeight > 0 && appcfg.listlogoWidth > 0) {
            // Keeps the layout height and derives the width from the configured ratio; for example
            // a 16 by 9 config gives lh = 1.777, so a 180 px height becomes a 320 px width.
            float lh = 1F * appcfg.listlogoWidth / appcfg.listlogoHeight;//宽高比

            int height = imgLayp.height;//统一高度

            int width = (int) (height * lh);

            imgLayp.height = height;
            imgLayp.width = width;
        }


        //左右方向
        int marginWid = contentView.getResources().getDimensionPixelSize(R.dimen.dime_eight);

        // Left mode pins the image to the start and places the text and counter row END_OF the
        // image with a margin; right mode mirrors this. Opposite rules are removed first so a
        // recycled holder can switch sides.
        if (isLeftMode) {
            imgLayp.alignWithParent = true;
            imgLayp.addRule(RelativeLayout.ALIGN_PARENT_START);
            imgLayp.removeRule(RelativeLayout.END_OF);
            imgLayp.removeRule(RelativeLayout.ALIGN_PARENT_END);

            textLayp.removeRule(RelativeLayout.START_OF);
            // An END_OF rule is added only when no anchor is set (a rule value of 0); any anchor
            // already there is kept.
            if (textLayp.getRules()[RelativeLayout.END_OF] == 0) {

                textLayp.addRule(RelativeLayout.END_OF, R.id.imgLayout);
            }
            textLayp.setMarginStart(marginWid);

            newsTypeCommentNumLayp.removeRule(RelativeLayout.START_OF);
            if (newsTypeCommentNumLayp.getRules()[RelativeLayout.END_OF] == 0) {

                newsTypeCommentNumLayp.addRule(RelativeLayout.END_OF, R.id.imgLayout);
            }

            newsTypeCommentNumLayp.setMarginStart(marginWid);
            imgLayp.setMarginStart(0);
        } else {
            imgLayp.alignWithParent = true;
            imgLayp.addRule(RelativeLayout.ALIGN_PARENT_END);
            imgLayp.removeRule(RelativeLayout.END_OF);
            imgLayp.removeRule(RelativeLayout.ALIGN_PARENT_START);
            textLayp.removeRule(RelativeLayout.END_OF);
            if (textLayp.getRules()[RelativeLayout.START_OF] == 0) {
                textLayp.addRule(RelativeLayout.START_OF, R.id.imgLayout);
            }
            textLayp.setMarginStart(0);


            newsTypeCommentNumLayp.removeRule(RelativeLayout.END_OF);
            if (newsTypeCommentNumLayp.getRules()[RelativeLayout.START_OF] == 0) {
                newsTypeCommentNumLayp.addRule(RelativeLayout.START_OF, R.id.imgLayout);
            }
            newsTypeCommentNumLayp.setMarginStart(0);
            imgLayp.setMarginStart(marginWid);
        }

        // The changed params are set back so each view picks up the new rules and size.
        txtLayout.setLayoutParams(textLayp);
        imgLayout.setLayoutParams(imgLayp);
        newsTypeCommentNum.setLayoutParams(newsTypeCommentNumLayp);
    }


}
