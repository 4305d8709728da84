/*
 * Binds an article to a group-picture row where one big image sits beside a column,
 * doubleImageContainer, on either side. The comment or interaction label follows the same switch
 * rules as the other extra-style holder. setPhotoGroupExtraStyle sizes the column from a fixed
 * big-image height and rewrites the RelativeLayout rules of img1 and the column for the chosen
 * side. It then fills the three pictures by index from the article's JSON image array. The layout
 * params stay on the views between binds, so each branch removes the opposite side's rules as well
 * as adding its own.
 */
package com.ixnevex.newsmodule.adaptor.groupimage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.ExtraBaseStyleViewHolderTag;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExtraPhotoGroupStyle2ViewHolderTag extends ExtraBaseStyleViewHolderTag {

    public ViewGroup groupPhotoContainer;
    public ViewGroup doubleImageContainer;
    public TextView newsTitile;
    public TextView newsCommentLabel;
    public NetImageViewX img1, img2, img3;

    public ExtraPhotoGroupStyle2ViewHolderTag(View v) {
        super(v);
        groupPhotoContainer = (ViewGroup) Utility.findViewById(v, R.id.groupPhotoContainer);
        doubleImageContainer = (ViewGroup) Utility.findViewById(v, R.id.doubleImageContainer);
        newsTitile = (TextView) v.findViewById(R.id.newsTitile);
        newsCommentLabel = (TextView) v.findViewById(R.id.newsCommentLabel);
        img1 = (NetImageViewX) v.findViewById(R.id.img1);
        img2 = (NetImageViewX) v.findViewById(R.id.img2);
        img3 = (NetImageViewX) v.findViewById(R.id.img3);
    }

    public void setPhotoGroupExtraStyle(Context mContext, ArticleItem newsItem, boolean isLeftBigImgMode) {
        PayTipsUtilsKt.payTips(newsTitile, itemView.getResources().getText(R.string.pay_a_pei), newsItem,
                itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size), itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));

        String commentNum = serializeCommentNum(newsItem.getCommentCount(), newsItem);
        newsCommentLabel.setText(commentNum);

        //判断 评论总开关是否开启
        allowShowComment = newsItem.mShowSwitch != null && newsItem.mShowSwitch.allowShowComment;
        // allowShowComment is the inherited field, false when mShowSwitch is null. Comments show
        // only when that switch is on, isComment is "1" and the serialized count is non-empty.
        boolean isAllowComment = allowShowComment && "1".equals(newsItem.getIsComment()) && !TextUtils.isEmpty(commentNum);
        //判断 频道有无设置 展示互动总数
        boolean isShowInteractionCount = newsItem.mShowSwitch != null && newsItem.mShowSwitch.allowShowInteractionCount;
        //如果频道不显示互动数，继续执行之前逻辑
        if (!isShowInteractionCount) {//不返回互动数字段 继续评论逻辑
            newsCommentLabel.setVisibility(isAllowComment ? View.VISIBLE : View.GONE);
        } else {//当前频道返回互动数字段 直接显示互动数
            // With the interaction count switch on, the label always shows the interaction count
            // plus the interact_label suffix on its own background.
            newsCommentLabel.setVisibility(View.VISIBLE);
            newsCommentLabel.setText(newsItem.getInteractionCount() + view.getResources().getString(R.string.interact_label));
            //设置互动总数显示特定样式
            newsCommentLabel.setBackgroundResource(R.drawable.interact_comment_rect);
        }
        int paddingLR = 2 * mContext.getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_marginlr);
        int leftImgGap = mContext.getResources().getDimensionPixelSize(R.dimen.group_image_divider_size);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int bigImgWidth = screenWidth - paddingLR - leftImgGap;
        int bigImgHeight = mContext.getResources().getDimensionPixelSize(R.dimen.group_image_extra_style2_bigimg_height);
        int smallImageWidth = (bigImgHeight - leftImgGap) / 2;
        // The column width is 4/3 of half the big image height after one divider gap. With a 400
        // px height and a 6 px gap, (400 - 6) / 2 = 197, and 197 × 4 / 3 truncates to 262 px.
        int onePiceImageHeight = (int) (smallImageWidth * (4.0f / 3.0f));


        RelativeLayout.LayoutParams igLp = (RelativeLayout.LayoutParams) img1.getLayoutParams();
        RelativeLayout.LayoutParams doubleImageContainerLp = (RelativeLayout.LayoutParams) doubleImageContainer.getLayoutParams();
        // Big image first: img1 sits START_OF the column, and the column hugs the parent's end
        // with the divider gap as its start margin.
        if (isLeftBigImgMode) {
            igLp.removeRule(RelativeLayout.END_OF);
            // alignWithParent lets RelativeLayout fall back to the parent as anchor when an anchor
            // view is gone.
            doubleImageContainerLp.alignWithParent = true;
            doubleImageContainerLp.addRule(RelativeLayout.ALIGN_PARENT_END);
            doubleImageContainerLp.removeRule(RelativeLayout.ALIGN_PARENT_START);
            // A rule value of 0 means the rule is absent, so START_OF is added only when not
            // already set.
            if (igLp.getRules()[RelativeLayout.START_OF] == 0) {
                igLp.addRule(RelativeLayout.START_OF, R.id.doubleImageContainer);
            }
            igLp.setMarginStart(0);
            igLp.setMarginEnd(0);
            doubleImageContainerLp.setMarginStart(leftImgGap);
        } else {
            // Big image last: the column moves to the parent's start and img1 sits END_OF it,
            // taking the divider gap as its own start margin.
            doubleImageContainerLp.alignWithParent = false;
            doubleImageContainerLp.removeRule(RelativeLayout.ALIGN_PARENT_END);
            doubleImageContainerLp.addRule(RelativeLayout.ALIGN_PARENT_START);

            // START_OF left from an earlier left-mode bind must go, since img1 cannot be both
            // before and after the same column.
            igLp.removeRule(RelativeLayout.START_OF);
            if (igLp.getRules()[RelativeLayout.END_OF] == 0) {
                igLp.addRule(RelativeLayout.END_OF, R.id.doubleImageContainer);
            }
            doubleImageContainerLp.setMarginStart(0);
            doubleImageContainerLp.setMarginEnd(0);
            igLp.setMarginStart(leftImgGap);
        }
        // The params were changed in place, and setLayoutParams applies them to img1 again.
        img1.setLayoutParams(igLp);

        doubleImageContainerLp.width = onePiceImageHeight;
        doubleImageContainer.setLayoutParams(doubleImageContainerLp);
        // The parent is redrawn and laid out again so the changed rules and column width take
        // effect.
        groupPhotoContainer.invalidate();
        groupPhotoContainer.requestLayout();

        NetImageViewX[] imgs = new NetImageViewX[]{img1, img2, img3};

        JSONArray cover_info = null;
        try {
            // A null image becomes the text "null", which is not an array. Parsing throws,
            // cover_info stays null, and all three pictures fall back to setDefaultRes.
            cover_info = new JSONArray("" + newsItem.getImage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < imgs.length; i++) {
            // Unlike the other extra style, the placeholder is a drawable resource and pictures
            // load without the round-corner flag. Image i uses array element i when it is an
            // object.
            imgs[i].defaultBackGroundResId = R.drawable.defaultloading_rectbg;
            imgs[i].defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
            JSONObject pic = null;
            if (cover_info != null && i < cover_info.length()) {
                pic = cover_info.optJSONObject(i);
            }
            if (pic != null) {
                imgs[i].load(pic.optString("src"));
            } else {
                imgs[i].setDefaultRes(true);
            }
        }
    }


}
