/*
 * Binds an article to a group-picture row that has a titled pay label, a comment or interaction
 * count label and up to three cover images. The constructor looks up the views once.
 * setPhotoGroupExtraStyle then sizes img1 and the doubleImageContainer strip from the screen width
 * and dimension resources. It fills the pictures by index from the article's JSON image array. The
 * three-argument overload runs the full bind first and only then decides whether the strip is
 * shown.
 */
package com.ixnevex.newsmodule.adaptor.groupimage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class ExtraPhotoGroupStyle1ViewHolderTag extends ExtraBaseStyleViewHolderTag {

    public LinearLayout doubleImageContainer;
    public TextView newsTitile;
    public TextView newsCommentLabel;
    public NetImageViewX img1, img2, img3;

    public ExtraPhotoGroupStyle1ViewHolderTag(View v) {
        super(v);
        doubleImageContainer = (LinearLayout) Utility.findViewById(v, R.id.doubleImageContainer);
        newsTitile = (TextView) v.findViewById(R.id.newsTitile);
        newsCommentLabel = (TextView) v.findViewById(R.id.newsCommentLabel);
        img1 = (NetImageViewX) v.findViewById(R.id.img1);
        img2 = (NetImageViewX) v.findViewById(R.id.img2);
        img3 = (NetImageViewX) v.findViewById(R.id.img3);
    }

    public void setPhotoGroupExtraStyle(Context mContext, ArticleItem newsItem, boolean showBottom) {
        setPhotoGroupExtraStyle(mContext, newsItem);
        // Visibility is set after the two-argument bind has run, so the strip's height is still
        // recalculated even when the strip ends up GONE.
        if (!showBottom) {
            doubleImageContainer.setVisibility(View.GONE);
        } else {
            doubleImageContainer.setVisibility(View.VISIBLE);
        }
    }

    public void setPhotoGroupExtraStyle(Context mContext, ArticleItem newsItem) {
        PayTipsUtilsKt.payTips(newsTitile, itemView.getResources().getText(R.string.pay_a_pei), newsItem,
                itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size), itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));

        String commentNum = serializeCommentNum(newsItem.getCommentCount(), newsItem);
        newsCommentLabel.setText(commentNum);

        //判断 评论总开关是否开启
        allowShowComment = newsItem.mShowSwitch != null && newsItem.mShowSwitch.allowShowComment;
        // allowShowComment is the inherited field, written here from the item's show switch and
        // false when mShowSwitch is null. Comments show only when that switch is on, the item's
        // isComment is "1" and the serialized count is non-empty.
        boolean isAllowComment = allowShowComment && "1".equals(newsItem.getIsComment()) && !TextUtils.isEmpty(commentNum);
        //判断 频道有无设置 展示互动总数
        boolean isShowInteractionCount = newsItem.mShowSwitch != null && newsItem.mShowSwitch.allowShowInteractionCount;
        //如果频道不显示互动数，继续执行之前逻辑
        if (!isShowInteractionCount) {//不返回互动数字段 继续评论逻辑
            newsCommentLabel.setVisibility(isAllowComment ? View.VISIBLE : View.GONE);
        } else {//当前频道返回互动数字段 直接显示互动数
            newsCommentLabel.setVisibility(View.VISIBLE);
            // With the interaction count switch on, the label is shown whatever the comment
            // switches say. Its text becomes the interaction count plus the interact_label suffix,
            // with its own background.
            newsCommentLabel.setText(newsItem.getInteractionCount() + view.getResources().getString(R.string.interact_label));
            //设置互动总数显示特定样式
            newsCommentLabel.setBackgroundResource(R.drawable.interact_comment_rect);
        }
        ViewGroup.LayoutParams layoutParams = img1.getLayoutParams();
        int paddingLR = 2 * mContext.getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_marginlr);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // img1 is half as tall as the width left after both side margins. For example, a 1080 px
        // screen with a 15 px margin gives (1080 - 30) / 2 = 525 px.
        layoutParams.height = (screenWidth - paddingLR) / 2;
        img1.setLayoutParams(layoutParams);


        int leftImgGap = mContext.getResources().getDimensionPixelSize(R.dimen.group_image_divider_size);
        int rightImgWidth = (screenWidth - paddingLR - leftImgGap) / 2;
        float ratio = 1.996063F;
        ViewGroup.LayoutParams pnLayoutParams = doubleImageContainer.getLayoutParams();
        // The strip height is one side's width after one divider gap, divided by the fixed ratio
        // and truncated. With a 6 px gap, (1080 - 30 - 6) / 2 = 522, and 522 / 1.996063 gives 261
        // px.
        int oneThirdHeight = (int) (rightImgWidth / ratio);
        doubleImageContainer.getLayoutParams().height = oneThirdHeight;
        doubleImageContainer.requestLayout();
        NetImageViewX[] imgs = new NetImageViewX[]{img1, img2, img3};
        JSONArray cover_info = null;
        try {
            // Concatenating with "" turns a null image into the text "null", which is not a JSON
            // array. Parsing then throws and leaves cover_info null, so every picture takes the
            // default branch below.
            cover_info = new JSONArray("" + newsItem.getImage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < imgs.length; i++) {
            imgs[i].defaultBackGroundColor = AppFactoryGlobalConfig.getDefaultImagLoadBackground();
            imgs[i].defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
            JSONObject pic = null;
            // Picture i takes array element i. An array shorter than three, or an element that is
            // not an object, sends that picture to setDefaultRes.
            if (cover_info != null && i < cover_info.length()) {
                pic = cover_info.optJSONObject(i);
            }
            if (pic != null) {
                // A missing src key yields an empty string from optString. The round-corner flag
                // comes from the app's server config.
                imgs[i].load(pic.optString("src"), AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound());
            } else {
                imgs[i].setDefaultRes(true);
            }
        }
    }


}
