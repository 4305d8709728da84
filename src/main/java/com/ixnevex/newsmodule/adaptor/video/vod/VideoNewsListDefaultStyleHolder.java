/*
 * Binds the default-style video row. After the base binding it sets the video type label and the
 * duration text. It then picks the title line count, and whether the description, duration and
 * label show, from the server-configured video list style.
 */
package com.ixnevex.newsmodule.adaptor.video.vod;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.NewsListViewBaseStyleHolder;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class VideoNewsListDefaultStyleHolder extends NewsListViewBaseStyleHolder {

    public VideoNewsListDefaultStyleHolder(View view) {
        super(view);
    }

    @Override
    public void setBaseNewsItemData(ViewGroup convertView, ArticleItem item, boolean showComment, boolean isLeftImgMode) {
        super.setBaseNewsItemData(convertView, item, showComment,isLeftImgMode);

        videoPlayIcon.setVisibility(View.VISIBLE);
        newsTypeLabel.setText(R.string.newstype_label_video);
        if (!TextUtils.isEmpty(item.getProp4())) {
            //时长
            videoDurationTxt.setText(item.getProp4());
        } else {
            // An empty prop4 still gets placeholder text, so the view never keeps a duration from
            // a previously bound item.
            videoDurationTxt.setText("00:00");
        }


        // The style is looked up again in each branch. A value other than "1" to "4" leaves these
        // views as the base binding left them, apart from the play icon and type label set here.
        if ("2".equals(getNewsTypeListStyle(convertView.getContext()))) {
            videoDurationTxt.setVisibility(View.GONE);
            newsTypeLabel.setVisibility(View.VISIBLE);
            newsDescription.setVisibility(View.GONE);
            newsTitile.setMaxLines(2);


        } else if ("1".equals(getNewsTypeListStyle(convertView.getContext()))) {
            newsTitile.setMaxLines(1);
            newsDescription.setVisibility(View.VISIBLE);
            newsTypeLabel.setVisibility(View.VISIBLE);
            videoDurationTxt.setVisibility(View.GONE);

        } else if ("3".equals(getNewsTypeListStyle(convertView.getContext()))) {
            newsTitile.setMaxLines(1);
            newsDescription.setVisibility(View.VISIBLE);
            videoDurationTxt.setVisibility(View.VISIBLE);
            // Duration shows only when prop4 holds text, even though placeholder text was set
            // above.
            if (TextUtils.isEmpty(item.getProp4())) {
                videoDurationTxt.setVisibility(View.GONE);
            }
            newsTypeLabel.setVisibility(View.GONE);

        } else if ("4".equals(getNewsTypeListStyle(convertView.getContext()))) {
            newsTitile.setMaxLines(2);
            videoDurationTxt.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getProp4())) {
                videoDurationTxt.setVisibility(View.GONE);
            }
            newsTypeLabel.setVisibility(View.GONE);
            newsDescription.setVisibility(View.GONE);
        }

        // This runs after every style branch, so the type label ends visible in all styles,
        // including "3" and "4", which hid it.
        newsTypeLabel.setVisibility(View.VISIBLE);
        //特殊标签
        if (item.getCustomColumns() != null && item.getCustomColumns().getListTag() != null && !TextUtils.isEmpty(item.getCustomColumns().getListTag()) && !item.getCustomColumns().getListTag().equals(newsTypeLabel.getResources().getString(R.string.default_tag))) {
            newsTypeLabel.setVisibility(View.VISIBLE);
        }

        setFuckStyleLabel(item);
    }

    @Override
    public String getNewsTypeListStyle(Context context) {
        return AppFactoryGlobalConfig.getAppServerConfigInfo(context).getContent_list_video();
    }
}
