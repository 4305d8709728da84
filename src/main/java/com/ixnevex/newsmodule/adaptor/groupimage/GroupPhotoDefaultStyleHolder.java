/*
 * Binds a group-picture article into the standard news list row from NewsListViewBaseStyleHolder.
 * It fills one guide image from the item's logo, the title with its pay label, the summary, a
 * group-image type label, and a comment or interaction label. The overridden getNewsTypeListStyle
 * returns the server config's content_list_images value. The bind reads it to choose between a
 * two-line title without summary and a one-line title with summary.
 */
package com.ixnevex.newsmodule.adaptor.groupimage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.model.utils.DefaultBgUtil;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.NewsListViewBaseStyleHolder;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class GroupPhotoDefaultStyleHolder extends NewsListViewBaseStyleHolder {

    public GroupPhotoDefaultStyleHolder(View v) {
        super(v);
    }

    @Override
    public void setBaseNewsItemData(ViewGroup viewGroup, ArticleItem newsItem, boolean showCommentLabel, boolean isLeftImgMode) {
        viewGroup.setVisibility(View.VISIBLE);
        judgeHit();
        imgLayout.setVisibility(View.VISIBLE);
        newsTypeLabel.setVisibility(View.VISIBLE);
        videoPlayIcon.setVisibility(View.GONE);
        videoDurationTxt.setVisibility(View.GONE);

        PayTipsUtilsKt.payTips(newsTitile, itemView.getResources().getText(R.string.pay_a_pei), newsItem, itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size), itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));

        guideImg.defaultBackGroundResId = DefaultBgUtil.getDefaultImageBg(itemView.getContext());
        guideImg.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
        // setDefaultRes runs before load on every bind, so the placeholder background and drawable
        // set just above are applied before the logo request.
        guideImg.setDefaultRes();
        guideImg.load(newsItem.getLogo(), AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound());
        newsDescription.setText(newsItem.getSummary());
        String commentNum = serializeCommentNum(newsItem.getCommentCount(), newsItem);
        newsCommentLabel.setText(commentNum);
        //判断 评论总开关是否开启
        boolean isAllowComment = showCommentLabel && "1".equals(newsItem.getIsComment());
        //判断 频道有无设置 展示互动总数
        boolean isShowInteractionCount = newsItem.mShowSwitch != null && newsItem.mShowSwitch.allowShowInteractionCount;
        //如果频道不显示互动数，继续执行之前逻辑
        if (!isShowInteractionCount) {//不返回互动数字段 继续评论逻辑
            // Comment visibility here uses only the caller's showCommentLabel and isComment "1",
            // with no check that the serialized count is non-empty. When comments are allowed,
            // setInteractSpecialIcon gets the comment count and its return value is ignored.
            newsCommentLabel.setVisibility(isAllowComment ? View.VISIBLE : View.GONE);
            if (isAllowComment) {
                setInteractSpecialIcon(newsCommentLabel, newsItem.getCommentCount());
            }
        } else {//当前频道返回互动数字段 直接显示互动数
            // When setInteractSpecialIcon returns true, the label is left as that call set it.
            // Only on false does it fall back to the count plus interact_label text and the
            // interaction background.
            if (!setInteractSpecialIcon(newsCommentLabel, newsItem.getInteractionCount())) {
                newsCommentLabel.setVisibility(View.VISIBLE);
                newsCommentLabel.setText(newsItem.getInteractionCount() + viewGroup.getResources().getString(R.string.interact_label));
                //设置互动总数显示特定样式
                newsCommentLabel.setBackgroundResource(R.drawable.interact_comment_rect);
            }
        }
        newsTypeLabel.setText(R.string.newstype_label_groupimg);
        generateNewsTypeBg(newsTypeLabel);
        setImageDirection(isLeftImgMode);
        // Style "2" hides the summary and allows two title lines. Any other value, null included,
        // shows the summary with a one-line title.
        if ("2".equals(getNewsTypeListStyle(contentView.getContext()))) {
            newsDescription.setVisibility(View.GONE);
            newsTitile.setMaxLines(2);
        } else {
            newsDescription.setVisibility(View.VISIBLE);
            newsTitile.setMaxLines(1);
        }
        //摘要 属性评论显示样式处理
        if ("2".equals(getNewsTypeListStyle(contentView.getContext()))) {
            newsDescription.setVisibility(View.GONE);
        } else {
            newsDescription.setVisibility(View.VISIBLE);
        }
        setFuckStyleLabel(newsItem);
    }

    @Override
    public String getNewsTypeListStyle(Context context) {
        // The value comes from server config on every call, so this row follows the image list
        // style setting for the given context.
        return AppFactoryGlobalConfig.getAppServerConfigInfo(context).getContent_list_images();
    }
}
