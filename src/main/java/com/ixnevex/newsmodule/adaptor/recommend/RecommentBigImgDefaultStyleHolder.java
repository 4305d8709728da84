/*
 * Binds one article to the big-image recommendation row: pay label, publish date, comment or
 * interaction count, news type label, cover image and play button. The item's show switches decide
 * which meta fields appear, and with no switches the date and comment count are hidden. Types 3
 * and 5 show a play button whose click hands the row root, the image frame and the item to the
 * listener given at construction.
 */
package com.ixnevex.newsmodule.adaptor.recommend;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.component.BaseViewHolder;
import com.ixnevex.newsmodule.fragment.video.vod.PlayClickListener;
import com.ixnevex.newsmodule.utils.NewsTypeTitle;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/**
 * 推荐列表大图样式
 */
public class RecommentBigImgDefaultStyleHolder extends BaseViewHolder{

    TextView itemLable;
    NetImageViewX itemIcon;
    TextView bigimg_tiem_text;
    TextView bigimg_comment;
    TextView newsTypeLabel;
    ImageView playView;
    FrameLayout playLayout;
    private ViewGroup parent;
    private PlayClickListener playClickListener;

    public RecommentBigImgDefaultStyleHolder(View itemView, PlayClickListener listener) {
        super(itemView);
        playClickListener = listener;
        // rootView comes from BaseViewHolder; each id is resolved once here and reused on every
        // bind.
        itemLable = (TextView)Utility.findViewById(rootView,R.id.itemLable);
        itemIcon = (NetImageViewX)Utility.findViewById(rootView,R.id.itemIcon);
        bigimg_tiem_text = (TextView)Utility.findViewById(rootView,R.id.bigimg_tiem_text);
        bigimg_comment=(TextView)Utility.findViewById(rootView,R.id.bigimg_comment);
        newsTypeLabel=(TextView)Utility.findViewById(rootView,R.id.newsTypeLabel);
        playView = (ImageView) Utility.findViewById(rootView,R.id.videoPlayView);
        playLayout = (FrameLayout) Utility.findViewById(rootView,R.id.itemLayout);
        parent = (ViewGroup) Utility.findViewById(rootView,R.id.root_view);
    }

    public void setItemViewData(final ArticleItem item) {
        PayTipsUtilsKt.payTips(itemLable,itemView.getResources().getText(R.string.pay_a_pei),item,
                itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size),
                itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));

        // All three flags are false when mShowSwitch is null; the comment count also needs
        // isComment equal to "1".
        boolean showInteractionCount = item.mShowSwitch != null && item.mShowSwitch.allowShowInteractionCount;
        boolean showPublishDate = item.mShowSwitch != null && item.mShowSwitch.allowShowPublishDate;
        boolean showComment = item.mShowSwitch != null && item.mShowSwitch.allowShowComment && "1".equals(item.getIsComment());

        // The date shows only when allowed and non-empty; otherwise it is GONE.
        if (showPublishDate && !TextUtils.isEmpty(item.getPublishdate_format())) {
            String formatDate = item.getPublishdate_format();
            bigimg_tiem_text.setText(formatDate);
            bigimg_tiem_text.setVisibility(View.VISIBLE);
        } else {
            bigimg_tiem_text.setVisibility(View.GONE);
        }

        // An allowed interaction count takes the place of the comment count: it is always shown,
        // e.g. 12 followed by the interact_label text, with its own background. Otherwise the
        // comment count shows only when showComment is true.
        if (!showInteractionCount) {
            bigimg_comment.setText(item.getCommentCount()+ getContext().getResources().getString(R.string.comment_one));
            bigimg_comment.setVisibility(showComment? View.VISIBLE : View.GONE);
        } else {
            bigimg_comment.setVisibility(View.VISIBLE);
            bigimg_comment.setText(item.getInteractionCount()+getContext().getResources().getString(R.string.interact_label));
            // This background is set only in the interaction branch; the comment branch does not
            // set one.
            bigimg_comment.setBackgroundResource(R.drawable.interact_comment_rect);
        }

        String news_txt = NewsTypeTitle.newstypetitle(item.getType(),rootView.getContext());
        // When this returns true, the rest of the label code is skipped and the label stays as
        // that call left it.
        boolean isSpecialType = setSpecialCustomMark(item, newsTypeLabel);
        if(!isSpecialType){
            if (!TextUtils.isEmpty(news_txt)) {
                newsTypeLabel.setVisibility(View.VISIBLE);
                // Type 8 gets the topic border and text colour; type 9 gets the virtual-video
                // label background.
                if (item.getType() == 8) {//专题
                    newsTypeLabel.setBackground(getContext().getResources().getDrawable(R.drawable.commentitem_biankuang_zhuanti));
                    newsTypeLabel.setTextColor(getContext().getResources().getColor(R.color.zhuanti_color));
                }else if (item.getType() == 9) {//虚拟样式
                           newsTypeLabel.setText("");
                           newsTypeLabel.setBackgroundResource(R.drawable.virtual_normal_video_list_label);
                        }
                else if(!setNewsTagLabelBg(newsTypeLabel, item.getType())){
                    newsTypeLabel.setBackground(getContext().getResources().getDrawable(R.drawable.type_item_biankuang));
                    newsTypeLabel.setTextColor(getContext().getResources().getColor(R.color.type_label_text_color));
                }
                // The title text is set after the styling, for every non-special type whose title
                // is non-empty.
                newsTypeLabel.setText(news_txt);
            } else {
                // An empty title hides the label.
                newsTypeLabel.setVisibility(View.GONE);
            }
        }

        // The placeholder resources are set before load is called.
        itemIcon.defaultBackGroundResId = R.drawable.defaultloading_rectbg;
        itemIcon.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
        itemIcon.load(item.getLogo());

        int type = item.getType();
        // Only types 3 and 5 show the play button; a null listener makes a click do nothing.
        if (type == 3 || type == 5) {
            playView.setVisibility(View.VISIBLE);
            // A new listener is attached on each bind, so a recycled row plays the item it
            // currently shows.
            playView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (playClickListener != null) {
                        playClickListener.onPlayIcoClick(parent, playLayout, item);
                    }
                }
            });
        } else {
            // Other types hide the button, so a recycled row gets no stale play button.
            playView.setVisibility(View.GONE);
        }
    }
}
