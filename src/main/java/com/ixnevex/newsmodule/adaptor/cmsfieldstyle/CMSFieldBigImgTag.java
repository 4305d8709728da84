/*
 * Binds one article to the big-image style layout. setCMSStyleItemData first calls inflate(),
 * which on the first call inflates the stub and fills the child-view fields through getView(). It
 * then sets, in order: the pay-tip label, the comment or interaction count, the type label, the
 * play icon, the cover image, the source, the publish date and the hit count. Each part is shown
 * or hidden according to the server config and the item's mShowSwitch flags. The placement of the
 * right-side date depends on whether the comment view ended up visible, so the comment step must
 * run before the date step. Play-icon clicks go to the PlayClickListener given at construction. A
 * private helper turns a video JSON string into play lines for a VideoPlayer.
 */
package com.ixnevex.newsmodule.adaptor.cmsfieldstyle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.model.utils.DefaultBgUtil;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.TextViewTarget;
import com.ixnevex.newsmodule.fragment.video.vod.PlayClickListener;
import com.ixnevex.newsmodule.model.VideoPlayObj;
import com.ixnevex.newsmodule.view.RatioFrameLayout;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class CMSFieldBigImgTag extends BaseCMSStyleTag implements CMSStyleItemHandle {
    protected NetImageViewX itemIcon;
    protected TextView itemLable;
    protected TextView itemLableTop;
    protected TextView bigimg_comment;
    protected TextView newsTypeLabel;
    public TextView newsPubdateLabel;
    public TextView newsReferNameLabel;
    public TextView newsHitCountLabel;
    public View hitContainer;
    protected TextView rightPublishDate;
    protected ImageView videoPlayView;
    protected RatioFrameLayout iconLayout;
    /**
     * May be null; clicks on the play icon are then ignored.
     */
    private PlayClickListener playerListener;

    public CMSFieldBigImgTag(View itemView, PlayClickListener playItemListener) {
        super(itemView);
        playerListener = playItemListener;
    }

    @Override
    public void setCMSStyleItemData(final ArticleItem item) {
        inflate();
        // A server value of 1 moves the pay tip to the top label and hides the lower one; any
        // other value does the reverse. Each label is null-checked before use.
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(view.getContext()).getBig() == 1) {
            if (this.itemLable != null) {
                this.itemLable.setVisibility(View.GONE);
            }
            if (this.itemLableTop != null) {
                this.itemLableTop.setVisibility(View.VISIBLE);
                PayTipsUtilsKt.payTips(
                        itemLableTop, itemView.getResources().getText(R.string.pay_a_pei), item,
                        itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size),
                        itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
            }
        } else {
            if (this.itemLableTop != null) {
                this.itemLableTop.setVisibility(View.GONE);
            }
            if (this.itemLable != null) {
                this.itemLable.setVisibility(View.VISIBLE);
                PayTipsUtilsKt.payTips(
                        itemLable, itemView.getResources().getText(R.string.pay_a_pei), item,
                        itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size),
                        itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
            }
        }
        //设置数据
        //评论
        boolean allowComment = item.mShowSwitch != null && item.mShowSwitch.allowShowComment;
        String comment = serializeCommentNum(item.getCommentCount(), item);
        // The comment count shows only when all three hold: the switch allows it, the item's
        // isComment is exactly "1", and the formatted count is non-empty. A null mShowSwitch
        // counts as not allowed.
        boolean isShowComment = allowComment && "1".equals(item.getIsComment()) && !TextUtils.isEmpty(comment);
        //互动
        boolean allowInteract = item.mShowSwitch != null && item.mShowSwitch.allowShowInteractionCount;
        //是否显示评论 ，是不是启用了互动
        if (!allowInteract) {
            // Without interaction counts, the comment text is set even when the view is then
            // hidden.
            bigimg_comment.setText(comment);
            bigimg_comment.setVisibility(isShowComment ? View.VISIBLE : View.GONE);
            if (isShowComment) {
                setInteractSpecialIcon(bigimg_comment, item.getCommentCount());
            }
        } else if (!setInteractSpecialIcon(bigimg_comment, item.getInteractionCount())) {
            bigimg_comment.setVisibility(View.VISIBLE);
            bigimg_comment.setText(item.getInteractionCount() + view.getResources().getString(R.string.interact_label));
            bigimg_comment.setBackgroundResource(R.drawable.interact_comment_rect);
        }

        setNewsTypeLabel(newsTypeLabel, item);

        // Only types 3 and 5 get a play icon.
        boolean valid = item.getType() == 3 || item.getType() == 5;
        String videoJSONObject = item.getVideo();

        if (valid) {
            videoPlayView.setVisibility(View.VISIBLE);
            // A new listener is set on each bind so that the click carries the item from this
            // bind, not one from an earlier bind of a recycled row.
            videoPlayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (playerListener != null) {
                        // The outer class is named explicitly because the onClick parameter, also
                        // called view, hides the row's field.
                        playerListener.onPlayIcoClick(
                                CMSFieldBigImgTag.this.view,
                                iconLayout,
                                item);
                    }
                }
            });
        } else {
            videoPlayView.setVisibility(View.GONE);
        }

        // 设置图片
        if (itemIcon != null) {
            iconLayout.setRatio(2.4f);
            // The default background and drawable are set before load(), so they are in place for
            // the image load.
            itemIcon.defaultBackGroundResId = DefaultBgUtil.getDefaultImageBg(itemView.getContext());
            itemIcon.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
            // Only the first image path is used. With an empty list no load is started.
            if (item.getCmsCustomStyle().getImgPath().size() > 0) {
                String imgPath = item.getCmsCustomStyle().getImgPath().get(0);
                itemIcon.load(imgPath, AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound());
            }
        }
        //设置来源
        if (!TextUtils.isEmpty(item.getReferName())
                && item.mShowSwitch != null
                && item.mShowSwitch.allowShowSource) {
            // The source shows only when the refer name is non-empty and mShowSwitch allows the
            // source.
            newsReferNameLabel.setVisibility(View.VISIBLE);
            boolean isRound = AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound();
            // Clears any start drawable left from an earlier bind, so a row without a source image
            // shows no icon.
            newsReferNameLabel.setCompoundDrawablesRelative(null, null, null, null);
            if (isRound && URLUtil.isNetworkUrl(item.getSourceImage())) {
                // The target is built once per holder and reused for later source-image loads.
                if (textViewTarget == null) {
                    textViewTarget = new TextViewTarget(newsReferNameLabel, sizeArr, TextViewTarget.DrawableDirection.START);
                }
                String imgPath = item.getSourceImage();
                GlideUtils.loadUrl(imgPath, newsReferNameLabel.getContext(), textViewTarget, sizeArr, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable(), false, false, null);
                // The leading space separates the text from the source icon drawn at the start.
                newsReferNameLabel.setText(" " + item.getReferName());
            } else {
                newsReferNameLabel.setText(item.getReferName());
            }
        } else {
            newsReferNameLabel.setVisibility(View.GONE);
        }

        //时间
        if (item.mShowSwitch != null && item.mShowSwitch.allowShowPublishDate) {
            // With the round config, the date moves to the right-side view and the inline date is
            // hidden. Without it, the inline date is used.
            boolean isTen = AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound();
            if (isTen) {
                //显示时间
                if (bigimg_comment.getVisibility() == View.GONE) {
                    //顶头了
                    if (rightPublishDate.getLayoutParams() == null) {
                        // Without layout params yet, the update is put off until just before
                        // drawing. The listener removes itself so it runs only once.
                        rightPublishDate.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                rightPublishDate.getViewTreeObserver().removeOnPreDrawListener(this);
                                updateRightPublishDateLp(rightPublishDate, true, R.id.bigimg_comment);
                                return true;
                            }
                        });
                    } else {
                        updateRightPublishDateLp(rightPublishDate, true, R.id.bigimg_comment);
                    }
                } else {
                    // The comment view is visible, so the date is placed before it with the end
                    // margin.
                    updateRightPublishDateLp(rightPublishDate, false, R.id.bigimg_comment);
                }
                newsPubdateLabel.setVisibility(View.GONE);
                rightPublishDate.setVisibility(View.VISIBLE);
                rightPublishDate.setText(item.getPublishdate_format());
            } else {
                rightPublishDate.setVisibility(View.GONE);
                newsPubdateLabel.setVisibility(View.VISIBLE);
                newsPubdateLabel.setText(item.getPublishdate_format());
            }
        } else {
            newsPubdateLabel.setVisibility(View.GONE);
            rightPublishDate.setVisibility(View.GONE);
        }

        //10%样式
        AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound();
        boolean isTen = false;
        if (isTen) {
            RelativeLayout.LayoutParams hitLayoutParams = (RelativeLayout.LayoutParams) hitContainer.getLayoutParams();
            if (hitLayoutParams.getRules()[RelativeLayout.START_OF] != R.id.bigimg_comment) {
                hitLayoutParams.removeRule(RelativeLayout.END_OF);
                hitLayoutParams.addRule(RelativeLayout.START_OF, R.id.bigimg_comment);
                hitContainer.setLayoutParams(hitLayoutParams);
            }
        }
        // The hit count needs both a non-null mShowSwitch and allowShowHitCount; otherwise the
        // whole hit container is hidden.
        if (item.mShowSwitch != null && item.mShowSwitch.allowShowHitCount) {
            // Concatenating with "" turns the numeric count into text.
            newsHitCountLabel.setText("" + item.getHitCount());
            hitContainer.setVisibility(View.VISIBLE);
        } else {
            hitContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void getView() {
        //init data
        itemLable = Utility.findViewById(view, R.id.itemLable);
        itemLableTop = Utility.findViewById(view, R.id.itemLableTop);
        itemIcon = Utility.findViewById(view, R.id.itemIcon);
        bigimg_comment = Utility.findViewById(view, R.id.bigimg_comment);
        newsTypeLabel = Utility.findViewById(view, R.id.newsTypeLabel);
        newsPubdateLabel = Utility.findViewById(view, R.id.newsPubdateLabel);
        newsReferNameLabel = Utility.findViewById(view, R.id.newsReferNameLabel);
        newsHitCountLabel = Utility.findViewById(view, R.id.newsHitCountLabel);
        hitContainer = Utility.findViewById(view, R.id.hitContainer);
        rightPublishDate = view.findViewById(R.id.rightPublishDate);
        videoPlayView = view.findViewById(R.id.videoPlayView);
        this.iconLayout = (RatioFrameLayout) view.findViewById(R.id.iconLayout);
    }

    /**
     * An empty string leaves the player unchanged. The tenantid resource decides both the key of
     * the line array ("android" or "ANDROID") and the address key in each entry ("liveStream" or
     * "url").
     */
    private void bindVideoData(final String showDataTxt, final VideoPlayer itemPlayer, Context context) {
        JSONObject datum;
        if (!TextUtils.isEmpty(showDataTxt)) {
            try {
                datum = new JSONObject(showDataTxt);
                VideoPlayObj vpo = new VideoPlayObj();
                String poster = datum.optString("poster", "");
                itemPlayer.setPoster(poster);
                final String tenantid = context.getResources().getString(R.string.tenantid);
                //部分流地址存在此android字段
                JSONArray liveArray;
                if (tenantid.equals(context.getResources().getString(R.string.tenant_jiangxi))) {
                    liveArray = datum.optJSONArray("android");
                } else {
                    liveArray = datum.optJSONArray("ANDROID");
                }
                if (liveArray == null || liveArray.length() == 0) {
                    // With no line array the method returns before clearing the player, so its
                    // earlier media list is kept.
                    return;
                }
                String cdnEncryConfg = datum.optString("cdnConfigEncrypt");
                // The cdn iv and key come from the static server config. The encrypt setting is
                // copied to each line.
                vpo.setCdn_iv(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
                vpo.setCdn_key(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key);
                for (int i = 0; i < liveArray.length(); i++) {
                    JSONObject live = liveArray.optJSONObject(i);
                    String quality = live.optString("title");
                    String address = "";
                    if (tenantid.equals(context.getResources().getString(R.string.tenant_jiangxi))) {
                        address = live.optString("liveStream");
                    } else {
                        address = live.optString("url");
                    }
                    VideoPlayObj.VideoLineItem vlitem = new VideoPlayObj.VideoLineItem();
                    vlitem.setAddress(address);
                    vlitem.setQuality(quality);
                    vlitem.setCdnEncypt(cdnEncryConfg);
                    // Entries with an empty address are left out, so the line count can be lower
                    // than the array length.
                    if (!TextUtils.isEmpty(vlitem.getAddress())) { //过滤非法地址
                        vpo.getMediaItem().add(vlitem);
                    }
                }
                itemPlayer.getMediaObjs().clear();
                itemPlayer.addMediaObjs(vpo);
                if (vpo.getMediaItem().size() > 0) {
                    itemPlayer.playVideobj(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while parsing or filling the player shows the player's error view.
                itemPlayer.setErrorViewVisible(View.VISIBLE);
            }
        }
    }

}
